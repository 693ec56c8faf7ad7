package mcdonalds.restaurants.network;

import android.location.Location;

/**
 * Keeps the user's location as the restaurant map found it, for the distances of the restaurants.
 * Null while the map has no fix (the distances are then measured from the configured centre).
 */
public class RestaurantService {

    private static Location sMapLocation;

    public static void setMapLocation(Location location) {
        sMapLocation = location;
    }

    public static Location getMapLocation() {
        return sMapLocation;
    }
}
