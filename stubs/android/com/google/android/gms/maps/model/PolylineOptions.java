/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.model.PolylineOptions), which can't be
 * had from a registry: the points GoogleMap.addPolyline makes a line from (the colour is not drawn, so not kept).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> mPoints = new ArrayList<>();

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
