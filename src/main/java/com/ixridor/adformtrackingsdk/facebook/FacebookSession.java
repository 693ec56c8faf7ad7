package com.ixridor.adformtrackingsdk.facebook;

import android.content.Context;

import com.ixridor.adformtrackingsdk.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Feeds the app's resumes and suspends to its time-spent data, which is kept in a private file so
 * that a session goes on across restarts of the app.
 */
public class FacebookSession {
    private static final String PERSISTED_INFO_FILENAME = "AdformTrackingSdk.time_spent";
    private static final Object staticLock = new Object();

    public static void onResume(Context context, FacebookTimeSpentData.DBBridge bridge) {
        synchronized (staticLock) {
            FacebookTimeSpentData data = restore(context);
            data.onResume(bridge, System.currentTimeMillis());
            save(context, data);
        }
    }

    /**
     * Events are logged only on resume, after the stored ones are restored, so the bridge gets
     * nothing here.
     */
    public static void onSuspend(Context context, FacebookTimeSpentData.DBBridge bridge) {
        synchronized (staticLock) {
            FacebookTimeSpentData data = restore(context);
            data.onSuspend(System.currentTimeMillis());
            save(context, data);
        }
    }

    private static FacebookTimeSpentData restore(Context context) {
        FacebookTimeSpentData data = null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.openFileInput(PERSISTED_INFO_FILENAME));
            data = (FacebookTimeSpentData) in.readObject();
        } catch (FileNotFoundException e) {
            // ignore.
        } catch (Exception e) {
            Utils.d("Got unexpected exception: " + e.toString());
        } finally {
            Utils.closeQuietly(in);
        }
        return data != null ? data : new FacebookTimeSpentData();
    }

    private static void save(Context context, FacebookTimeSpentData data) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(PERSISTED_INFO_FILENAME, Context.MODE_PRIVATE)));
            out.writeObject(data);
        } catch (Exception e) {
            Utils.d("Got unexpected exception: " + e.toString());
        } finally {
            Utils.closeQuietly(out);
        }
    }
}
