package mcdonalds.dataprovider.base.component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's named SharedPreferences files.
 */
public class PreferenceHelper {

    private static SharedPreferences getPreferences(String file) {
        return CoreApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String file, String key, String defaultValue) {
        return getPreferences(file).getString(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String file, String key, String value) {
        getPreferences(file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String file, String key, boolean defaultValue) {
        return getPreferences(file).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        getPreferences(file).edit().putBoolean(key, value).apply();
    }
}
