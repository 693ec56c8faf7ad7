package com.ixridor.adformtrackingsdk.services;

import android.content.Context;
import android.os.AsyncTask;

import com.ixridor.adformtrackingsdk.utils.Utils;

import java.lang.reflect.Method;

/**
 * Reads the device's advertising id in the background and hands it to the listener, or null when
 * there is none: the app has no Play services ads client, the device has no id, or the user
 * limited ad tracking. The listener is called in every case but cancellation, since sending waits
 * for it.
 */
public class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
    private static final String ADVERTISING_ID_CLIENT = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

    private final Context context;
    private final Listener listener;

    public interface Listener {
        void onAdvertisingIdReady(String id);
    }

    public AdvertisingIdTask(Context context, Listener listener) {
        if (context == null)
            throw new IllegalArgumentException("Invalid context reference.");
        if (listener == null)
            throw new IllegalArgumentException("Cant function without listener");
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // The ads client is looked up by name, so the SDK doesn't need Play services to build.
            Class<?> client = Class.forName(ADVERTISING_ID_CLIENT);
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            if (info == null)
                return null;
            Method isLimitAdTrackingEnabled = info.getClass().getMethod("isLimitAdTrackingEnabled");
            if ((Boolean) isLimitAdTrackingEnabled.invoke(info))
                return null;
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Exception e) {
            Utils.d("No advertising id: " + e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String id) {
        listener.onAdvertisingIdReady(id);
    }
}
