/*
 * Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult), which can't be had from
 * a registry: the outcome of connecting to the device's Play services, which the stand-in always has, so
 * only its success code is used.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
}
