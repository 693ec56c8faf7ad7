/*
 * Stand-in for the GCM client library (com.google.android.gcm.GCMRegistrar), which can't be had from a
 * registry (nor the device's push service behind it): register() makes a token, stores it (getRegistrationId
 * returns it) and broadcasts it to the app, as the push service does, with the REGISTRATION action; the
 * GCMBroadcastReceiver the manifest declares hands it to the app's GCMBaseIntentService (onRegistered).
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** The stand-in is the device's push service, so only the API level is checked. */
    public static void checkDevice(Context context) {
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
        }
    }

    /** Checks that the app declares a receiver for the registration and message broadcasts. */
    public static void checkManifest(Context context) {
        String packageName = context.getPackageName();
        for (String action : new String[] {GCMConstants.INTENT_FROM_GCM_REGISTRATION_CALLBACK, GCMConstants.INTENT_FROM_GCM_MESSAGE}) {
            Intent intent = new Intent(action).setPackage(packageName).addCategory(packageName);
            if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
                throw new IllegalStateException("No receiver for action " + action);
            }
        }
    }

    public static String getRegistrationId(Context context) {
        return getPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        String registrationId = "stand-in-" + UUID.randomUUID();
        setRegistrationId(context, registrationId);
        String packageName = context.getPackageName();
        Intent intent = new Intent(GCMConstants.INTENT_FROM_GCM_REGISTRATION_CALLBACK)
                .setPackage(packageName)
                .addCategory(packageName)
                .putExtra(GCMConstants.EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    private static void setRegistrationId(Context context, String registrationId) {
        getPreferences(context).edit().putString(PROPERTY_REG_ID, registrationId).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
