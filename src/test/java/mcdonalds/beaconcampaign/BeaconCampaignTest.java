package mcdonalds.beaconcampaign;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.radiusnetworks.campaignkit.Campaign;
import com.radiusnetworks.campaignkit.CampaignKitManager;
import com.radiusnetworks.proximity.ProximityKitBeacon;
import com.radiusnetworks.proximity.ProximityKitBeaconRegion;
import com.radiusnetworks.proximity.ProximityKitGeofenceRegion;
import com.radiusnetworks.proximity.ProximityKitManager;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsApplication;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.start.activity.HomeWrapperActivity;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.voucher.service.VoucherWalletService;
import mcdonalds.webview.activity.CampaignActivity;

/**
 * Beacon campaigns from the program's start: the Application invokes "/BeaconCampaign", whose notifier
 * starts CampaignKit against the campaign stand-in server. Beacons and geofences are handed to the
 * manager as the Proximity Kit SDK hands them. Each test is a new app process: the SDKs' singletons
 * start empty, so the Application is created after they are cleared.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BeaconCampaignTest {

    private static final String UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

    private long start;
    private long fetchesBefore;
    private CampaignKitManager manager;
    private NotificationManager notifications;

    @Before
    public void startTheProgram() {
        Launcher.clearCampaignSdks();
        start = System.currentTimeMillis();
        fetchesBefore = kitFetches();
        McdonaldsApplication app = Launcher.app();
        manager = CampaignKitManager.getInstanceForApplication(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void endProcess() {
        Launcher.clearCampaignSdks();
    }

    @Test
    public void theProgramsStartSyncsTheKitsCampaigns() throws Exception {
        assertEquals(asList("101", "102", "103", "105", "106"), synced());
        assertFalse(AccountHelper.getBeaconCampaignStopped());
    }

    @Test
    public void aBeaconOrGeofenceAtTheCampaignsPlaceShowsItsNotificationOncePerCampaign() throws Exception {
        synced();
        // 101 at place 11, within its 2 m
        manager.didRangeBeaconsInRegion(beacons("[11]"), region());
        Notification coffee = shadowOf(notifications).getNotification(3);
        assertEquals("Free coffee", shadowOf(coffee).getContentTitle());
        assertEquals("Show this at the counter for a free coffee with your meal.", shadowOf(coffee).getContentText());
        Intent[] opens = shadowOf(coffee.contentIntent).getSavedIntents();
        assertEquals("/Voucher", opens[opens.length - 1].getStringExtra(HomeWrapperActivity.INTENT_KEY_OPEN_URL));
        assertEquals("101", opens[opens.length - 1].getStringExtra("key_notification_tracking_id"));

        // 102 at geofence 21: shown once, not when it is found again on coming back
        notifications.cancelAll();
        manager.didEnterGeofence(geofence());
        assertEquals("Welcome in", shadowOf(shadowOf(notifications).getNotification(3)).getContentTitle());
        notifications.cancelAll();
        manager.didExitGeofence(geofence());
        manager.didEnterGeofence(geofence());
        // 103's message type 2 shows only for a campaign seen before; 106 has no content to show
        manager.didRangeBeaconsInRegion(beacons("[31]"), region());
        manager.didRangeBeaconsInRegion(beacons("[41]"), region());
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(asList("found 101 at 11", "viewed 101 at 11", "found 102 at 21", "viewed 102 at 21",
                "found 102 at 21", "found 103 at 31", "found 106 at 41"), Backend.campaignEvents(start, 7));
    }

    @Test
    public void tappingTheNotificationOpensItsUrlAndFulfilsTheCampaign() throws Exception {
        synced();
        manager.didRangeBeaconsInRegion(beacons("[11]"), region());
        Campaign coffee = manager.getCampaign("101");
        assertFalse(coffee.isFulfilled());

        Intent tapped = tap();
        assertEquals("/Voucher", tapped.getStringExtra(HomeWrapperActivity.INTENT_KEY_OPEN_URL));
        Launcher.bindable(VoucherWalletService.class);
        Robolectric.buildActivity(HomeWrapperActivity.class, tapped).setup();

        assertTrue(coffee.isFulfilled());
        assertEquals(asList("found 101 at 11", "viewed 101 at 11", "fulfilled 101 at 11"), Backend.campaignEvents(start, 3));

        // 102's notification opens its campaign page in the campaign screen
        manager.didEnterGeofence(geofence());
        HomeWrapperActivity wrapper = Robolectric.buildActivity(HomeWrapperActivity.class, tap()).setup().get();
        Intent page = shadowOf(wrapper).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://apps.burgerchain.example/fi/app/webapp/?webAppUrl=https://app.campaign.example/new-burgers/", page.getStringExtra("ACTIVITY_URL"));
    }

    /** Taps the notification shown: it starts the launcher with HomeWrapperActivity on top, whose intent this is. */
    private Intent tap() throws Exception {
        shadowOf(notifications).getNotification(3).contentIntent.send();
        Intent tapped = null;
        for (Intent started; (started = shadowOf(Launcher.app()).getNextStartedActivity()) != null; ) {
            if (started.getComponent().getClassName().equals(HomeWrapperActivity.class.getName())) {
                tapped = started;
            }
        }
        return tapped;
    }

    @Test
    public void optOutStopsTheCampaignsUntilOptInAlsoAfterARestart() throws Exception {
        synced();
        // The device syncs often, to be seen within the test
        manager.setSyncInterval(200);
        ModuleManager.getManager().mapModuleInvokeUrl("/BeaconCampaign/optIn");
        long before = kitFetches();
        Launcher.waitUntil("syncs", () -> kitFetches() >= before + 2);

        // As the campaign web page does
        ModuleManager.getManager().mapModuleInvokeUrl("/BeaconCampaign/optOut");
        assertTrue(AccountHelper.getBeaconCampaignStopped());
        long stopped = assertNoSyncs();

        // A started manager syncs at once: after the restart it stays stopped
        endProcess();
        restart();
        Thread.sleep(1500);
        assertEquals(stopped, kitFetches());

        ModuleManager.getManager().mapModuleInvokeUrl("/BeaconCampaign/optIn");
        assertFalse(AccountHelper.getBeaconCampaignStopped());
        Launcher.waitUntil("a sync", () -> kitFetches() > stopped);
    }

    /** Android starts the app again in a new process: a new Application on the same data. */
    private static void restart() {
        Application app = new McdonaldsApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, Launcher.app().getBaseContext()));
        app.onCreate();
    }

    /** No kit fetches for a second, once a sync already under way has ended; how many there were. */
    private static long assertNoSyncs() {
        return Launcher.settled(BeaconCampaignTest::kitFetches);
    }

    /**
     * Waits for the first campaign sync to end; the ids of the synced campaigns. The sync fills the
     * campaigns on the SDK's sync thread: they are read, and beacons handed, once it is done.
     */
    private List<String> synced() throws Exception {
        Launcher.waitUntil("the campaign sync", () -> kitFetches() > fetchesBefore);
        ExecutorService syncThread = ReflectionHelpers.getField(ProximityKitManager.getInstanceForApplication(Launcher.app()), "executor");
        syncThread.submit(() -> { }).get(30, TimeUnit.SECONDS);
        List<String> ids = new ArrayList<String>();
        for (Campaign c : manager.getActiveCampaigns()) {
            ids.add(c.getId());
        }
        return new ArrayList<String>(new TreeSet<String>(ids));
    }

    private static ProximityKitBeaconRegion region() {
        return new ProximityKitBeaconRegion("Restaurant", Identifier.parse(UUID), null, null,
                Collections.singletonMap("ck_place_ids", "[11,12,31,41]"));
    }

    /** A beacon of the given places about 1 m away (sending -59 dBm at 1 m, received at -59). */
    private static List<ProximityKitBeacon> beacons(String placeIds) {
        Beacon beacon = new Beacon.Builder().setId1(UUID).setId2("1").setId3(placeIds.replaceAll("\\D", ""))
                .setTxPower(-59).setRssi(-59).build();
        return Collections.singletonList(new ProximityKitBeacon(beacon, "Counter",
                Collections.singletonMap("ck_place_ids", placeIds)));
    }

    private static ProximityKitGeofenceRegion geofence() {
        return new ProximityKitGeofenceRegion("restaurant-21", Collections.singletonMap("ck_place_ids", "[21]"));
    }

    /** How many times the campaign server gave out kit 42. */
    private static long kitFetches() {
        try {
            return new JSONObject(Backend.state("app.campaign.example")).getJSONObject("kitRequests").optLong("42");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
