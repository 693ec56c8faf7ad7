// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): its analytics, whose logger
// sends the app's events to the kit's analytics URL.
package com.radiusnetworks.proximity.analytics;

import android.content.Context;

public class Analytics {

    private static Analytics instance;

    private final AnalyticsLogger logger;

    private Analytics(Context context) {
        logger = new AnalyticsLogger(context.getApplicationContext());
    }

    public static synchronized Analytics getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new Analytics(context);
        }
        return instance;
    }

    public AnalyticsLogger getAnalyticsLogger() {
        return logger;
    }
}
