/*
 * Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult), which can't be had from
 * a registry: the outcome of connecting to the device's Play services.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int mStatusCode;

    public ConnectionResult(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getErrorCode() {
        return mStatusCode;
    }

    public boolean isSuccess() {
        return mStatusCode == SUCCESS;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + (mStatusCode == SUCCESS ? "SUCCESS" : String.valueOf(mStatusCode)) + "}";
    }
}
