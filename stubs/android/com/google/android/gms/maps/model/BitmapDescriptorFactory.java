/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptorFactory), which
 * can't be had from a registry: makes marker images from a drawable resource.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
