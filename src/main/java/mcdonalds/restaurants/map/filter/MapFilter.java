package mcdonalds.restaurants.map.filter;

import android.content.Context;

import java.util.ArrayList;

import mcdonalds.dataprovider.base.component.PreferenceHelper;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.R;
import mcdonalds.restaurants.util.OnFilterChangedListener;

/**
 * Filter handler deciding which restaurants should be filtered out according to the
 * filter selection.
 */
public class MapFilter {

    /**
     * These lists are static and shared by every instance, while instance methods replace them
     * with new lists. Code holding an earlier reference does not see the replacement.
     */
    private static MapFilter                              sMapFilter;
    private static ArrayList<MapFilterItem>               mActiveFilters            = new ArrayList<MapFilterItem>();
    private static ArrayList<MapFilterItem>               mAvailableFilters         = new ArrayList<MapFilterItem>();
    private static ArrayList<OnFilterChangedListener>     mOnFilterChangedListeners = new ArrayList<OnFilterChangedListener>();

    private String mFilterOpen;
    private String mFilterFavorite;

    /**
     * The labels are resolved only once, from the first context passed in. Later contexts are
     * ignored.
     */
    public static MapFilter getInstance(Context context) {
        if (sMapFilter == null) {
            sMapFilter = new MapFilter(context);
        }
        return sMapFilter;
    }

    private MapFilter(Context context) {
        mFilterOpen = context.getString(R.string.restaurant_filters_dialog_filter_open_now);
        mFilterFavorite = context.getString(R.string.restaurant_filters_dialog_filter_favourites);
    }

    /**
     * Creates all the possible filters.
     */
    public void initAvailableFilters(String[] filterNames) {
        // This builds a new list, so previous items and their on/off state are dropped before the
        // saved state is reapplied.
        mAvailableFilters = new ArrayList<MapFilterItem>();

        // manually adding the favourites option
        MapFilterItem favourite = new MapFilterItem(mFilterFavorite);
        // Favourites always comes first and open-now second, and the dialog lists filters in this
        // order.
        mAvailableFilters.add(favourite);

        // manually adding the open option
        MapFilterItem isOpen = new MapFilterItem(mFilterOpen);
        mAvailableFilters.add(isOpen);

        // Names that repeat each other, or the two fixed labels, get separate items but share one
        // preference key.
        for (int i = 0; i < filterNames.length; i++) {
            MapFilterItem filter = new MapFilterItem(filterNames[i]);
            mAvailableFilters.add(filter);
        }

        // now we populate the filters with any saved filters
        applySavedFilters();

        // Order matters: saved state is loaded first, then the active list is built from it.
        // Reporting the change then writes the same values back.
        updateActiveFilters();
        reportFilterChange();
    }

    /**
     * Populates the mAvailableFilters with any saved values from shared preferences.
     */
    private void applySavedFilters() {
        for (int i = 0; i < mAvailableFilters.size(); i++) {
            MapFilterItem filter = mAvailableFilters.get(i);

            // The key is the displayed filter text. If a label changes (for example after a locale
            // change), its saved state is no longer found and defaults to off.
            boolean filterSaved = PreferenceHelper.getBoolean("mcdonaldslib_preferences_filters",
                            filter.getFilterText(), false);
            filter.setIsOn(filterSaved);
        }
    }

    /**
     * Updates the array from all available filters containing the filters that are active.
     */
    public void updateActiveFilters() {
        // This replaces the list rather than clearing it, so lists returned earlier by
        // getActiveFilters keep the old selection.
        mActiveFilters = new ArrayList<MapFilterItem>();

        for (int i = 0; i < mAvailableFilters.size(); i++) {
            if (mAvailableFilters.get(i).isOn()) {
                mActiveFilters.add(mAvailableFilters.get(i));
            }
        }
    }

    public String getActiveFiltersString() {
        String filtersString = "";
        for (int i = 0; i < mActiveFilters.size(); i++) {
            filtersString += mActiveFilters.get(i).getFilterText() + ", ";
        }
        // remove the ", " from the last one
        if (filtersString.length() > 1) {
            filtersString = filtersString.substring(0, filtersString.length() - 2);
        }
        return filtersString;
    }

    /**
     * Every active filter must pass, so the filters combine as AND. With no active filters nothing
     * is filtered out. The features array is only read when a feature filter is active.
     */
    public boolean shouldBeFilteredOut(String[] features, Restaurant restaurant) {
        boolean toBeFilteredOut = false;
        for (int i = 0; i < mActiveFilters.size(); i++) {
            if (mActiveFilters.get(i).getFilterText().equals(mFilterOpen)) {
                if (!restaurant.isOpen()) {
                    // open filter is on and the restaurant is not open > filter out
                    toBeFilteredOut = true;
                }
            } else if (mActiveFilters.get(i).getFilterText().equals(mFilterFavorite)) {
                if (!restaurant.isFavourite()) {
                    // favourite filter is on and the restaurant is not a favourite > filter out
                    toBeFilteredOut = true;
                }
            } else {
                // now we do a check for all the features
                boolean supported = false;
                int numFeatures = features.length;
                for (int j = 0; j < numFeatures; j++) {
                    if (features[j].equals(mActiveFilters.get(i).getFilterText())) {
                        supported = true;
                    }
                }
                if (!supported) {
                    toBeFilteredOut = true;
                }
            }
        }
        return toBeFilteredOut;
    }

    public void addFilterChangedListener(OnFilterChangedListener onFilterChangedListener) {
        mOnFilterChangedListeners.add(onFilterChangedListener);
    }

    public void removeAllFilterChangedListeners() {
        mOnFilterChangedListeners.clear();
    }

    /**
     * This does not rebuild mActiveFilters, so shouldBeFilteredOut keeps the previous selection
     * until updateActiveFilters runs. Listeners are notified before the state is saved.
     */
    public static void reportFilterChange() {
        for (OnFilterChangedListener listener : mOnFilterChangedListeners) {
            listener.filterChanged();
        }

        // each time we update the filter we also want to update the sharedPreferences
        saveFilters();
    }

    /**
     * Updates the sharedPreferences file to reflect the current state of the filters.
     */
    private static void saveFilters() {
        // Off filters are written too, so turning one off overwrites an earlier saved true.
        for (int i = 0; i < mAvailableFilters.size(); i++) {
            PreferenceHelper.putBoolean("mcdonaldslib_preferences_filters", mAvailableFilters.get(i).getFilterText(),
                            mAvailableFilters.get(i).isOn());
        }
    }

    public ArrayList<MapFilterItem> getActiveFilters() {
        return mActiveFilters;
    }

    public ArrayList<MapFilterItem> getAvailableFilters() {
        return mAvailableFilters;
    }

    /**
     * Sets all the filters in the mAvailableFilters array to off and saves them.
     */
    public void resetFilters() {
        // Unlike reportFilterChange, this saves without notifying listeners.
        for (int i = 0; i < mAvailableFilters.size(); i++) {
            mAvailableFilters.get(i).setIsOn(false);
        }

        updateActiveFilters();
        saveFilters();
    }
}
