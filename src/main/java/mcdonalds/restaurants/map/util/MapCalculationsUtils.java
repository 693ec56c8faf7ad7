package mcdonalds.restaurants.map.util;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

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
}
