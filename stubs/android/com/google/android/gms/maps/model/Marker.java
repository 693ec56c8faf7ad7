/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker), which can't be had from
 * a registry: a marker the stand-in GoogleMap keeps (position, snippet, icon); nothing is drawn.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final String mSnippet;
    private BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mSnippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    /** Stand-in only: the icon last set, so tests can read which image a marker shows. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
