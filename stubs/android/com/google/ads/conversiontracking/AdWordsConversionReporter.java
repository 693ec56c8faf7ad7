/*
 * Stand-in for the AdWords conversion tracking library (com.google.ads.conversiontracking), an ad service
 * that can't be had from a registry: a report is written to the log (tag "AdWordsConversion") and sent
 * nowhere. A conversion that is not repeatable is reported once per installation, as by the library.
 */
package com.google.ads.conversiontracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class AdWordsConversionReporter {

    private static final String PREFERENCES = "google_conversion_stand_in";

    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
        String key = conversionId + "/" + label;
        SharedPreferences reported = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (!isRepeatable && reported.getBoolean(key, false)) {
            return;
        }
        reported.edit().putBoolean(key, true).apply();
        Log.i("AdWordsConversion", "conversion " + key + " value " + value);
    }
}
