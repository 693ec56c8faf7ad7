package com.radiusnetworks.campaignkit.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on first use and kept in the app's private preferences, so it stays the same
 * for this installation.
 */
public class DeviceUuidFactory {

    protected static final String PREFS_FILE = "campaignkit_device_id";
    protected static final String PREFS_DEVICE_ID = "device_id";

    private String uuid;

    public DeviceUuidFactory(Context context) {
        synchronized (DeviceUuidFactory.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            uuid = prefs.getString(PREFS_DEVICE_ID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
            }
        }
    }

    public String getDeviceUuid() {
        return uuid;
    }
}
