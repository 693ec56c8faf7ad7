package com.radiusnetworks.campaignkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.radiusnetworks.campaignkit.configuration.Configuration;
import com.radiusnetworks.proximity.ProximityKitBeacon;
import com.radiusnetworks.proximity.ProximityKitBeaconRegion;
import com.radiusnetworks.proximity.ProximityKitGeofenceRegion;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;

/**
 * CampaignKit as the app drives it: the manager reads CampaignKit.properties, syncs with the campaign
 * stand-in server after each Proximity Kit sync, and is handed beacons and geofences as the Proximity
 * Kit SDK would hand them.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignKitManagerTest {

    private static final String UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

    private CampaignKitManager manager;
    private final Recorder notifier = new Recorder();

    /** Like the app's notifier: records what it is told and sets each found campaign viewed. */
    private class Recorder implements CampaignKitNotifier {
        final List<String> found = new CopyOnWriteArrayList<String>();
        final List<String> places = new CopyOnWriteArrayList<String>();
        final BlockingQueue<String> syncs = new LinkedBlockingQueue<String>();

        @Override
        public void didFindCampaign(Campaign campaign) {
            found.add(campaign.getId());
            manager.setCampaignViewed(campaign);
        }

        @Override
        public void didDetectPlace(Place place, CKEventType eventType) {
            places.add(eventType + " " + place.getPlaceType() + " " + place.getId());
        }

        @Override
        public void didSync() {
            syncs.add("synced");
        }

        @Override
        public void didFailSync(Exception e) {
            syncs.add("failed");
        }
    }

    @Before
    public void startAsTheAppDoes() throws Exception {
        // A new app process for each test: the SDKs' singletons start empty
        Launcher.clearCampaignSdks();
        manager = CampaignKitManager.getInstanceForApplication(RuntimeEnvironment.getApplication());
        manager.setNotifier(notifier);
        manager.start();
        assertEquals("synced", notifier.syncs.poll(10, TimeUnit.SECONDS));
    }

    @After
    public void stop() {
        manager.stop();
    }

    @Test
    public void eachProximityKitSyncFetchesTheKitsCampaigns() throws Exception {
        assertEquals(Arrays.asList("101", "102", "103", "105", "106"), activeIds());
        Campaign coffee = active("101");
        assertEquals("Free coffee", coffee.getTitle());
        assertEquals("5001", coffee.getAttributes().get("campaignId"));
        assertEquals(2.0, coffee.getTriggerDistance(), 0);
        // 106 links content the kit doesn't have: it syncs with none
        assertNull(active("106").getTitle());

        manager.sync();
        assertEquals("synced", notifier.syncs.poll(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("101", "102", "103", "105", "106"), activeIds());
    }

    @Test
    public void aRefusedSyncFailsAndKeepsTheSavedCampaigns() throws Exception {
        Configuration config = manager.getConfiguration();
        manager.setConfiguration("not-the-token", config.getCKKitURL(), config.getPKLicenseKey(),
                config.getPKKitURL(), config.getPKAnalyticsURL());
        manager.sync();
        assertEquals("failed", notifier.syncs.poll(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("101", "102", "103", "105", "106"), activeIds());
    }

    @Test
    public void aBeaconWithinTheTriggerDistanceFindsItsActiveCampaignOnce() {
        // Place 11 has 101 (within 2 m), the expired 104 and 105, which has not started yet
        manager.didRangeBeaconsInRegion(beacons(-85, "[11]"), region());
        assertEquals(Collections.emptyList(), notifier.found);
        assertEquals(Arrays.asList("CKEventDidRangeBeacons Beacon 11"), notifier.places);

        manager.didRangeBeaconsInRegion(beacons(-59, "[11]"), region());
        manager.didRangeBeaconsInRegion(beacons(-59, "[11]"), region());
        assertEquals(Arrays.asList("101"), notifier.found);
        assertEquals("101", manager.getFoundCampaigns().get(0).getId());
    }

    @Test
    public void anEnteredGeofenceFindsItsCampaignAlsoWhenItArrivesBySync() throws Exception {
        manager.didEnterGeofence(geofence("[21]"));
        assertEquals(Arrays.asList("102"), notifier.found);
        assertEquals(Arrays.asList("CKEventDidEnterRegion Geofence 21"), notifier.places);

        // While the device is inside, a campaign for this place that is new to the app is found at sync
        manager.getCampaignMap().remove("102");
        manager.sync();
        assertEquals("synced", notifier.syncs.poll(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("102", "102"), notifier.found);
    }

    @Test
    public void aGeofenceOfTwoPlacesFindsTheCampaignsOfBoth() {
        manager.didEnterGeofence(geofence("[11,21]"));
        assertEquals(Arrays.asList("101", "102"), new ArrayList<String>(new TreeSet<String>(notifier.found)));
    }

    @Test
    public void foundViewedAndFulfilledGoOutAsAnalyticsEvents() throws Exception {
        long start = System.currentTimeMillis();
        Campaign drive = active("103");
        assertFalse("not found yet", manager.setCampaignViewed(drive));
        assertFalse("not found yet", manager.setCampaignFulfilled(drive, null));

        manager.didRangeBeaconsInRegion(beacons(-59, "[11]"), region());
        // 101 is fulfilled at place 12
        manager.didRangeBeaconsInRegion(beacons(-70, "[12]"), region());
        Campaign coffee = manager.getCampaign("101");
        assertTrue(coffee.isViewed());
        assertTrue(coffee.isFulfilled());
        assertFalse("once", manager.setCampaignFulfilled(coffee, coffee.foundAt()));
        assertEquals(Arrays.asList("found 101 at 11", "viewed 101 at 11", "fulfilled 101 at 12"), Backend.campaignEvents(start, 3));
    }

    private Campaign active(String id) {
        for (Campaign c : manager.getActiveCampaigns()) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        return null;
    }

    private List<String> activeIds() {
        List<String> ids = new ArrayList<String>();
        for (Campaign c : manager.getActiveCampaigns()) {
            ids.add(c.getId());
        }
        return new ArrayList<String>(new TreeSet<String>(ids));
    }

    private static ProximityKitBeaconRegion region() {
        return new ProximityKitBeaconRegion("Restaurant", Identifier.parse(UUID), null, null,
                Collections.singletonMap("ck_place_ids", "[11,12]"));
    }

    /** One beacon at the given place, sending at -59 dBm at 1 m, received at rssi. */
    private static List<ProximityKitBeacon> beacons(int rssi, String placeIds) {
        Beacon beacon = new Beacon.Builder().setId1(UUID).setId2("1").setId3(placeIds.replaceAll("\\D", ""))
                .setTxPower(-59).setRssi(rssi).build();
        return Collections.singletonList(new ProximityKitBeacon(beacon, "Counter",
                Collections.singletonMap("ck_place_ids", placeIds)));
    }

    private static ProximityKitGeofenceRegion geofence(String placeIds) {
        return new ProximityKitGeofenceRegion("restaurant-21", Collections.singletonMap("ck_place_ids", placeIds));
    }
}
