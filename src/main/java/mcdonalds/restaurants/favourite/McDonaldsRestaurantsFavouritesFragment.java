/*
 * Shows only the restaurants the user has marked as favourites, reusing the list fragment's
 * filtering and adapter. Each updateList reads a boolean per restaurant from the favourites
 * preferences, keyed by the restaurant's unid, and sets the restaurant's favourite flag to match.
 * It then narrows mRestaurants to the starred entries and passes them to the base updateList,
 * which applies the map filter and refreshes the adapter. Because mRestaurants is overwritten with
 * that subset, the full set is kept in mAllRestaurants so favourites can be rebuilt whenever the
 * page becomes visible.
 */
package mcdonalds.restaurants.favourite;

import android.view.View;

import java.util.ArrayList;

import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.dataprovider.base.component.PreferenceHelper;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.R;
import mcdonalds.restaurants.list.McDonaldsRestaurantsListFragment;

public class McDonaldsRestaurantsFavouritesFragment extends McDonaldsRestaurantsListFragment
{

    /**
     * Full, unfiltered restaurant set, cached when updateList runs while this is null or empty, or
     * after mRestaurants was replaced with a new set. After that, mRestaurants holds only favourites,
     * so this cache is what later passes filter from.
     */
    Restaurant[] mAllRestaurants = null;

    /** The favourites array last stored in mRestaurants by updateList. */
    private Restaurant[] mFavourites = null;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // Becoming visible rebuilds the favourites so that a restaurant starred elsewhere shows
        // up; updateList works from the fields, not from its argument.
        if (isVisibleToUser)
        {
            updateList(mAllRestaurants);
            hideKeyboard();
        }
    }

    @Override
    public void onResume()
    {

        super.onResume();
        TrackerService.trackView(getString(R.string.track_view_favourites_fragment));

    }

    @Override
    protected void updateList(Restaurant[] restaurants)
    {
        // The test compares references. After onDataUpdated stores 5 loaded restaurants, 2 of them
        // starred, the cache takes those 5 and mFavourites has length 2. On the next call
        // mRestaurants is that same array of 2, so the cache of 5 is kept.
        if (mAllRestaurants == null || mAllRestaurants.length == 0
                || (mRestaurants != null && mRestaurants != mFavourites))
        {
            mAllRestaurants = mRestaurants;
        }
        ArrayList<Restaurant> tmpFavourites = new ArrayList<Restaurant>();

        for (Restaurant res : mAllRestaurants)
        {
            // A restaurant with no stored entry defaults to false and is not a favourite.
            boolean isRestaurantFavourite = PreferenceHelper.getBoolean("mcdonaldslib_preferences_favourites", res.getUnid(),
                    false);

            if (isRestaurantFavourite)
            {
                res.setIsFavourite(true);
                tmpFavourites.add(res);
            } else
            {
                // The flag is cleared as well as set, so a restaurant that was un-starred loses a
                // flag set by an earlier pass.
                res.setIsFavourite(false);
            }
        }
        mFavourites = tmpFavourites.toArray(new Restaurant[tmpFavourites.size()]);
        // Storing the subset here makes the base class's filtering and click lookup see favourites
        // only.
        mRestaurants = mFavourites;
        super.updateList(mFavourites);
    }

    @Override
    protected void initListView()
    {
        super.initListView();
        // The empty view is shown whenever the adapter has no rows, that is, when no favourite
        // passes the filter.
        View emptyView = getView().findViewById(R.id.empty_view);
        getListView().setEmptyView(emptyView);
    }

    public static McDonaldsRestaurantsFavouritesFragment newInstance()
    {
        McDonaldsRestaurantsFavouritesFragment favouritesFragment = new McDonaldsRestaurantsFavouritesFragment();
        return favouritesFragment;
    }

}
