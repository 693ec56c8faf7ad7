/*
 * Android Service that keeps a SendService for its own lifetime and turns on WebView cookie
 * syncing when started. Binding is not offered, since onBind returns null.
 */
package com.ixridor.adformtrackingsdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixridor.adformtrackingsdk.utils.Utils;

/**
 * <p>
 * Use this class to register background service by adding
 * <pre><service android:name="SDK.TrackingBackgroundService"/></pre>
 * inside <application> tags in your AndroidManifest.xml file.
 * </p>
 */
@Deprecated
public class TrackingBackgroundService extends Service {
    private SendService sendService;
    private CookieSyncManager cookieSyncManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Utils.d("TrackingBackgroundService:onStartCommand");

        // SendService.start only logs when already running, so repeated start commands do not
        // restart the chain.
        sendService.start();
        cookieSyncManager = CookieSyncManager.createInstance(getApplicationContext());
        cookieSyncManager.startSync();
        CookieManager.getInstance().setAcceptCookie(true);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Utils.d("TrackingBackgroundService:onCreate");
        super.onCreate();
        // With a null DBBridge, sendTrackPoint, startingSend and endingSend skip their work, so
        // starting only runs the dependency setup.
        sendService = new SendService(getApplicationContext(), null);
    }

    @Override
    public void onDestroy() {
        Utils.d("TrackingBackgroundService:onDestroy");
        super.onDestroy();
        // Stopping clears the pending sends and calls onStopService on the SendService.
        sendService.stop();
    }
}
