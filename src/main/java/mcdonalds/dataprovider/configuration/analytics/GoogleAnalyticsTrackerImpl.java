/*
 * Tracker implementation for events and screen views; each text argument is null-checked before a
 * String method runs on it, and sendEvent compares the calling thread with the main Looper's
 * thread.
 */
package mcdonalds.dataprovider.configuration.analytics;

import android.os.Looper;

import java.util.Locale;

public class GoogleAnalyticsTrackerImpl implements Tracker {
    @Override
    public void sendEvent(String category, String action, String label, long value, int type, String id) {
        Thread thread = Thread.currentThread();
        if (category != null) {
            category.toLowerCase(Locale.US);
        }
        if (action != null) {
            action.toLowerCase(Locale.US);
        }
        if (label != null) {
            label.toLowerCase(Locale.US);
        }

        // Looper.getMainLooper can be read from any thread, so this comparison works from
        // background callers too.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper.getThread().equals(thread)) {
        }
    }

    @Override
    public void sendView(String title, int type, String id) {
        if (title != null) {
            title.toLowerCase(Locale.US);
        }
    }
}
