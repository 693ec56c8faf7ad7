package com.ixridor.adformtrackingsdk.utils;

import android.util.Log;

/**
 * Reports errors of the public SDK calls to the log.
 */
public class ErrorLogger {
    private static final String TAG = "AdformTrackingSdk";

    public void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
