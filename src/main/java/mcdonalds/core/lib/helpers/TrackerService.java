/*
 * Holds one shared Tracker in a static field and forwards view and event calls to it, filling in
 * defaults for the shorter overloads. setTracker has to run before any track method, because each
 * one calls straight through sTracker.
 */
package mcdonalds.core.lib.helpers;

import mcdonalds.dataprovider.configuration.analytics.Tracker;

public class TrackerService {
    private static Tracker sTracker;

    public static void setTracker(Tracker t) {
        sTracker = t;
    }

    /**
     * Passes "0" as the result count when the caller gives a path but no count.
     */
    public static void trackView(String viewID, int relativeViewPath) {
        sTracker.sendView(viewID, relativeViewPath, "0");
    }

    public static void trackView(String viewID) {
        // Overloads without a path or result count send the general type and id as defaults.
        sTracker.sendView(viewID, Tracker.GENERAL_TYPE, Tracker.GENERAL_ID);
    }

    public static void trackView(String viewID, int relativeViewPath, String noOfResults) {
        sTracker.sendView(viewID, relativeViewPath, noOfResults);
    }

    public static void trackEvent(String category, String action, String label, long value, int uniqueId, String noOfResults) {
        sTracker.sendEvent(category, action, label, value, uniqueId, noOfResults);
    }

    /**
     * The uniqueId and result-count arguments are filled with Tracker.GENERAL_TYPE and
     * Tracker.GENERAL_ID.
     */
    public static void trackEvent(String category, String action, String label, long value) {
        sTracker.sendEvent(category, action, label, value, Tracker.GENERAL_TYPE, Tracker.GENERAL_ID);
    }
}
