/*
 * Hosts a restaurant finder: map, list and favourites tabs in a ViewPager with a TabHost, plus a
 * hidden detail panel that slides in when a map marker is clicked. A loader fetches the restaurant
 * array into the static mRestaurants and pushes it to every registered
 * OnRestaurantsLoadedCallbacks. Search, from the SearchView or the activity intent, opens
 * SearchActivity, and its result switches to the map tab and centres the chosen restaurant. Filter
 * changes from the dialog go through MapFilter and then to all three child fragments.
 */
package mcdonalds.restaurants;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.model.google.Place;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.detail.RestaurantDetailViewFragment;
import mcdonalds.restaurants.favourite.McDonaldsRestaurantsFavouritesFragment;
import mcdonalds.restaurants.list.McDonaldsRestaurantsListFragment;
import mcdonalds.restaurants.map.filter.MapFilter;
import mcdonalds.restaurants.map.fragment.FilterFragment;
import mcdonalds.restaurants.map.fragment.McDonaldsRestaurantsMapFragment;
import mcdonalds.restaurants.map.util.MapCalculationsUtils;
import mcdonalds.restaurants.network.RestaurantService;
import mcdonalds.restaurants.network.loader.LoaderResult;
import mcdonalds.restaurants.network.loader.RestaurantsLoader;
import mcdonalds.restaurants.search.SearchActivity;
import mcdonalds.restaurants.util.OnRestaurantsLoadedCallbacks;
import mcdonalds.restaurants.util.RestaurantLoaderCallbacks;

public class RestaurantsFragment extends BaseFragment implements McDonaldsRestaurantsMapFragment.RestaurantsMapCallback, RestaurantDetailViewFragment.RestaurantDetailCallback,
        FilterFragment.FilterCallback, SearchView.OnQueryTextListener,
        McDonaldsRestaurantsListFragment.RestaurantsListCallbacks, RestaurantLoaderCallbacks {

    private static final String TAG = "RESTAURANTS_FRAGMENT";
    private static final String RESTAURANT_BUNDLE_ARGUMENT = "RESTAURANT_BUNDLE_ARGUMENT";
    /**
     * onActivityResult uses this code to tell SearchActivity results apart from other requests,
     * which go to super.
     */
    public static final int SEARCH_REQUEST_CODE = 101;

    private McDonaldsRestaurantsMapFragment mRestaurantsMapFragment;
    private RestaurantDetailViewFragment mRestaurantDetailViewFragment;
    private McDonaldsRestaurantsListFragment mRestaurantsListFragment;
    private McDonaldsRestaurantsFavouritesFragment mFavouritesListFragment;
    private MapFilter mMapFilter;
    /**
     * Set by onStart and by a search result and cleared at the end of each handleSearchIntent. It
     * lets the next onResume skip relaunching SearchActivity from the same activity intent.
     */
    private boolean mIsRestarted;
    private TabHost mTabHost;
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private SearchView mSearchView;
    /**
     * Notified in registration order after each successful load. register does not check for
     * duplicates, so a callback added twice is called twice.
     */
    private ArrayList<OnRestaurantsLoadedCallbacks> mOnRestaurantsLoadedCallbacks = new ArrayList<>();

    /**
     * Last loaded array, read by onActivityResult to find the restaurant closest to a picked
     * place. It is null before the first load and after onDestroyView.
     */
    public static Restaurant[] mRestaurants;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Runs before super.onCreate and clears every filter-changed listener on the MapFilter
        // instance before the child fragments are created.
        initFilters();
        super.onCreate(savedInstanceState);
    }

    /**
     * Only VIEW and SEARCH actions start SearchActivity. The restaurant id extra is copied only
     * when present, while the query is always copied, even if it is null.
     */
    private void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction()) || Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The search is skipped right after onStart, which sets the flag
            if (!mIsRestarted) {
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                String restId = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
                if (restId != null) {
                    searchIntent.putExtra(SearchManager.EXTRA_DATA_KEY, restId);
                }

                String query = intent.getStringExtra(SearchManager.QUERY);
                searchIntent.putExtra(SearchManager.QUERY, query);
                startActivityForResult(searchIntent, SEARCH_REQUEST_CODE);
            }
        }
        // Cleared unconditionally, so one onStart or search result suppresses exactly one launch.
        mIsRestarted = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        handleSearchIntent(getActivity().getIntent());
        TrackerService.trackView(getString(R.string.track_view_mapactivity));
    }

    @Override
    public void onStart() {
        mIsRestarted = true;
        super.onStart();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_restaurants, null);

        initTabHost(rootView);
        addRestaurantDetail();

        // Loader id 0 reuses an existing loader if the LoaderManager still has one, delivering its
        // last result instead of fetching again.
        getLoaderManager().initLoader(0, null, new RestaurantsLoaderCallback());

        return rootView;
    }

    private void initFilters() {
        mMapFilter = MapFilter.getInstance(getActivity());
        mMapFilter.removeAllFilterChangedListeners();
    }

    private void initTabHost(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        mTabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        mTabHost.setup();
        // The tag records whether the tabs are shown (non-null) or hidden (null). showTabs and
        // hideTabs flip it as soon as an animation starts, so repeated calls mid-animation are
        // ignored.
        mTabHost.getTabWidget().setTag(new Object());

        // Needs the arguments set by newInstance; the id may be null and is passed straight to the
        // map fragment.
        String restaurantId = getArguments().getString(RESTAURANT_BUNDLE_ARGUMENT);
        mRestaurantsMapFragment = McDonaldsRestaurantsMapFragment.newInstance(restaurantId);
        mRestaurantsMapFragment.setRestaurantsMapCallback(this);

        mRestaurantsListFragment = McDonaldsRestaurantsListFragment.newInstance();
        mRestaurantsListFragment.setRestaurantsListItemSelectedListener(this);

        mFavouritesListFragment = McDonaldsRestaurantsFavouritesFragment.newInstance();
        mFavouritesListFragment.setRestaurantsListItemSelectedListener(this);

        mSectionsPagerAdapter = new SectionsPagerAdapter(mRestaurantsMapFragment, mRestaurantsListFragment, mFavouritesListFragment,
                getActivity(), getChildFragmentManager(), mTabHost, mViewPager);

        // Tabs are added in the order map (0), list (1), favourites (2). setCurrentTab(0) and the
        // touch switch below rely on these positions.
        mSectionsPagerAdapter.addTab(mTabHost.newTabSpec((String) mSectionsPagerAdapter.getPageTitle(0)).setIndicator(getTabIndicator((String) mSectionsPagerAdapter.getPageTitle(0))),
                McDonaldsRestaurantsMapFragment.class, null);
        mSectionsPagerAdapter.addTab(mTabHost.newTabSpec((String) mSectionsPagerAdapter.getPageTitle(1)).setIndicator(getTabIndicator((String) mSectionsPagerAdapter.getPageTitle(1))),
                McDonaldsRestaurantsListFragment.class, null);
        mSectionsPagerAdapter.addTab(mTabHost.newTabSpec((String) mSectionsPagerAdapter.getPageTitle(2)).setIndicator(getTabIndicator((String) mSectionsPagerAdapter.getPageTitle(2))), McDonaldsRestaurantsFavouritesFragment.class, null);

        // Push a tag for the touched tab
        final Context context = getActivity();
        // The bound of 3 matches the three tabs added above; getChildAt would return null past
        // them.
        for (int i = 0; i < 3; i++) {
            mTabHost.getTabWidget().getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        switch (mTabHost.getTabWidget().indexOfChild(v)) {
                            case 0:
                                OnClickPushTagListener.onClick(context, "restaurant_map_tab", mRestaurantsMapFragment);
                                break;
                            case 1:
                                OnClickPushTagListener.onClick(context, "restaurant_list_tab", mRestaurantsListFragment);
                                break;
                            case 2:
                                OnClickPushTagListener.onClick(context, "restaurant_favorite_tab", mFavouritesListFragment);
                                break;
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the TabHost still switches
                    // tabs after the tag is pushed.
                    return false;
                }
            });
        }
    }

    private View getTabIndicator(final String title) {
        View view = View.inflate(getActivity(), R.layout.tab_layout, null);
        final TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(title);
        return view;
    }

    public static RestaurantsFragment newInstance(String restaurant) {
        RestaurantsFragment rf = new RestaurantsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RESTAURANT_BUNDLE_ARGUMENT, restaurant);
        rf.setArguments(bundle);
        return rf;
    }

    private void addRestaurantDetail() {
        // After recreation, the detail fragment already exists under its class-name tag, so only
        // the callback is rewired instead of adding a second copy.
        mRestaurantDetailViewFragment = (RestaurantDetailViewFragment) getFragmentManager().findFragmentByTag(RestaurantDetailViewFragment.class.toString());
        if (mRestaurantDetailViewFragment != null) {
            mRestaurantDetailViewFragment.setRestaurantDetailCallback(this);
            return;
        }
        mRestaurantDetailViewFragment = RestaurantDetailViewFragment.newInstance();
        mRestaurantDetailViewFragment.setRestaurantDetailCallback(this);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.restaurant_content_view, mRestaurantDetailViewFragment, RestaurantDetailViewFragment.class.toString());
        // Added hidden so onMarkerClicked can later show it with an animation and a back-stack
        // entry.
        transaction.hide(mRestaurantDetailViewFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onMarkerClicked(Location myLocation, Restaurant restaurant) {
        // The restaurant is always updated, so clicking another marker while the panel is open
        // just swaps its content.
        mRestaurantDetailViewFragment.setRestaurant(restaurant);
        if (mRestaurantDetailViewFragment.isHidden()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The arguments are enter, exit, pop-enter (-1) and pop-exit animations. Popping the
            // "popable" entry slides the panel down and hides it again.
            transaction.setCustomAnimations(R.anim.slide_in_from_down_anim, R.anim.slide_out_to_up_anim, -1, R.anim.slide_out_to_down_anim);
            transaction.show(mRestaurantDetailViewFragment);
            transaction.addToBackStack("popable");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onFilterButtonClicked() {
        TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_restaurant_filter_pressed), getString(R.string.track_view_mapactivity), 0L);

        // The selected pin is lowered before the filter dialog opens, matching what happens when
        // the panel collapses.
        mRestaurantsMapFragment.moveDownSelectedPin();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        FilterFragment filterFragment = FilterFragment.newInstance();
        filterFragment.setFilterCallback(this);
        filterFragment.show(ft, "dialog");
    }

    @Override
    public void onFiltersRemoved() {
        mMapFilter.resetFilters();
        // After a reset, onOk recomputes the active filters and refreshes all three tabs.
        onOk();
    }

    @Override
    public void onFinishRequest() {
        if (mRestaurantDetailViewFragment != null && !mRestaurantDetailViewFragment.isHidden()) {
            // Popping inclusively through "popable" undoes the show transaction from
            // onMarkerClicked. The hidden check avoids popping when the panel was never opened.
            getFragmentManager().popBackStack("popable", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        mRestaurantsMapFragment.unselectPins();
        mRestaurantsMapFragment.moveDownSelectedPin();
        showTabs();
    }

    @Override
    public void onPanelCollapsed() {
        showTabs();
        mRestaurantsMapFragment.moveDownSelectedPin();
    }

    @Override
    public void onPaneExpanded() {
        Log.d("McdTest", "on panel expanded called for hide tabs");
        hideTabs();
    }

    @Override
    public void onPanelAnchored() {
        hideTabs();
        mRestaurantsMapFragment.moveUpSelectedPin();
    }

    @Override
    public void onPanelHeightListener(int topPanelHeight) {
        if (mRestaurantsMapFragment != null)
            mRestaurantsMapFragment.setGoogleMapPadding(topPanelHeight);
    }

    private void showTabs() {
        // Runs only when the widget is GONE and the tag is null, so a call during a hide animation
        // does nothing, because the widget stays VISIBLE until that animation ends.
        if (mTabHost.getTabWidget().getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_up_anim);
            if (mTabHost.getTabWidget().getTag() == null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Visibility changes at the start, so the slide-in animation is visible.
                        mTabHost.getTabWidget().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mTabHost.getTabWidget().startAnimation(animation);
                // Set immediately rather than when the animation ends, so a second showTabs during
                // the slide-in cannot start it again.
                mTabHost.getTabWidget().setTag(new Object());
            }
        }
    }

    private void hideTabs() {
        if (mTabHost.getTabWidget().getVisibility() == View.VISIBLE) {
            Log.d("McdTest", "hiding tabs");
            if (mTabHost.getTabWidget().getTag() != null) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_up_anim);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The widget is only set to GONE once the slide-out finishes; until then
                        // it still counts as VISIBLE.
                        mTabHost.getTabWidget().setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mTabHost.getTabWidget().startAnimation(animation);
                // The tag is cleared right away to block a repeated hide while the animation runs.
                mTabHost.getTabWidget().setTag(null);
            }
        }
    }

    @Override
    public void onOk() {
        // Active filters are recomputed first so each fragment's filtersUpdated reads the new set.
        mMapFilter.updateActiveFilters();
        mRestaurantsMapFragment.filtersUpdated();
        mRestaurantsListFragment.filtersUpdated();
        mFavouritesListFragment.filtersUpdated();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onItemSelected(Restaurant restaurant) {
        // Switches to tab 0 (map) before centring the restaurant chosen from a list.
        mSectionsPagerAdapter.setCurrentTab(0);
        mRestaurantsMapFragment.displayRestaurant(restaurant.getRid());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.restaurants, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setIconified(true);
        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(this);
        }

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Ties the SearchView to the hosting activity's searchable configuration.
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        customizeSearchView(mSearchView);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            OnClickPushTagListener.onClick(getActivity(), item.getItemId());
            TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_restaurant_search), getString(R.string.track_view_mapactivity), 0L);
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    private void customizeSearchView(SearchView searchView) {
        // search_src_text and search_plate are the appcompat SearchView's internal text field and
        // background. Styling is skipped if the text field is not found.
        View searchEditText = searchView.findViewById(R.id.search_src_text);
        if (searchEditText != null) {
            ((TextView) searchEditText).setTextColor(getResources().getColor(R.color.Mcdonalds_White));
            ((TextView) searchEditText).setImeOptions(EditorInfo.IME_ACTION_SEARCH);

            searchView.findViewById(R.id.search_plate).getBackground().setColorFilter(
                    new PorterDuffColorFilter(getResources().getColor(R.color.Mcdonalds_White), PorterDuff.Mode.SRC_IN));

            // The hint colour changes only when the configuration reports the CFColorRed feature.
            if (((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration()
                    .hasFeature(McdonaldsFeature.CFColorRed)) {
                ((TextView) searchEditText).setHintTextColor(getResources().getColor(R.color.Mcdonalds_White));
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mSearchView.onActionViewCollapsed();
        hideKeyboard();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra(SearchManager.QUERY, query);
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
        // Returning true tells SearchView the submit is handled, so it does not also fire its own
        // search intent.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to SearchView's default handling.
        return false;
    }

    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from.
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Collapses search and hides the keyboard for every request code, not only search results.
        mSearchView.onActionViewCollapsed();
        hideKeyboard();
        if (requestCode == SEARCH_REQUEST_CODE) {
            // onActivityResult runs before onResume, so this flag stops the following
            // handleSearchIntent from reopening SearchActivity.
            mIsRestarted = true;

            Restaurant restaurant = null;
            switch (resultCode) {
                // A place was picked: show the closest restaurant
                case SearchActivity.RESULT_PLACE:
                    Place place = data.getParcelableExtra("PLACE_EXTRAS");
                    restaurant = MapCalculationsUtils.getClosestRestaurant(place, mRestaurants);
                    break;
                case SearchActivity.RESULT_RESTAURANT:
                    restaurant = data.getParcelableExtra("RESTAURANT_EXTRAS");
                    break;
                default:
                    break;

            }
            if (restaurant != null) {
                mSectionsPagerAdapter.setCurrentTab(0);
                mRestaurantsMapFragment.displayRestaurant(restaurant.getRid());
                // Reports the chosen restaurant to RestaurantsLoader, whether it came from a place
                // or directly.
                RestaurantsLoader.updateSearchedRestaurant(restaurant);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the shared static state so nothing from this view is read after it is destroyed.
        mRestaurants = null;
        RestaurantService.setMapLocation(null);
        super.onDestroyView();
    }

    @Override
    public void register(OnRestaurantsLoadedCallbacks onRestaurantsLoadedCallbacks) {
        mOnRestaurantsLoadedCallbacks.add(onRestaurantsLoadedCallbacks);
    }

    @Override
    public void unregister(OnRestaurantsLoadedCallbacks onRestaurantsLoadedCallbacks) {
        mOnRestaurantsLoadedCallbacks.remove(onRestaurantsLoadedCallbacks);
    }

    /**
     * Bridges the RestaurantsLoader into the fragment: it shows an error dialog on a null result,
     * or stores the result and fans it out to the registered callbacks.
     */
    private class RestaurantsLoaderCallback implements LoaderManager.LoaderCallbacks<LoaderResult<Restaurant[]>> {

        private RestaurantsLoader mLoader;


        @Override
        public Loader<LoaderResult<Restaurant[]>> onCreateLoader(int i, Bundle bundle) {
            mLoader = new RestaurantsLoader(getActivity());
            return mLoader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderResult<Restaurant[]>> loader, LoaderResult<Restaurant[]> loaderResult) {
            Log.d("RestaurantsLoaderCallback", "onLoadFinished(Restaurant[])");
            // Reassigned here because a reused loader reaches onLoadFinished without
            // onCreateLoader running in this callback instance. The dialog's refresh relies on
            // mLoader being set.
            mLoader = (RestaurantsLoader) loader;

            if (loaderResult.getResult() == null) {
                McdonaldsErrorDialog dialog = McdonaldsErrorDialog.getInstance(getActivity(), new McdonaldsErrorDialog.OnMcdonaldsErrorListener() {
                    @Override
                    public void onRefresh() {
                        // onContentChanged makes the loader fetch again, and the new result comes
                        // back through onLoadFinished.
                        mLoader.onContentChanged();
                    }

                    @Override
                    public void onCanceled(boolean onBackPressed) {

                    }
                });
                dialog.setErrorCode(loaderResult.getErrorCode());
                dialog.show();
            } else {
                // Stored before notifying, so callbacks and later search results see the same
                // array.
                mRestaurants = loaderResult.getResult();
                for (OnRestaurantsLoadedCallbacks onRestaurantsLoadedCallbacks : mOnRestaurantsLoadedCallbacks) {
                    onRestaurantsLoadedCallbacks.onDataUpdated(mRestaurants);
                }
            }

        }

        @Override
        public void onLoaderReset(Loader<LoaderResult<Restaurant[]>> loader) {
        }
    }
}
