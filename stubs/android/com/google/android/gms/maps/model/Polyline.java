/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.model.Polyline), which can't be had from
 * a registry: a line the stand-in GoogleMap keeps (its points); nothing is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> mPoints;

    public Polyline(PolylineOptions options) {
        mPoints = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
