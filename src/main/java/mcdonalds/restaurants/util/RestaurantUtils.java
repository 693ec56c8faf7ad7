package mcdonalds.restaurants.util;

import com.google.android.gms.maps.model.LatLng;

public class RestaurantUtils {

    /**
     * @param location "latitude,longitude", for example "60.1733244,24.9410248"
     */
    public static LatLng getLocationFromString(String location) {
        String[] parts = location.split(",");
        return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }
}
