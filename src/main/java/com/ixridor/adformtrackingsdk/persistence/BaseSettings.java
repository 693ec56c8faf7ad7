package com.ixridor.adformtrackingsdk.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of settings classes. Values are kept in the SharedPreferences named by getSettingsKey, and
 * firstRunInit loads the cached ones on every construction.
 */
public abstract class BaseSettings {
    private final SharedPreferences preferences;

    public BaseSettings(Context context) {
        preferences = context.getSharedPreferences(getSettingsKey(), Context.MODE_PRIVATE);
        firstRunInit();
    }

    protected abstract void firstRunInit();

    protected abstract String getSettingsKey();

    protected int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    protected void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Null when no value is stored.
     */
    protected String getString(String key) {
        return preferences.getString(key, null);
    }

    protected void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    protected long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    protected void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
