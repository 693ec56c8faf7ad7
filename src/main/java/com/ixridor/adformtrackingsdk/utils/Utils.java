package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.ixridor.adformtrackingsdk.Constants;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;

/**
 * Logging, stream, app and device helpers shared by the SDK.
 */
public class Utils {

    private static final String TAG = "AdformTrackingSdk";
    private static final String LOG_FILENAME = "AdformTrackingSdk.log";
    private static final String TPID_PARAMETER = "tpid";
    private static final Uri ATTRIBUTION_ID_CONTENT_URI =
            Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");
    private static final String ATTRIBUTION_ID_COLUMN_NAME = "aid";

    /* Logging: debug and warning output only in debug builds, errors always. */

    public static void d(String message) {
        if (Constants.DEBUG)
            Log.d(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        if (Constants.DEBUG)
            Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore.
            }
        }
    }

    /**
     * Appends "action: data" as one line to the SDK's private log file.
     */
    public static void writeToFile(String action, Context context, String data) {
        OutputStream out = null;
        try {
            out = context.openFileOutput(LOG_FILENAME, Context.MODE_APPEND);
            out.write((action + ": " + data + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            d("Got unexpected exception: " + e.toString());
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Gives the bundle as "{key=value, ...}", or "null" for no bundle.
     */
    public static String serializeBundle(Bundle bundle) {
        if (bundle == null)
            return "null";
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (builder.length() > 1)
                builder.append(", ");
            builder.append(key).append("=").append(bundle.get(key));
        }
        return builder.append("}").toString();
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getActivityName(Context context) {
        return context.getClass().getSimpleName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Null when the package info can't be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    /**
     * 0 when the package info can't be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The attribution id that the installed social app shares through its content provider, or
     * null when that app is not installed.
     */
    public static String getAttributionId(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ATTRIBUTION_ID_CONTENT_URI,
                    new String[] { ATTRIBUTION_ID_COLUMN_NAME }, null, null, null);
            if (cursor == null || !cursor.moveToFirst())
                return null;
            return cursor.getString(cursor.getColumnIndex(ATTRIBUTION_ID_COLUMN_NAME));
        } catch (Exception e) {
            d("Error getting attribution id: " + e.toString());
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * The install referrer is a URL-encoded query string. Gives the value of its tpid parameter,
     * e.g. "tpid=123&utm_source=x" gives "123", or null when it has none.
     */
    public static String splitTpid(String referrer) {
        if (TextUtils.isEmpty(referrer))
            return null;
        String decoded = referrer;
        try {
            decoded = URLDecoder.decode(referrer, "UTF-8");
        } catch (Exception e) {
            d("Error decoding referrer: " + e.toString());
        }
        for (String parameter : decoded.split("&")) {
            int separator = parameter.indexOf('=');
            if (separator > 0 && TPID_PARAMETER.equalsIgnoreCase(parameter.substring(0, separator)))
                return parameter.substring(separator + 1);
        }
        return null;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The user agent that the SDK's WebView sends.
     */
    public static String getUserAgent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return WebSettings.getDefaultUserAgent(context);
        return System.getProperty("http.agent");
    }
}
