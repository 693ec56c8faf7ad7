package mcdonalds.restaurants.network;

import android.location.Location;

import java.util.Locale;

import mcdonalds.model.restaurant.Restaurant;

/**
 * Keeps the user's location as the restaurant map found it, and the loaded restaurants' distances
 * from it: measured from the given default place while the map has no fix, and again from the
 * map's fix when it comes.
 */
public class RestaurantService {

    private static Location sMapLocation;
    private static Restaurant[] sRestaurants;

    public static void setMapLocation(Location location) {
        sMapLocation = location;
        if (location != null && sRestaurants != null) {
            setDistances(sRestaurants, location);
        }
    }

    /**
     * Sets the restaurants' distances from the map location, or from the default location when
     * the map has none yet.
     */
    public static void setRestaurants(Restaurant[] restaurants, Location defaultLocation) {
        sRestaurants = restaurants;
        setDistances(restaurants, sMapLocation != null ? sMapLocation : defaultLocation);
    }

    private static void setDistances(Restaurant[] restaurants, Location from) {
        Location to = new Location("");
        for (Restaurant restaurant : restaurants) {
            to.setLatitude(restaurant.getLatitude());
            to.setLongitude(restaurant.getLongitude());
            float meters = from.distanceTo(to);
            restaurant.setDistanceInMetersAsFloat(meters);
            restaurant.setDistance(meters < 1000 ? String.format(Locale.getDefault(), "%d m", Math.round(meters))
                    : String.format(Locale.getDefault(), "%.1f km", meters / 1000));
        }
    }
}
