/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor), which can't be
 * had from a registry: the image of a marker, kept as the resource id it was made from (the stand-in map
 * draws nothing).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    /** The drawable resource this image was made from. */
    public int getResourceId() {
        return mResourceId;
    }
}
