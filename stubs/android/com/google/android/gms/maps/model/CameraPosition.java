/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.model.CameraPosition), which can't be
 * had from a registry: where the map's camera looks (target and zoom level).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
