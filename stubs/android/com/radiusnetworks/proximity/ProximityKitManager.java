// Stand-in for Radius Networks' Proximity Kit SDK, a beacon and geofence SDK on the device (not served).
// It keeps the kit configuration and the sync notifier. sync() calls the sync notifier off the main
// thread, as the SDK does once it has its kit; start() syncs at once and then at the sync interval until
// stop(). The beacons and geofences the device would see are handed by the run straight to the app's
// range, monitor and geofence notifiers, so the stand-in does not keep those.
package com.radiusnetworks.proximity;

import android.content.Context;

import com.radiusnetworks.proximity.geofence.GooglePlayServicesException;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ProximityKitManager {

    private static ProximityKitManager instance;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ProximityKitSync");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> syncs;
    private int syncInterval = 60 * 60 * 1000;

    private String kitUrl;
    private String apiToken;
    private String analyticsUrl;

    private ProximityKitSyncNotifier syncNotifier;

    private ProximityKitManager() {
        // The beacon library's distance model (its default device), from RSSI and the beacon's power
        Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));
    }

    public static synchronized ProximityKitManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new ProximityKitManager();
        }
        return instance;
    }

    public void setProximityKitRangeNotifier(ProximityKitRangeNotifier notifier) {
    }

    public void setProximityKitSyncNotifier(ProximityKitSyncNotifier notifier) {
        syncNotifier = notifier;
    }

    public void setProximityKitMonitorNotifier(ProximityKitMonitorNotifier notifier) {
    }

    public void setProximityKitGeofenceNotifier(ProximityKitGeofenceNotifier notifier) {
    }

    public void setConfiguration(String kitUrl, String apiToken) {
        setConfiguration(kitUrl, apiToken, null);
    }

    public void setConfiguration(String kitUrl, String apiToken, String analyticsUrl) {
        this.kitUrl = kitUrl;
        this.apiToken = apiToken;
        this.analyticsUrl = analyticsUrl;
    }

    /** Used from the next start() on. */
    public void setSyncInterval(int milliseconds) {
        syncInterval = milliseconds;
    }

    public synchronized void start() {
        stop();
        syncs = executor.scheduleWithFixedDelay(this::doSync, 0, syncInterval, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (syncs != null) {
            syncs.cancel(false);
            syncs = null;
        }
    }

    public void sync() {
        executor.execute(this::doSync);
    }

    /** Geofences are watched by the device; under Robolectric the run hands them to the notifier. */
    public void enableGeofences() throws GooglePlayServicesException {
    }

    public void disableGeofences() {
    }

    /** The analytics URL and API token of the kit, for its analytics logger. */
    public String getAnalyticsUrl() {
        return analyticsUrl;
    }

    public String getApiToken() {
        return apiToken;
    }

    private void doSync() {
        ProximityKitSyncNotifier notifier = syncNotifier;
        if (notifier == null) {
            return;
        }
        if (kitUrl == null || apiToken == null) {
            notifier.didFailSync(new Exception("Proximity Kit is not configured"));
        } else {
            notifier.didSync();
        }
    }
}
