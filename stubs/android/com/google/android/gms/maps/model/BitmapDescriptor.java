/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor), which can't be
 * had from a registry: the image of a marker, kept as the resource id or bitmap it was made from
 * (the stand-in map draws nothing). Two descriptors of the same resource or bitmap are equal.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int mResourceId;
    private final Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }

    /** The drawable resource this image was made from, or 0. */
    public int getResourceId() {
        return mResourceId;
    }

    /** The bitmap this image was made from, or null. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapDescriptor && mResourceId == ((BitmapDescriptor) o).mResourceId
                && mBitmap == ((BitmapDescriptor) o).mBitmap;
    }

    @Override
    public int hashCode() {
        return 31 * mResourceId + (mBitmap == null ? 0 : mBitmap.hashCode());
    }
}
