package mcdonalds.model.google;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place near a position: its name, its short address ("vicinity") and its position.
 */
public class Vicinity {
    private String mName;
    private String mVicinity;
    private LatLng mLatLng;

    public Vicinity(String name, String vicinity, LatLng latLng) {
        mName = name;
        mVicinity = vicinity;
        mLatLng = latLng;
    }

    public String getName() {
        return mName;
    }

    public String getVicinity() {
        return mVicinity;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    @Override
    public String toString() {
        return "Vicinity [name=" + mName + ", vicinity=" + mVicinity + ", latLng=" + mLatLng + "]";
    }
}
