package mcdonalds.restaurants.map.util;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import mcdonalds.model.google.Place;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.R;

/**
 * Map helpers for the restaurant markers.
 */
public class MapCalculationsUtils {

    /**
     * The marker image of a restaurant: selected, filtered out, open or closed.
     */
    public static BitmapDescriptor getBitmapDescriptor(Restaurant restaurant) {
        int pin;
        if (restaurant.isClicked()) {
            pin = R.drawable.restaurant_pin_selected;
        } else if (restaurant.isFiltered()) {
            pin = R.drawable.restaurant_pin_filtered;
        } else if (restaurant.isOpen()) {
            pin = R.drawable.restaurant_pin_open;
        } else {
            pin = R.drawable.restaurant_pin_closed;
        }
        return BitmapDescriptorFactory.fromResource(pin);
    }

    /**
     * @return the restaurant nearest to the place, or null when there are no restaurants
     */
    public static Restaurant getClosestRestaurant(Place place, Restaurant[] restaurants) {
        Restaurant closest = null;
        if (restaurants != null) {
            float closestDistance = Float.POSITIVE_INFINITY;
            float[] distance = new float[1];
            for (Restaurant restaurant : restaurants) {
                Location.distanceBetween(place.getLatLng().latitude, place.getLatLng().longitude,
                        restaurant.getLatitude(), restaurant.getLongitude(), distance);
                if (distance[0] < closestDistance) {
                    closest = restaurant;
                    closestDistance = distance[0];
                }
            }
        }
        return closest;
    }

    /**
     * @return the given density-independent pixels in pixels of the context's screen
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
