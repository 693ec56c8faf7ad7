package mcdonalds.restaurants.util;

/**
 * Implemented by the fragment that loads the restaurants: its child fragments register to be told
 * of each load.
 */
public interface RestaurantLoaderCallbacks {
    void register(OnRestaurantsLoadedCallbacks onRestaurantsLoadedCallbacks);

    void unregister(OnRestaurantsLoadedCallbacks onRestaurantsLoadedCallbacks);
}
