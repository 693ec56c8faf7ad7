/*
 * Shows restaurants as markers on a Google map and keeps those markers in step with filters,
 * favourites and the selected restaurant. The parent fragment pushes restaurant arrays through
 * onDataUpdated, which was registered in onCreate. Once the map has loaded, a full rebuild clears
 * the map on the UI thread and sends UPDATE_PINS to a background HandlerThread. There updateMap
 * sets each restaurant's filter flag and posts one ADD_TO_MAP message per restaurant back to the
 * main handler, which adds the marker and records it in mVisibleMarkers by parsed id. A marker
 * click finds the restaurant through the id in the marker's snippet, marks it as selected, tells
 * RestaurantsMapCallback and moves the camera to it.
 */
package mcdonalds.restaurants.map.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.MenuCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.base.interfaces.ProgressLoader;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.component.PreferenceHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.R;
import mcdonalds.restaurants.RestaurantHelper;
import mcdonalds.restaurants.map.filter.MapFilter;
import mcdonalds.restaurants.map.util.MapCalculationsUtils;
import mcdonalds.restaurants.network.RestaurantService;
import mcdonalds.restaurants.network.loader.RestaurantsLoader;
import mcdonalds.restaurants.search.SearchHelper;
import mcdonalds.restaurants.util.OnRestaurantsLoadedCallbacks;
import mcdonalds.restaurants.util.RestaurantLoaderCallbacks;
import mcdonalds.restaurants.util.RestaurantUtils;

/**
 * The type McDonald's restaurants map fragment.
 */
public class McDonaldsRestaurantsMapFragment extends BaseFragment implements
        Handler.Callback, GoogleMap.OnMapLoadedCallback, OnRestaurantsLoadedCallbacks {

    private static final String TAG = McDonaldsRestaurantsMapFragment.class.getSimpleName();
    /**
     * Both handlers share this class as their callback, so these codes choose the work in
     * handleMessage: UPDATE_PINS is sent to the background handler and ADD_TO_MAP to the main
     * handler.
     */
    private static final int UPDATE_PINS = 1001;
    private static final int ADD_TO_MAP = 2002;

    /**
     * Arguments key that newInstance writes and onDataUpdated reads to open a restaurant once data
     * has arrived.
     */
    private static final String RESTAURANT_BUNDLE_ARGUMENT = "RESTAURANT_BUNDLE_ARGUMENT";

    // The zoom level used when centering the map and when
    // clicking on a restaurant marker.
    private static final float sZoomLevel = 12.0f;

    /**
     * The indicator shows the active filter text, and its holder is hidden when no filter is
     * active (see showFilterIndicator).
     */
    private Button mFiltersIndicatorButton;
    private View mFilterHolder;

    // The map view.
    private MapView mMapView;

    // The map.
    private GoogleMap mGoogleMap;
    /**
     * Stays null until the first onDataUpdated reads the argument, and once it is non-null later
     * updates do not open the restaurant again.
     */
    private String mRestaurantId;

    /**
     * True while the camera is centred without the upward offset; the flag stops moveUpSelectedPin
     * from applying its offset twice and stops moveDownSelectedPin from undoing an offset that was
     * never made.
     */
    private boolean mIsMovedDown = true;
    private Point mCurrentRestaurantPos;
    /**
     * Amount in dp by which moveUpSelectedPin places the selected pin above the map centre.
     */
    private static final float DIP_DIFFERENCE = 100.0f;
    private static final int sAnimationDurationInMilis = 300;
    private static final int MENU_GPS = 99999;

    /**
     * Called without a null check by the filter buttons and by displayRestaurant, so it has to be
     * set before the view can be clicked or a restaurant shown.
     */
    private RestaurantsMapCallback mRestaurantsMapCallback;

    public void setRestaurantsMapCallback(RestaurantsMapCallback restaurantsMapCallback) {
        mRestaurantsMapCallback = restaurantsMapCallback;
    }

    // Callback for the map fragment events.
    public interface RestaurantsMapCallback {
        /**
         * On marker clicked.
         *
         * @param ourLocation  the our location
         * @param restaurant the restaurant
         */
        void onMarkerClicked(Location ourLocation, Restaurant restaurant);

        /**
         * On filter button clicked.
         */
        void onFilterButtonClicked();

        /**
         * On filters removed.
         */
        void onFiltersRemoved();

    }

    // Used to indicate if the map is loaded.
    private boolean mMapIsLoaded;
    /**
     * The parent fragment, cast to RestaurantLoaderCallbacks, which throws ClassCastException if
     * the parent does not implement it; this fragment registers in onCreate and unregisters in
     * onDestroy.
     */
    private RestaurantLoaderCallbacks mInterface;

    /**
     * New instance mc donalds restaurants map fragment.
     *
     * @param restaurantId the restaurant id
     * @return the mc donalds restaurants map fragment
     */
    public static McDonaldsRestaurantsMapFragment newInstance(String restaurantId) {

        McDonaldsRestaurantsMapFragment mapFragment = new McDonaldsRestaurantsMapFragment();

        Bundle bundle = new Bundle();
        // The id goes into the fragment arguments, so it survives when the fragment is recreated
        // and can be read later in onDataUpdated.
        bundle.putString(RESTAURANT_BUNDLE_ARGUMENT, restaurantId);

        mapFragment.setArguments(bundle);

        return mapFragment;
    }

    @Override
    public void onResume() {
        TrackerService.trackView(getString(R.string.track_view_map_fragment));
        // MapView needs its lifecycle calls forwarded by hand, or the map will not resume and
        // pause along with the fragment.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Quitting the background looper ends the HandlerThread that initHandlers started;
            // otherwise the thread would outlive the fragment.
            mHandler.getLooper().quit();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mInterface.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with the parent before anything else, so restaurant data may arrive from now
        // on; onDataUpdated already copes with the map not being loaded yet.
        mInterface = (RestaurantLoaderCallbacks) getParentFragment();
        mInterface.register(this);
        setHasOptionsMenu(true);
        initHandlers();
        super.onCreate(savedInstanceState);
    }

    /**
     * Show loader.
     */
    private void showLoader() {
        ((ProgressLoader) getActivity()).showLoader();
    }

    /**
     * Hide loader.
     */
    private void hideLoader() {
        ((ProgressLoader) getActivity()).hideLoader();
    }

    /**
     * The background handler.
     */
    private Handler mHandler;

    /**
     * The main UI handler.
     */
    private Handler mMainHandler;

    /**
     * Inits the handlers.
     */
    private void initHandlers() {
        // UI-thread handler: it runs ADD_TO_MAP, because markers are added to the GoogleMap on the
        // main thread.
        mMainHandler = new Handler(Looper.getMainLooper(), this);
        HandlerThread handlerThread = new HandlerThread("BackgroundThread");
        handlerThread.start();
        // Background handler on its own HandlerThread: it runs UPDATE_PINS, so filtering the whole
        // restaurant array does not block the UI.
        mHandler = new Handler(handlerThread.getLooper(), this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Map configuration
    ///////////////////////////////////////////////////////////////////////////

    /*
     * Inits the map view.
     */
    private void initMapView(View v, Bundle savedInstanceState) {
        mMapView = (MapView) v.findViewById(R.id.map_view);
        // MapView.onCreate has to run with the saved state before getMap is called.
        mMapView.onCreate(savedInstanceState);
        // Without Play Services mGoogleMap stays null and an error dialog is shown; cancelling it
        // finishes the whole activity.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (resultCode == ConnectionResult.SUCCESS) {
            mGoogleMap = mMapView.getMap();
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
            mGoogleMap.getUiSettings().setCompassEnabled(true);
            // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the padding is
            // just the dimension resources in pixels, cast to int.
            mGoogleMap.setPadding(0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.google_map_padding_top), getResources().getDisplayMetrics()),
                    0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.google_map_padding_bottom), getResources().getDisplayMetrics()));

            mGoogleMap.setMyLocationEnabled(true);
            // Only the first location fix is used: it marks the position as real, stores it for
            // RestaurantService, centres the map, then removes this listener so later fixes do not
            // move the camera.
            mGoogleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    RestaurantHelper.isUsingDefaultPosition = false;
                    RestaurantService.setMapLocation(location);
                    centerMap(new LatLng(location.getLatitude(), location.getLongitude()));
                    mGoogleMap.setOnMyLocationChangeListener(null);
                }
            });

            // onMapLoaded uses this callback to make the first full marker build when data is
            // already present.
            mGoogleMap.setOnMapLoadedCallback(this);
            MapsInitializer.initialize(getActivity());
            initCenterMap();
        } else {
            Dialog googlePlayUpdateDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 0);
            googlePlayUpdateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {

                    getActivity().finish();

                }
            });
            googlePlayUpdateDialog.show();
        }
    }


    /**
     * Init center map.
     */
    private void initCenterMap() {
        // getMyLocation is often still null right after the location layer is enabled, so the
        // fallback is the configured "center" string, parsed by RestaurantUtils, and the shared
        // flag records that the default position is in use.
        Location myLocation = mGoogleMap.getMyLocation();
        LatLng locationLatLng;
        if (myLocation != null) {
            locationLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            RestaurantHelper.isUsingDefaultPosition = false;
        } else {
            String centerData = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration().getData("center");
            locationLatLng = RestaurantUtils.getLocationFromString(centerData);
            RestaurantHelper.isUsingDefaultPosition = true;
        }
        centerMap(locationLatLng);
    }

    /**
     * Update pins.
     *
     * @param clearMap the clear map
     */
    private void updatePins(boolean clearMap) {
        // Does nothing without a map. With clearMap the markers are removed here on the calling
        // thread and rebuilt in the background; without it the existing markers only get new
        // icons.
        if (mGoogleMap != null) {
            if (clearMap) {
                clearMap();
                mHandler.sendEmptyMessage(UPDATE_PINS);
            } else {
                updatePinsIcon();
            }
        }
    }

    /**
     * Map associated with the restaurants
     */
    private HashMap<Integer, Restaurant> mRestaurantsHashMap;

    private void updateMap() {

        // A new map on each rebuild, keyed by the numeric rid. Ids that are not numbers all map to
        // 0, so a later restaurant replaces an earlier one with the same key.
        mRestaurantsHashMap = new HashMap<>();

        for (Restaurant restaurant : mRestaurants) {
            // The filter result is stored on the restaurant itself, and getBitmapDescriptor later
            // receives the restaurant with that flag when it picks the icon.
            boolean shouldBeFilteredOut = mMapFilter.shouldBeFilteredOut(restaurant.getFeatures(), restaurant);

            int rid = 0;
            try {
                rid = Integer.valueOf(restaurant.getRid());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mRestaurantsHashMap.put(rid, restaurant);

            if (shouldBeFilteredOut) {
                restaurant.setFiltered(true);
            } else {
                restaurant.setFiltered(false);
            }
            // Filtered restaurants are posted too, so they still get a marker. Each restaurant
            // goes to the main thread as its own message, because this loop runs on the background
            // thread.
            Message.obtain(mMainHandler, ADD_TO_MAP, restaurant).sendToTarget();
        }
        // The click listener is attached after every restaurant has been posted; setMarkerListener
        // moves that work onto the UI thread itself.
        setMarkerListener();
    }

    private void updatePinsIcon()
    {
        // Recomputes only the filter flags and refreshes the icons of markers already on the map;
        // no marker is added or removed, and restaurants without a marker are skipped in
        // updateSelectedMarker.
        for (Restaurant restaurant : mRestaurants) {
            boolean shouldBeFilteredOut = mMapFilter
                    .shouldBeFilteredOut(restaurant.getFeatures(), restaurant);
            if (shouldBeFilteredOut) {
                restaurant.setFiltered(true);
            } else {
                restaurant.setFiltered(false);
            }
            updateSelectedMarker(restaurant);
        }
    }

    /**
     * Sets marker listener.
     */
    private void setMarkerListener() {
        // The worker thread only posts back to the UI thread, where the listener is set on the
        // GoogleMap.
        new Thread() {
            public void run() {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                hideKeyboard();
                                displayRestaurant(marker.getSnippet());
                                // Returning true consumes the click, so the map's default marker
                                // behaviour (info window, camera move) does not run;
                                // displayRestaurant moves the camera instead.
                                return true;
                            }
                        });
                    }
                });
            }
        }.start();
    }

    /**
     * Handle marker click.
     *
     * @param currentRestaurant the current restaurant
     */
    private void handleMarkerClick(Restaurant currentRestaurant) {
        // A null restaurant leaves the selection as it is. Otherwise the old selection gets its
        // normal icon back before the new one is marked, so at most one marker shows as clicked;
        // clicking the same restaurant again leaves it clicked.
        if (currentRestaurant != null) {
            if (mCurrentRestaurant != null) {
                mCurrentRestaurant.setClicked(false);
                updateSelectedMarker(mCurrentRestaurant);
            }
            currentRestaurant.setClicked(true);
            updateSelectedMarker(currentRestaurant);
            mCurrentRestaurant = currentRestaurant;
        }
    }

    /**
     * Clear map.
     */
    private void clearMap() {
        // Clear the map markers.
        mGoogleMap.clear();

        // The marker index must be emptied together with the map; otherwise addPinToMap would find
        // stale ids and skip adding new markers.
        mVisibleMarkers.clear();
    }

    /**
     * Add pin to map.
     *
     * @param restaurant the restaurant
     */
    private void addPinToMap(Restaurant restaurant) {
        // Restaurants whose ids parse to the same number share one marker, and only the first of
        // them adds it.
        if (!mVisibleMarkers.containsKey(parseRid(restaurant))) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(restaurant.getLatLng());
            // The raw rid string is stored in the snippet, so the click listener can look up the
            // restaurant again.
            markerOptions.snippet(restaurant.getRid());

            BitmapDescriptor iconBitmapDescriptor = MapCalculationsUtils.getBitmapDescriptor(restaurant);

            Marker restaurantMarker = mGoogleMap.addMarker(markerOptions);
            restaurantMarker.setIcon(iconBitmapDescriptor);
            mVisibleMarkers.put(parseRid(restaurant), restaurantMarker);
        }
        // Also runs when the marker already exists, so a repeated ADD_TO_MAP refreshes the icon
        // with the restaurant's current filter and click state.
        updateSelectedMarker(restaurant);
    }

    /**
     * Centers the map on the given location and a default zoom.
     *
     * @param location the location to center on
     */
    private void centerMap(LatLng location) {
        // Always uses zoom 12, whatever the current zoom is, and animates to it.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, sZoomLevel);
        mGoogleMap.animateCamera(cameraUpdate);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map_restaurants, null);
        // The filter must be set before initMapView and before any data arrives, because updateMap
        // and showFilterIndicator read it.
        mMapFilter = MapFilter.getInstance(getActivity());
        initMapView(v, savedInstanceState);
        initFilterButton(v);
        // The loader stays up until onDataUpdated hides it.
        showLoader();
        return v;
    }

    private void initFilterButton(View v) {
        mFilterHolder = v.findViewById(R.id.filter_holder);

        Button filterButton = (Button) v.findViewById(R.id.restaurant_filter_button);
        // The filter button and the indicator both open the filters through the callback;
        // super.onClick handles the click tag of OnClickPushTagListener.
        filterButton.setOnClickListener(new OnClickPushTagListener() {

            @Override
            public void onClick(View view) {
                super.onClick(view);
                mRestaurantsMapCallback.onFilterButtonClicked();
            }
        });
        mFiltersIndicatorButton = (Button) v.findViewById(R.id.restaurant_filter_indicator);
        mFiltersIndicatorButton.setOnClickListener(new OnClickPushTagListener() {

            @Override
            public void onClick(View view) {
                super.onClick(view);
                mRestaurantsMapCallback.onFilterButtonClicked();
            }
        });

        View clearFilterIcon = v.findViewById(R.id.restaurant_filter_clear_button);
        clearFilterIcon.setOnClickListener(new OnClickPushTagListener() {

            @Override
            public void onClick(View v) {
                super.onClick(v);

                // The clear icon only reports the removal; the filter state is changed by whoever
                // receives the callback, which is expected to call filtersUpdated.
                mRestaurantsMapCallback.onFiltersRemoved();
            }
        });
    }

    /**
     * Filters updated.
     */
    public void filtersUpdated() {
        // A filter change only refreshes icons and never rebuilds, because filtered restaurants
        // keep their markers.
        showFilterIndicator();
        updatePins(false);
    }

    /**
     * Show filter indicator.
     */
    private void showFilterIndicator() {

        // The null check covers calls made before onCreateView has found the buttons.
        if (null != mFiltersIndicatorButton) {
            if (mMapFilter.getActiveFilters().size() > 0) {
                mFiltersIndicatorButton.setText(mMapFilter.getActiveFiltersString());
                mFilterHolder.setVisibility(View.VISIBLE);
            } else {
                mFilterHolder.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Move up pin.
     */
    public void moveUpSelectedPin() {
        // Scrolls so the selected pin ends up horizontally centred and DIP_DIFFERENCE dp above the
        // centre. Example: centre (540,960), pin (600,700), and convertDpToPixel returns 300 for
        // 100 dp; then dx=60 and dy=700-960+300=40, the new centre is at (600,1000) and the pin
        // sits 300 px above it.
        if (mIsMovedDown && mCurrentRestaurant != null) {
            mCurrentRestaurantPos =
                    mGoogleMap.getProjection().toScreenLocation(mCurrentRestaurant.getLatLng());
            Point targetPos =
                    mGoogleMap.getProjection().toScreenLocation(mGoogleMap.getCameraPosition().target);
            float dx = -(targetPos.x - mCurrentRestaurantPos.x);
            float dy = mCurrentRestaurantPos.y - targetPos.y
                    + MapCalculationsUtils.convertDpToPixel(DIP_DIFFERENCE, getActivity());

            CameraUpdate cameraUpdate = CameraUpdateFactory.scrollBy(dx, dy);
            mGoogleMap.animateCamera(cameraUpdate);
            mIsMovedDown = false;
        }

    }

    /**
     * Move down pin.
     */
    public void moveDownSelectedPin() {
        if (!mIsMovedDown) {
            // Re-centres on the selected restaurant at the current zoom, which removes the offset;
            // mCurrentRestaurant is non-null here because moveUpSelectedPin only sets the flag to
            // false when a restaurant is selected.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(mCurrentRestaurant.getLatLng());
            mGoogleMap.animateCamera(cameraUpdate);
            mIsMovedDown = true;
        }
    }

    @Override
    public boolean handleMessage(Message message) {

        // Runs on the thread of the handler that delivered the message. Returning false also lets
        // Handler.handleMessage run, and the base version of that does nothing.
        switch (message.what) {
            case UPDATE_PINS:
                updateMap();
                break;
            case ADD_TO_MAP:

                Restaurant restaurant = (Restaurant) message.obj;
                addPinToMap(restaurant);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Hide keyboard.
     */
    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token and no keyboard to hide.
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Display restaurant detail.
     *
     * @param resId the res id
     */
    public void displayRestaurant(String resId) {

        // Returns silently when the id is not in the current array, for example before data
        // arrives, or when there is no map.
        Restaurant r = SearchHelper.getRestaurantById(resId, mRestaurants);
        if (r == null || mGoogleMap == null) {
            return;
        }

        handleMarkerClick(r);
        // getMyLocation may still be null here, so the callback can receive a null location.
        mRestaurantsMapCallback.onMarkerClicked(mGoogleMap.getMyLocation(), r);
        RestaurantsLoader.updateSearchedRestaurant(r);

        CameraUpdate cameraUpdate;

        // Zooms in to 12 only from 12 or further out, and keeps a closer zoom: zoom 10 goes to 12,
        // zoom 15 stays at 15 and the camera only pans.
        if (mGoogleMap.getCameraPosition().zoom <= sZoomLevel) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(r.getLatLng(), sZoomLevel);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(r.getLatLng());
        }

        mGoogleMap.animateCamera(cameraUpdate);

        // Sends the restaurant name and a detail-view event to tag management.
        McdonaldsTagManager.pushTag(getActivity(), "eventContent", r.getName());
        OnClickPushTagListener.onClick(getActivity(), "restaurant_display_detail");
    }

    /**
     * Update selected marker.
     *
     * @param restaurant the restaurant
     */
    private void updateSelectedMarker(Restaurant restaurant) {
        // Restaurants without a marker on the map are ignored.
        Marker marker = mVisibleMarkers.get(parseRid(restaurant));
        if (marker != null) {
            marker.setIcon(MapCalculationsUtils.getBitmapDescriptor(restaurant));
        }
    }

    /**
     * Parses the restaurant id, using 0 when it is not a number, as updateMap does.
     */
    private static int parseRid(Restaurant restaurant) {
        try {
            return Integer.valueOf(restaurant.getRid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Reference to the map filter.
     */
    private MapFilter mMapFilter;

    /**
     * The currently selected restaurant.
     */
    private Restaurant mCurrentRestaurant;

    @Override
    @SuppressLint("NewApi")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the locate-me action with order 10, an empty title and an icon only.
        final MenuItem item = menu.add(0, R.id.action_locate_me, 10, "");
        item.setIcon(R.drawable.ic_action_gps);
        // Uses the framework setShowAsAction when the API level is above 11; all other levels, API
        // 11 included, go through MenuCompat.
        if (Build.VERSION.SDK_INT > 11) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            MenuCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_locate_me) {
            OnClickPushTagListener.onClick(getActivity(), item.getItemId());
            // Only a known location recentres the map, and the tag is pushed either way.
            if (mGoogleMap != null && mGoogleMap.getMyLocation() != null) {
                mGoogleMap.setMyLocationEnabled(true);
                final Location location = mGoogleMap.getMyLocation();
                final LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                centerMap(locationLatLng);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapLoaded() {

        // Whichever comes second, the map load or the first non-empty data, does the first full
        // build: this branch handles data that came first, and onDataUpdated, with wasEmpty true,
        // handles data that comes after the load. The flag also stops repeated load callbacks from
        // rebuilding.
        if (!mMapIsLoaded && mRestaurants.length > 0) {
            updatePins(true);
        }

        mMapIsLoaded = true;
    }

    /**
     * The loaded restaurants and the markers currently on the map, by restaurant id.
     */
    private Restaurant[] mRestaurants = new Restaurant[0];
    /**
     * Parsed restaurant id to marker, emptied by clearMap and filled by addPinToMap;
     * updateSelectedMarker uses it to find a restaurant's marker.
     */
    private HashMap<Integer, Marker> mVisibleMarkers = new HashMap<>();

    public void unselectPins() {
        // The hidden detail panel reports a finish request when it is first added, before the
        // pager has made this fragment's map
        if(mGoogleMap != null) {
            // Restores the default padding that setGoogleMapPadding replaced.
            mGoogleMap.setPadding(0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.google_map_padding_top), getResources().getDisplayMetrics()),
                    0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.google_map_padding_bottom), getResources().getDisplayMetrics()));
        }
        // Only the clicked flag and the icon are reset; mCurrentRestaurant is kept, so
        // moveDownSelectedPin still has a target and the next selection resets it again.
        if (mCurrentRestaurant != null) {
            mCurrentRestaurant.setClicked(false);
            updateSelectedMarker(mCurrentRestaurant);
        }
    }

    @Override
    public void onDataUpdated(Restaurant[] restaurants) {
        // Worked out before mRestaurants is replaced. The first array that follows an empty one
        // causes a full rebuild; later arrays reuse the existing markers, matched by parsed id,
        // and only their icons change.
        boolean wasEmpty = mRestaurants.length == 0;
        mRestaurants = restaurants;
        // Favourite flags are set before any pin work, so the icons come out with the stored
        // favourite state.
        updateFavourites();
        showFilterIndicator();

        if (mMapIsLoaded) {
            updatePins(wasEmpty);
        }

        // A null argument leaves the id null, so the argument is read again on each update without
        // opening anything.
        if (mRestaurantId == null) {
            mRestaurantId = getArguments().getString(RESTAURANT_BUNDLE_ARGUMENT);
            if (mRestaurantId != null) {
                displayRestaurant(mRestaurantId);
            }
        }

        // Pairs with the showLoader call in onCreateView.
        hideLoader();
    }

    private void updateFavourites() {
        for (Restaurant res : mRestaurants) {
            // Favourites are stored per restaurant under its unid as a boolean preference, false
            // when missing.
            boolean isRestaurantFavourite = PreferenceHelper.getBoolean("mcdonaldslib_preferences_favourites", res.getUnid(), false);
            if (isRestaurantFavourite) {
                res.setIsFavourite(true);
            } else {
                res.setIsFavourite(false);
            }
        }
    }

    public void setGoogleMapPadding(int topPanelHeight) {
        if(mGoogleMap != null) {
            // Bottom padding becomes the given panel height in pixels, while the top keeps its
            // dimension resource; the call is ignored before the map exists.
            mGoogleMap.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.google_map_padding_top), getResources().getDisplayMetrics()),
                    0, topPanelHeight);
        }
    }

}
