package mcdonalds.model.google;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A route from the directions service: its points (for a map polyline), the copyright line to
 * show with it and its warnings joined into one text (empty when there are none).
 */
public class Directions {
    public String copyrightText;
    public String warningText;
    public List<LatLng> route;

    public Directions(List<LatLng> route, String copyrightText, String warningText) {
        this.route = route;
        this.copyrightText = copyrightText;
        this.warningText = warningText;
    }
}
