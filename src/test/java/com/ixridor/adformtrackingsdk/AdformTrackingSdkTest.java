package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.services.ReferrerReceiver;
import com.ixridor.adformtrackingsdk.utils.NetworkUtils;
import com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile;
import com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString;
import com.ixridor.mobile.contracts.tracking.MobileTrackingDataContract.MobileTrackingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mcdonalds.basic.Launcher;

/**
 * The SDK's public calls as the app makes them, with the app's context. Under Robolectric the
 * hidden WebView loads no page: the URL it is handed is the request, and its md is decoded here.
 * The SDK's packages are instrumented so that its clock is Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixridor.adformtrackingsdk")
public class AdformTrackingSdkTest {

    private static final int TRACK_ID = 4242;
    private Application app;

    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        // The SDK keeps its state in statics, which live as long as the process; each test starts
        // from a new process's state.
        ReflectionHelpers.setStaticField(AdformTrackingSdk.class, "handler", null);
        ReflectionHelpers.setStaticField(PersistentStorage.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NetworkUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(TrackPoint.class, "isLoaded", false);
        ReflectionHelpers.setStaticField(FBEvent.class, "isLoaded", false);
        ReflectionHelpers.setStaticField(FBEvent.class, "hasChanges", false);
        // The install referrer of a campaign link, as Play hands it to the SDK's receiver.
        new ReferrerReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "tpid%3D5550123%26utm_source%3Dcampaign"));
        AdformTrackingSdk.setAppName("BurgerApp");
    }

    @Test
    public void startTrackingSendsInstallThenStartWithDeviceData() throws Exception {
        AdformTrackingSdk.startTracking(app, TRACK_ID);

        String url = nextLoadedUrl(null);
        assertTrue(url, url.startsWith("https://tracker.example/mobile/trackpoint/?pm=4242&"));
        assertEquals("BurgerApp|Android|Download", pageName(url));
        MobileTrackingData data = md(url);
        assertEquals("MOBILE_APP_INSTALL", data.getEvent());
        assertEquals(app.getPackageName(), data.getData().getApplicationPackageName());
        assertEquals("25", data.getData().getBundleShortVersion());
        assertEquals("4.0.11", data.getData().getBundleVersion());
        assertEquals("android-1.1.4", data.getData().getSdk());
        assertEquals("5550123", data.getData().getTpId());
        assertEquals(4, data.getDevice().getDeviceType());
        assertEquals("fi-FI", data.getDevice().getLanguage()); // McdonaldsApplication sets the build's locale
        assertEquals(Build.MANUFACTURER, data.getDevice().getMake());
        assertEquals(Build.MODEL, data.getDevice().getModel());
        assertEquals(Build.VERSION.RELEASE, data.getDevice().getOsVersion());
        assertTrue(data.getDevice().getUserAgent().startsWith("Mozilla/"));
        assertEquals("[a1, " + app.getPackageName() + ", 25, 4.0.11]", data.getFacebookData().getExtinfoList().toString());
        // The embedded descriptors parse: text form and equality work.
        assertTrue(data.toString(), data.toString().contains("event: \"MOBILE_APP_INSTALL\""));
        assertEquals(data, MobileTrackingData.parseFrom(data.toByteArray()));

        // The next start of the same version sends no install.
        newProcess();
        AdformTrackingSdk.startTracking(app, TRACK_ID);
        url = nextLoadedUrl(null);
        assertEquals("BurgerApp|Android|Start", pageName(url));
        assertEquals("MOBILE_APP_START", md(url).getEvent());
    }

    @Test
    public void sendTrackPointGoesOutAfterTheQueuedPointsEachAfterThePreviousPage() throws Exception {
        AdformTrackingSdk.startTracking(app, TRACK_ID);
        AdformTrackingSdk.sendTrackPoint(new TrackPoint(778)); // no section name: dropped
        TrackPoint point = new TrackPoint(777); // as the campaign screen sends it
        point.setAppName("BurgerApp");
        point.setSectionName("JulScreen");
        AdformTrackingSdk.sendTrackPoint(point);

        String download = nextLoadedUrl(null);
        assertEquals("BurgerApp|Android|Download", pageName(download));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(download, shadowOf(webView()).getLastLoadedUrl());
        finishPage();
        String start = nextLoadedUrl(download);
        assertEquals("BurgerApp|Android|Start", pageName(start));
        finishPage();

        String url = nextLoadedUrl(start);
        assertTrue(url, url.startsWith("https://tracker.example/mobile/trackpoint/?pm=777&"));
        assertEquals("BurgerApp|Android|JulScreen", pageName(url));
        MobileTrackingData data = md(url);
        assertEquals("CUSTOM_APP_EVENT", data.getEvent());
        assertEquals("CUSTOM_APP_EVENTS", data.getFacebookData().getEvent());
        // With no stored events left, the point's own event goes alone
        assertEquals("[JulScreen]", eventNames(data));
        assertEquals("5550123", data.getData().getTpId());
    }

    @Test
    public void aSendWithoutNetworkStopsAndTheNextPointStartsItAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdformTrackingSdk.startTracking(app, TRACK_ID);
        MainHandler handler = ReflectionHelpers.getStaticField(AdformTrackingSdk.class, "handler");
        Launcher.waitUntil("the send to stop", 100, () -> "STOPPED".equals(ReflectionHelpers.getField(handler.sendService, "mStatus").toString()));
        assertNull(shadowOf(webView()).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        TrackPoint point = new TrackPoint(777);
        point.setSectionName("JulScreen");
        AdformTrackingSdk.sendTrackPoint(point);
        assertEquals("BurgerApp|Android|Download", pageName(nextLoadedUrl(null)));
    }

    @Test
    public void pauseKeepsTheQueueAndResumeLogsTheTimeSpentSession() throws Exception {
        AdformTrackingSdk.startTracking(app, TRACK_ID);
        AdformTrackingSdk.onResume(app);
        String download = nextLoadedUrl(null);
        finishPage();
        String start = nextLoadedUrl(download);
        // The start carries the stored activation event, then its own.
        assertEquals("[fb_mobile_activate_app, Start]", eventNames(md(start)));

        // A short pause is an interruption; after two minutes away the session has ended.
        AdformTrackingSdk.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AdformTrackingSdk.onResume(app);
        AdformTrackingSdk.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(start, shadowOf(webView()).getLastLoadedUrl());
        AdformTrackingSdk.onResume(app);

        // The start, unfinished at the pause, goes again with the kept and the new events.
        MobileTrackingData data = md(nextLoadedUrl(start));
        assertEquals("MOBILE_APP_START", data.getEvent());
        assertEquals("[fb_mobile_activate_app, fb_mobile_deactivate_app, Start]", eventNames(data));
        CustomEventsFile session = data.getFacebookData().getCustomEventsFile(1);
        assertEquals("{fb_mobile_app_interruptions=1, fb_mobile_time_between_sessions=120}", params(session));
        // The point's own entry is logged on the same clock, in seconds (the send may wait some
        // seconds for the SDK's thread on a busy machine; milliseconds would be 1000 times off).
        assertEquals(session.getLogTime(), data.getFacebookData().getCustomEventsFile(2).getLogTime(), 30);
    }

    /**
     * Runs the main looper until the SDK's WebView is handed a new URL, its clock moving on by 100 ms
     * at a time (for the referrer query's timer) while the SDK's own threads work in real time.
     */
    private static String nextLoadedUrl(String previous) {
        return Launcher.waitFor("a new URL after " + previous, 100, () -> {
            String url = shadowOf(webView()).getLastLoadedUrl();
            return url != null && !url.equals(previous) ? url : null;
        });
    }

    /** The page the SDK's WebView loads finishes, as the WebView reports it. */
    private static void finishPage() {
        WebView view = webView();
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    private static String pageName(String url) {
        return Uri.parse(url).getQueryParameter("ADFPageName");
    }

    private static String eventNames(MobileTrackingData data) {
        List<String> names = new ArrayList<String>();
        for (CustomEventsFile event : data.getFacebookData().getCustomEventsFileList())
            names.add(event.getEventName());
        return names.toString();
    }

    private static String params(CustomEventsFile event) {
        Map<String, String> params = new TreeMap<String, String>();
        for (KeyValueStringString param : event.getCustomParametersList())
            params.put(param.getKey(), param.getValue());
        return params.toString();
    }

    private static MobileTrackingData md(String url) throws Exception {
        String md = Uri.parse(url).getQueryParameter("md");
        assertNotNull(url, md);
        return MobileTrackingData.parseFrom(Base64.decode(md, Base64.DEFAULT));
    }

    private static WebView webView() {
        MainHandler handler = ReflectionHelpers.getStaticField(AdformTrackingSdk.class, "handler");
        Object networkLoader = ReflectionHelpers.getField(handler.sendService, "networkLoader");
        return ReflectionHelpers.getField(networkLoader, "webView");
    }
}
