package mcdonalds.restaurants.util;

import mcdonalds.model.restaurant.Restaurant;

/**
 * Told each time the restaurants have been loaded.
 */
public interface OnRestaurantsLoadedCallbacks {
    void onDataUpdated(Restaurant[] restaurants);
}
