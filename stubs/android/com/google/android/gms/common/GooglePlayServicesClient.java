/*
 * Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesClient, the old client
 * API), which can't be had from a registry: only its callback interfaces, which the tree implements.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
