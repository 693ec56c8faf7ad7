/*
 * Shows one restaurant's details inside a sliding-up panel whose host activity supplies a
 * RestaurantDetailCallback. onCreateView starts a location loader and inflates the layout. The
 * loader's result is kept in mUserLocation for the directions button, and the panel's expand,
 * collapse, anchor and destroy events are forwarded to the callback. setRestaurant must be called
 * after the view exists, because it fills the header, hours, breakfast, remarks, contact and
 * facilities views in mRootView from the stored restaurant. Each time the fragment is shown again,
 * a one-shot layout listener measures the header row, makes it the panel's collapsed height and
 * reports that height to the callback.
 */
package mcdonalds.restaurants.detail;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Calendar;

import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.service.location.LocationLoader;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.R;
import mcdonalds.restaurants.RestaurantHelper;

public class RestaurantDetailViewFragment extends Fragment {

	private static final String RESTAURANT_BUNDLE_ARGUMENT = "RESTAURANT_BUNDLE_ARGUMENT";
	/**
	 * Passed to the panel's setAnchorPoint as the position, as a fraction, where an anchored panel
	 * rests.
	 */
	private static final float ANCHOR_POINT = 0.3f;
	private static final String TAG = RestaurantDetailViewFragment.class.getSimpleName();

	/**
	 * Start of the directions URL; the click handler appends the user's lat,long, then the daddr
	 * parameter and the restaurant's lat,long.
	 */
	private static String sNavigationStringUrlBase = "http://maps.google.com/maps?saddr=";

	private Restaurant mRestaurant;
	private View mRootView;
	private SlidingUpPanelLayout mSlidingPanel;

	/**
	 * Takes no arguments; the restaurant is supplied afterwards through setRestaurant, once the
	 * view has been created.
	 */
	public static RestaurantDetailViewFragment newInstance()
	{
		RestaurantDetailViewFragment restaurantDetailViewFragment = new RestaurantDetailViewFragment();

		return restaurantDetailViewFragment;
	}

	/**
	 * Pending one-shot layout listener set up in onHiddenChanged; it is non-null only until it has
	 * run once, so onDestroyView can tell whether it still has to remove it.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener;
	/**
	 * Latest position delivered by the location loader; it stays null until the first delivery,
	 * and while it is null the directions button shows a toast instead of navigating.
	 */
	private Location mUserLocation;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Track the view
		TrackerService.trackView(getString(R.string.track_view_restaurantactivity));

		// Force the loader to be initialized - this will start delivering updates.
		getLoaderManager().initLoader(0, null, new LocationLoaderCallbacks());

		// The layout is inflated without a parent and kept in mRootView, because setRestaurant and
		// onHiddenChanged look up child views through it later.
		this.mRootView = inflater.inflate(R.layout.restaurant_detail_view_draggable, null);

		initSlidingPaneLayout(mRootView);

		return mRootView;

	}

	private void initSlidingPaneLayout(View rootView)
	{
		mSlidingPanel = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
		mSlidingPanel.setVisibility(View.VISIBLE);
		mSlidingPanel.setShadowDrawable(null);
		mSlidingPanel.setAnchorPoint(ANCHOR_POINT);

		mSlidingPanel.setEnableDragViewTouchEvents(true);

		// Every panel event except slide is forwarded to mRestaurantDetailCallback, so the
		// callback has to be set before the user can move the panel.
		mSlidingPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View view, float f) {
				/**NO OP**/
			}

			@Override
			public void onPanelExpanded(View view) {
				mRestaurantDetailCallback.onPaneExpanded();
			}

			@Override
			public void onPanelCollapsed(View view) {
				mRestaurantDetailCallback.onPanelCollapsed();
			}

			@Override
			public void onPanelAnchored(View view) {
				mRestaurantDetailCallback.onPanelAnchored();
			}

			@Override
			public void onPanelDestroyed(View view) {
				Log.d("McdTest", "on panel destroy");
                // When the panel is destroyed, an anchored panel is collapsed first, and then the
                // host is asked to finish.
                if(mSlidingPanel.isAnchored()) mSlidingPanel.collapsePane();
                mRestaurantDetailCallback.onFinishRequest();
			}
		});
	}

	@Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding collapses the panel and asks the host to finish. Showing finds the panel again
        // and defers measuring to the next layout pass, because a view's measured height is 0
        // until it has been measured.
        if(hidden && mSlidingPanel != null) {
            mSlidingPanel.collapsePane();
            mRestaurantDetailCallback.onFinishRequest();
        }else if(mRootView != null){
            mSlidingPanel = (SlidingUpPanelLayout) mRootView.findViewById(R.id.sliding_layout);
            ViewTreeObserver vto = mSlidingPanel.getViewTreeObserver();
            mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.d("McdTest", "global layout touch");
                    // The header item's measured height becomes the panel's collapsed height, so a
                    // 72-pixel header row gives a 72-pixel collapsed panel, and the host receives
                    // the same number.
                    int topPanelHeight = mRootView.findViewById(R.id.restaurant_item).getMeasuredHeight();
                    mSlidingPanel.setPanelHeight(topPanelHeight);
                    mRestaurantDetailCallback.onPanelHeightListener(topPanelHeight);
                    // The listener removes itself after running once; below API level 16 only the
                    // older removeGlobalOnLayoutListener name exists.
                    if (Build.VERSION.SDK_INT < 16) {
                        getView().getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalListener);
                        mGlobalListener = null;
                    } else {
                        getView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalListener);
                        mGlobalListener = null;
                    }
                }
            };

            vto.addOnGlobalLayoutListener(mGlobalListener);
        }
        Log.d("McdTest", "fragment hidden " + hidden);
    }

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroyView()
	{
		// Removes a layout listener that has not fired yet, so it cannot run after this view is
		// torn down.
		if(this.mGlobalListener != null)
		{
			if (Build.VERSION.SDK_INT < 16)
			{
				this.getView().getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalListener);
				this.mGlobalListener = null;
			}
			else
			{
				this.getView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalListener);
				this.mGlobalListener = null;
			}
		}

		super.onDestroyView();
	}

	/**
	 * This sets the restaurant value and init the view.
	 */
	public void setRestaurant(Restaurant restaurant)
	{
		// onCreateView must have run first, because initDetailView reads its views from mRootView;
		// calling this again refills every section for the new restaurant.
		mRestaurant = restaurant;

		initDetailView(this.mRootView);
	}

	private void initDetailView(View rootView)
	{
		// The header is filled before the detail sections, and the root is invalidated afterwards
		// so the new content is redrawn.
		initRestaurantHeader(rootView);
		initRestaurantDetails(rootView);

		this.mRootView.invalidate();
	}


	private void initRestaurantDetails(View rootView)
	{
		initNavigationButton(rootView);

		initOpenHoursView(rootView);

		initBreakfastView(rootView);

		initRemarksView(rootView);

		initContactView(rootView);

		initFacilities(rootView);
	}

	private void initOpenHoursView(View rootView)
	{
		View restaurantHours = rootView.findViewById(R.id.btn_restaurant_hours);

		restaurantHours.setOnClickListener(new OnClickPushTagListener() {
			@Override
			public void onClick(View v)
			{
				super.onClick(v);

				// The open-hours array is read from mRestaurant when the click happens, so it
				// reflects the restaurant set most recently.
				Intent i = RestaurantHoursActivity.getRestaurantHourIntent(RestaurantDetailViewFragment.this.getActivity(), mRestaurant.getOpenHours());
				RestaurantDetailViewFragment.this.startActivity(i);


			}
		});

		// Set the current day
		int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		TextView tv = (TextView) rootView.findViewById(R.id.restaurant_open_hours);
		// Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7; RestaurantHelper turns that
		// day number and the hours array into today's text.
		tv.setText(RestaurantHelper.getOpenHoursByDay(todayDay, mRestaurant.getOpenHours(), getActivity()));
	}

	private void initBreakfastView(View rootView)
	{
        // The breakfast row is only changed when the restaurant has breakfast hours and the app
        // configuration has the CFBreakFastHours feature; otherwise its visibility stays as the
        // layout defines it.
        if(mRestaurant.getBreakfasthours() != null
                && ((McdonaldsDataProvider)getActivity().getApplicationContext()).
                getConfiguration().hasFeature(McdonaldsFeature.CFBreakFastHours))
        {
            // Set the current day
            int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            String breakfastToday = RestaurantHelper.getOpenHoursByDay(todayDay, mRestaurant.getBreakfasthours(), getActivity());
            final View restaurantHours = rootView.findViewById(R.id.btn_restaurant_hours_breakfast);

            // If today's text is exactly the literal "no breakfast", the row is hidden. Any other
            // text shows the row, and a click on it opens the hours screen with the breakfast
            // array.
            if(!breakfastToday.equals("no breakfast")) {
                restaurantHours.setVisibility(View.VISIBLE);

                restaurantHours.setOnClickListener(new OnClickPushTagListener() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);

                        Intent i = RestaurantHoursActivity.getBreakfastHourIntent(RestaurantDetailViewFragment.this.getActivity(), mRestaurant.getBreakfasthours());
                        RestaurantDetailViewFragment.this.startActivity(i);
                    }
                });

                TextView tv = (TextView) rootView.findViewById(R.id.restaurant_open_hours_breakfast);
                tv.setText(breakfastToday);
            } else{
                restaurantHours.setVisibility(View.GONE);
            }
        }

	}

	private void initRemarksView(View rootView)
	{
		View restaurantRemarks = rootView.findViewById(R.id.restaurant_remarks);

		// A null or empty remarks string hides the whole remarks section.
		if(mRestaurant.getRemarkHours() == null || TextUtils.isEmpty(mRestaurant.getRemarkHours()))
		{
			restaurantRemarks.setVisibility(View.GONE);
		}
		else
		{
			restaurantRemarks.setVisibility(View.VISIBLE);
			TextView textView = (TextView) rootView.findViewById(R.id.restaurant_remarks_text);
			// Each literal backslash followed by n in the stored text becomes a real line break,
			// so "Mon\nTue", typed with a backslash, shows on two lines.
			String parsedRemarks = mRestaurant.getRemarkHours().replace("\\n", "\n");
			Log.d("RestaurantDetailView", "Remarks: " + mRestaurant.getRemarkHours() );
			Log.d("RestaurantDetailView", "Remarks Parsed: " + parsedRemarks );
			textView.setText(parsedRemarks);
		}
	}

	private void initContactView(View rootView)
	{

		//Set the address
		TextView tv = (TextView) rootView.findViewById(R.id.restaurant_contact_text);

		tv.setText(mRestaurant.getFormatedAddress());

		View phoneView = rootView.findViewById(R.id.btn_restaurant_phone);

		// The call listener is attached unless the configuration has CFRestaurantNoCallButton.
		// Tapping then dials through a tel: URI and logs a call event.
		McdonaldsConfiguration mc = ((McdonaldsDataProvider)(getActivity().getApplicationContext())).getConfiguration();
		if(!mc.hasFeature(McdonaldsFeature.CFRestaurantNoCallButton))
			phoneView.setOnClickListener(new OnClickPushTagListener()
			{
				@Override
				public void onClick(View v)
				{
					super.onClick(v);

					Intent myIntent = new Intent(Intent.ACTION_VIEW);
					String uri = "tel:" + mRestaurant.getPhone();
					myIntent.setData(Uri.parse(uri));
					getActivity().startActivity(myIntent);

					TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_restaurant_call), getString(R.string.track_view_restaurantactivity), 0L);

				}
			});

			// The phone text is set whether or not the call listener was attached, because the if
			// above governs only the setOnClickListener statement.
			tv = (TextView) rootView.findViewById(R.id.restaurant_phone);
			tv.setText(mRestaurant.getPhone());

	}

	private void initNavigationButton(View rootView)
	{
		Button navigationButton = (Button) rootView.findViewById(R.id.btn_restaurant_navigation);

		navigationButton.setOnClickListener(new OnClickPushTagListener()
		{
			@Override
			public void onClick(View view)
			{
                super.onClick(view);

				// Directions need the user's position. The URL carries the start and destination
				// as lat,long pairs, for example saddr=52.1,4.3&daddr=52.2,4.4, and it is opened
				// with ACTION_VIEW.
				if(mUserLocation!=null){
					TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_restaurant_directions), getString(R.string.track_view_restaurantactivity), 0L);
					final String destLat = Double.toString(mRestaurant.getLatitude());
					final String destLong = Double.toString(mRestaurant.getLongitude());
					final String startLat = Double.toString(mUserLocation.getLatitude());
					final String startLong = Double.toString(mUserLocation.getLongitude());

					final String url = sNavigationStringUrlBase + startLat + "," + startLong + "&daddr=" + destLat
							+ "," + destLong;
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}
				else{
					Toast.makeText(getActivity(), getResources().getString(R.string.core_error_dialog_no_location), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void initFacilities(View rootView)
	{
		// The holder is cleared first, so a second setRestaurant call replaces the facility rows
		// instead of adding a second set.
		LinearLayout facilitiesHolder = (LinearLayout) rootView.findViewById(R.id.restaurant_facilities_holder);

		//Remove all childs
		facilitiesHolder.removeAllViews();

		//If the restaurant has no facilities
		if(this.mRestaurant.getFeatures().length == 0)
		{
			// A restaurant with no features hides both the facilities title and the holder.
			rootView.findViewById(R.id.restaurant_facilities_title).setVisibility(View.GONE);
			facilitiesHolder.setVisibility(View.GONE);
		}
		else
		{
			// One facility_layout row is inflated for each feature string and added in array
			// order.
			for (String facility : this.mRestaurant.getFeatures())
			{
				//Create the facilities row
				View facilityView = LayoutInflater.from(getActivity()).inflate(R.layout.facility_layout, null);
				TextView facilityText = (TextView) facilityView.findViewById(R.id.facility_text);

				facilityText.setText(facility);

				//Add the createed row to the layout
				facilitiesHolder.addView(facilityView);
			}
		}
	}

	private void initRestaurantHeader(View rootView)
	{
		//Set the favourite image
		final ImageView favView = (ImageView) rootView.findViewById(R.id.restaurant_favourite_image);
		// The icon shows the current favourite flag; a click toggles the flag through
		// RestaurantHelper, then redraws the icon from the new value.
		favView.setImageResource(mRestaurant.isFavourite()?R.drawable.favorite_active_icon:R.drawable.favorite_inactive_icon);
		favView.setOnClickListener(new OnClickPushTagListener() {
			@Override
			public void onClick(View view) {
                super.onClick(view);
				TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_restaurant_favourite), getString(R.string.track_view_restaurantactivity), 0L);
				RestaurantHelper.toggleFavouriteStatus(mRestaurant);
				favView.setImageResource(mRestaurant.isFavourite() ? R.drawable.favorite_active_icon : R.drawable.favorite_inactive_icon);
			}
		});

		//Set the restaurant name
		TextView tv = (TextView) rootView.findViewById(R.id.restaurant_title);
		tv.setText(this.mRestaurant.getName());

		//Set the restaurant address
		tv = (TextView) rootView.findViewById(R.id.restaurant_address);
		tv.setText(this.mRestaurant.getAddress());

		//Set the zip/city of the address
		tv = (TextView) rootView.findViewById(R.id.restaurant_details_adress_zip);
		tv.setText(this.mRestaurant.getZipCode() + " " + this.mRestaurant.getCity());

		tv = (TextView) rootView.findViewById(R.id.restaurant_extras);
		tv.setVisibility(View.GONE);

		//Set the distance of the restaurant
		tv = (TextView) rootView.findViewById(R.id.restaurant_distance);
		// The distance is hidden while RestaurantHelper.isUsingDefaultPosition is true; otherwise
		// it shows the restaurant's distance text.
		if(RestaurantHelper.isUsingDefaultPosition)
		{
			tv.setVisibility(View.GONE);
		}
		else
		{
			tv.setText(this.mRestaurant.getDistance());
			tv.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	// Callbacks
	private class LocationLoaderCallbacks implements LoaderManager.LoaderCallbacks<Location>
	{
		@Override
		public Loader<Location> onCreateLoader(int i, Bundle bundle)
		{
			// Created for the loader with id 0 started in onCreateView; each location it delivers
			// replaces mUserLocation.
			return new LocationLoader(getActivity());
		}

		@Override
		public void onLoadFinished(Loader<Location> objectLoader, Location location)
		{
			mUserLocation = location;
		}

		@Override
		public void onLoaderReset(Loader<Location> objectLoader)
		{
		}
	}

	/**
	 * This interface is implemented by the host activity to receive notifications from the fragment
	 */
	public interface RestaurantDetailCallback
	{
		/**
		 * The host receives panel state changes, a finish request when the panel is destroyed or
		 * the fragment is hidden, and the measured collapsed panel height.
		 */
		public void onPaneExpanded();
		public void onPanelCollapsed();
		public void onPanelAnchored();
        public void onFinishRequest();
        public void onPanelHeightListener(int height);
	};

	private RestaurantDetailCallback mRestaurantDetailCallback;

	/**
	 * Set this before any panel event or visibility change, because those paths call the callback
	 * directly.
	 */
	public void setRestaurantDetailCallback(RestaurantDetailCallback mRestaurantDetailCallback)
	{
		this.mRestaurantDetailCallback = mRestaurantDetailCallback;
	}

}
