/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.UiSettings), which can't be had from a
 * registry: the map's controls and gestures, which the stand-in neither draws nor handles.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
