/*
 * Lists the restaurants supplied by a parent fragment, narrowed by the shared MapFilter, and
 * forwards row taps and filter-bar presses to a RestaurantsListCallbacks listener. In onCreate it
 * casts the parent fragment to RestaurantLoaderCallbacks and registers with it, then receives new
 * arrays through onDataUpdated until it unregisters in onDestroy. Each update stores the array in
 * mRestaurants, sets each restaurant's filtered flag, builds the subset not filtered out and
 * pushes it into the RestaurantsListAdapter. Filter changes arrive through filtersUpdated, which
 * re-filters and resizes the list's bottom padding from the filter bar's button heights. The
 * listener is used without a null check, so setRestaurantsListItemSelectedListener must be called
 * before any click.
 */
package mcdonalds.restaurants.list;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.ArrayList;

import mcdonalds.core.base.fragment.BaseListFragment;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.R;
import mcdonalds.restaurants.map.filter.MapFilter;
import mcdonalds.restaurants.util.OnRestaurantsLoadedCallbacks;
import mcdonalds.restaurants.util.RestaurantLoaderCallbacks;

public class McDonaldsRestaurantsListFragment extends BaseListFragment implements OnRestaurantsLoadedCallbacks
{
    /**
     * Starts as an empty array so that the loops and the click lookup work before the first data
     * arrives.
     */
    protected Restaurant[] mRestaurants = new Restaurant[] {};

    protected RestaurantsListAdapter mAdapter;

    private Button mFiltersIndicatorButton;
    private View mFilterHolder;

    /**
     * Implemented by the host. onItemSelected fires on a row tap, onFiltersRemoved fires from the
     * clear icon, and onFilterButtonClicked fires from both the filter button and the indicator.
     */
    public interface RestaurantsListCallbacks
    {
        void onItemSelected(Restaurant restaurant);

        void onFiltersRemoved();

        void onFilterButtonClicked();
    }

    private RestaurantsListCallbacks mRestaurantsListCallbacks;
    private RestaurantLoaderCallbacks mInterface;
    private Button mFilterButton;
    private MapFilter mMapFilter;

    public void setRestaurantsListItemSelectedListener(RestaurantsListCallbacks restaurantsListCallbacks)
    {
        mRestaurantsListCallbacks = restaurantsListCallbacks;
    }

    public static McDonaldsRestaurantsListFragment newInstance()
    {
        McDonaldsRestaurantsListFragment fragment = new McDonaldsRestaurantsListFragment();
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            // The argument is not read by this class's updateList, which recomputes everything
            // from mRestaurants.
            updateList(mRestaurants);
            hideKeyboard();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The parent fragment must implement RestaurantLoaderCallbacks, or the cast throws
        // ClassCastException. With no parent, the register call throws NullPointerException.
        mInterface = (RestaurantLoaderCallbacks) getParentFragment();

        mInterface.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_restaurants_list, null);

        initFilterButton(v);
        // Kept for showFilterIndicator; the other methods fetch the instance again on each call.
        mMapFilter = MapFilter.getInstance(getActivity());

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initListView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    protected void initListView()
    {
        // An adapter created by an earlier updateList call is reused here, so the rows it already
        // holds are kept.
        if (mAdapter == null)
        {
            mAdapter = new RestaurantsListAdapter(new Restaurant[] {}, getActivity());
        }

        getListView().setAdapter(mAdapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
                {
                    // The row position refers to the filtered array the adapter shows. When at
                    // least one restaurant passes the filter, that list supplies the restaurant;
                    // mRestaurants[position] is only used when none pass.
                    Restaurant restaurant = mRestaurants[position];
                    ArrayList<Restaurant> filteredRestaurants = filterOutRestaurants();
                    if (filteredRestaurants != null && filteredRestaurants.isEmpty() == false)
                    {
                        restaurant = filteredRestaurants.get(position);
                    }
                    mRestaurantsListCallbacks.onItemSelected(restaurant);
                }
            });

        // Rows slide up from 2000 pixels below their place, starting 100 ms after layout and
        // lasting 300 ms.
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, 2000f, 0f);
        anim.setStartOffset(100);
        anim.setDuration(300);

        LayoutAnimationController controller = new LayoutAnimationController(anim);

        getListView().setLayoutAnimation(controller);
    }

    protected void updateList(Restaurant[] restaurants)
    {
        // Flags are set first, then the visible subset is rebuilt from mRestaurants; the argument
        // is not used.
        updateFilteredRestaurants();
        ArrayList<Restaurant> filteredRestaurants = filterOutRestaurants();
        Restaurant[] filteredRestaurantsArray = filteredRestaurants
                .toArray(new Restaurant[filteredRestaurants.size()]);
        // An adapter created here is not attached to the ListView; initListView attaches it.
        if (mAdapter == null)
        {
            mAdapter = new RestaurantsListAdapter(filteredRestaurantsArray, getActivity());
        }
        else
        {
            updateAdapter(filteredRestaurantsArray);
        }
    }

    private void updateAdapter(Restaurant[] restaurants)
    {
        mAdapter.setRestaurants(restaurants);
        // Needed after swapping the array, so that the ListView re-reads the count and redraws its
        // rows.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called when the filter settings change while mRestaurants stays the same. It refreshes the
     * rows and the indicator together.
     */
    public void filtersUpdated()
    {
        ArrayList<Restaurant> filteredRestaurants = filterOutRestaurants();
        updateAdapter(filteredRestaurants.toArray(new Restaurant[filteredRestaurants.size()]));
        showFilterIndicator();
    }

    /**
     * Records the current filter result on each restaurant through setFiltered, independent of the
     * subset handed to the adapter.
     */
    protected void updateFilteredRestaurants()
    {
        for (Restaurant restaurant : mRestaurants)
        {
            MapFilter mMapFilter = MapFilter.getInstance(getActivity());
            boolean shouldBeFilteredOut = mMapFilter.shouldBeFilteredOut(restaurant.getFeatures(), restaurant);
            restaurant.setFiltered(shouldBeFilteredOut);
        }
    }

    /**
     * Keeps, in their original order, the restaurants for which shouldBeFilteredOut returns false.
     * An empty mRestaurants gives an empty list, never null.
     */
    private ArrayList<Restaurant> filterOutRestaurants()
    {
        MapFilter mapFilter = MapFilter.getInstance(getActivity());
        ArrayList<Restaurant> filteredRestaurants = new ArrayList<Restaurant>();
        for (Restaurant restaurant : mRestaurants)
        {
            boolean shouldBeFilteredOut = mapFilter.shouldBeFilteredOut(restaurant.getFeatures(), restaurant);
            if (!shouldBeFilteredOut)
            {
                filteredRestaurants.add(restaurant);
            }
        }
        return filteredRestaurants;
    }

    private void initFilterButton(View v)
    {
        mFilterHolder = v.findViewById(R.id.filter_holder);
        mFilterButton = (Button) v.findViewById(R.id.restaurant_filter_button);
        mFilterButton.setOnClickListener(new OnClickPushTagListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The base listener's own onClick runs before the event is forwarded to the
                    // host.
                    super.onClick(v);
                    mRestaurantsListCallbacks.onFilterButtonClicked();
                }
            });
        mFiltersIndicatorButton = (Button) v.findViewById(R.id.restaurant_filter_indicator);
        mFiltersIndicatorButton.setOnClickListener(new OnClickPushTagListener()
            {
                @Override
                public void onClick(View v)
                {
                    super.onClick(v);
                    mRestaurantsListCallbacks.onFilterButtonClicked();
                }
            });

        View clearFilterIcon = v.findViewById(R.id.restaurant_filter_clear_button);
        clearFilterIcon.setOnClickListener(new OnClickPushTagListener()
            {
                @Override
                public void onClick(View v)
                {
                    super.onClick(v);
                    mRestaurantsListCallbacks.onFiltersRemoved();
                }
            });
    }

    private void showFilterIndicator()
    {
        // The button is null until onCreateView has run, so calls made before the view exists do
        // nothing.
        if (mFiltersIndicatorButton != null)
        {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            int paddingBottomDp;
            // The padding values are pixels, since getHeight returns pixels and is 0 before
            // layout. With active filters the padding is the sum of both button heights.
            if (mMapFilter.getActiveFilters().size() > 0)
            {
                mFiltersIndicatorButton.setText(mMapFilter.getActiveFiltersString());
                mFilterHolder.setVisibility(View.VISIBLE);
                paddingBottomDp = mFilterButton.getHeight() + mFiltersIndicatorButton.getHeight();
                Log.e("filters", "1: " + mFilterButton.getHeight() + ", 2: " + mFiltersIndicatorButton.getMeasuredHeight());
            }
            else
            {
                // With no active filters, 10dp is converted at the screen density. At density 2.0
                // that gives 20 px, so a filter button 96 px high gives 116 px of padding.
                int marginBottom = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10,
                        metrics);
                paddingBottomDp = mFilterButton.getHeight() + marginBottom;
                Log.e("filters", "3: "+paddingBottomDp);
                // INVISIBLE hides the holder but keeps its space in the layout, unlike GONE.
                mFilterHolder.setVisibility(View.INVISIBLE);
            }

            getListView().setPadding(getListView().getPaddingLeft(), getListView().getPaddingTop(),
                    getListView().getPaddingRight(), paddingBottomDp);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the loader stops calling a destroyed
        // fragment.
        mInterface.unregister(this);
    }

    protected void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, and no keyboard to hide.
        if (getActivity().getCurrentFocus() != null)
        {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onDataUpdated(Restaurant[] restaurants)
    {
        // Stored first because filterOutRestaurants, showFilterIndicator and updateList all read
        // from mRestaurants.
        mRestaurants = restaurants;
        ArrayList<Restaurant> filteredRestaurants = filterOutRestaurants();
        showFilterIndicator();
        updateList(filteredRestaurants.toArray(new Restaurant[filteredRestaurants.size()]));
    }

}
