/*
 * Stand-in for Google Play services location (com.google.android.gms.location.LocationRequest), which can't
 * be had from a registry: how often updates are wanted (the library's default interval, one hour).
 */
package com.google.android.gms.location;

public final class LocationRequest {

    long mInterval = 60 * 60 * 1000L;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }
}
