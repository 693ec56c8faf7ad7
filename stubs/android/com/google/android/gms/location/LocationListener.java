/*
 * Stand-in for Google Play services location (com.google.android.gms.location.LocationListener), which can't
 * be had from a registry: receives the fixes FusedLocationApi hands on from Android's LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
