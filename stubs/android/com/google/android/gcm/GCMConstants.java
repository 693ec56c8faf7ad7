/*
 * Stand-in for the GCM client library (com.google.android.gcm.GCMConstants), which can't be had from a
 * registry: the intent actions and extras of registration and push messages.
 */
package com.google.android.gcm;

public final class GCMConstants {

    /** Broadcast to the app when it has been registered; the token is in EXTRA_REGISTRATION_ID. */
    public static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";

    /** Broadcast to the app for a push message; the message's data are the intent's extras. */
    public static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";

    public static final String EXTRA_REGISTRATION_ID = "registration_id";

    private GCMConstants() {
    }
}
