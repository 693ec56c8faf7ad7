package com.ixridor.adformtrackingsdk.services;

import android.content.Context;

import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.ArrayList;

/**
 * Logs the app's activation.
 */
public class AppActivator {
    public static final String EVENT_NAME_ACTIVATED_APP = "fb_mobile_activate_app";

    /**
     * Adds an activation event to the stored events, which the next start or custom track point
     * carries once onResume has loaded them. While the stored events are loaded into the queue,
     * writing the file would overwrite them, so a start then logs nothing.
     */
    public static void activateApp(Context context) {
        if (context == null || FBEvent.isLoaded())
            return;
        ArrayList<FBEvent> events = new ArrayList<FBEvent>();
        FBEvent.restoreInfo(context, events);
        events.add(new FBEvent(EVENT_NAME_ACTIVATED_APP, null, System.currentTimeMillis() / 1000,
                Utils.getApplicationName(context), null));
        FBEvent.saveInfo(context, events);
    }
}
