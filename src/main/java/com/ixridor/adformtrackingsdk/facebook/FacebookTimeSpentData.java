package com.ixridor.adformtrackingsdk.facebook;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Time spent in the app, counted in sessions. A session goes on across short pauses, each counted
 * as an interruption, and ends when the app comes back after more than SESSION_TIMEOUT away; its
 * length is then logged as one event through the bridge.
 */
public class FacebookTimeSpentData implements Serializable {
    public static final String EVENT_NAME_DEACTIVATED_APP = "fb_mobile_deactivate_app";
    public static final String EVENT_PARAM_INTERRUPTIONS = "fb_mobile_app_interruptions";
    public static final String EVENT_PARAM_TIME_BETWEEN_SESSIONS = "fb_mobile_time_between_sessions";
    public static final long SESSION_TIMEOUT = 60 * 1000;

    private boolean isAppActive;
    private long lastResumeTime = -1;
    private long lastSuspendTime = -1;
    private long millisecondsSpentInSession;
    private int interruptionCount;

    /**
     * Receives the logged events: name, value to sum (seconds) and parameters.
     */
    public interface DBBridge {
        void addEvent(String eventName, Double duration, HashMap<String, Object> params);
    }

    /**
     * Only a resume that follows a suspend ends or continues the session; a first resume, or one
     * after the app was closed without a suspend, just starts counting.
     */
    void onResume(DBBridge bridge, long now) {
        if (!isAppActive && lastSuspendTime != -1) {
            long timeAway = now - lastSuspendTime;
            if (timeAway > SESSION_TIMEOUT) {
                logSession(bridge, timeAway);
            } else {
                interruptionCount++;
            }
        }
        lastResumeTime = now;
        isAppActive = true;
    }

    void onSuspend(long now) {
        if (isAppActive) {
            millisecondsSpentInSession += now - lastResumeTime;
            lastSuspendTime = now;
            isAppActive = false;
        }
    }

    /**
     * Logs the session's length and interruptions and the time away in seconds, then starts a new
     * session.
     */
    private void logSession(DBBridge bridge, long timeAway) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(EVENT_PARAM_INTERRUPTIONS, interruptionCount);
        params.put(EVENT_PARAM_TIME_BETWEEN_SESSIONS, timeAway / 1000);
        bridge.addEvent(EVENT_NAME_DEACTIVATED_APP, (double) (millisecondsSpentInSession / 1000), params);
        millisecondsSpentInSession = 0;
        interruptionCount = 0;
    }
}
