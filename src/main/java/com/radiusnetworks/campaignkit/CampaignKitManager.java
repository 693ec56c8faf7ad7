/*
 * Adapts proximity events from a ProximityKitManager into campaign events for one app-wide
 * CampaignKitManager. Beacon ranging and geofence entry are matched against the campaigns held in
 * _campaigns; a matching campaign is marked detected, added to _triggeredCampaigns, recorded as
 * found, and passed to the CampaignKitNotifier. A sync callback pulls campaign JSON over HTTP,
 * merges it into _campaigns and persists state through CampaignKitRepository. Expired campaigns
 * are pruned from both collections before each matching pass. setNotifier must be called before
 * start(), because every callback uses _notifier without a null check.
 */
package com.radiusnetworks.campaignkit;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.radiusnetworks.campaignkit.configuration.Configuration;
import com.radiusnetworks.campaignkit.service.comm.HTTPRequestPoster;
import com.radiusnetworks.campaignkit.tools.DeviceUuidFactory;
import com.radiusnetworks.campaignkit.tools.MyLifecycleHandler;
import com.radiusnetworks.proximity.ProximityKitBeacon;
import com.radiusnetworks.proximity.ProximityKitBeaconRegion;
import com.radiusnetworks.proximity.ProximityKitGeofenceNotifier;
import com.radiusnetworks.proximity.ProximityKitGeofenceRegion;
import com.radiusnetworks.proximity.ProximityKitManager;
import com.radiusnetworks.proximity.ProximityKitMonitorNotifier;
import com.radiusnetworks.proximity.ProximityKitRangeNotifier;
import com.radiusnetworks.proximity.ProximityKitSyncNotifier;
import com.radiusnetworks.proximity.analytics.Analytics;
import com.radiusnetworks.proximity.geofence.GooglePlayServicesException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignKitManager implements ProximityKitRangeNotifier, ProximityKitSyncNotifier,
        ProximityKitMonitorNotifier, ProximityKitGeofenceNotifier {

    // TAG for debug.
    protected final static String TAG = "CampaignKitManager";

    /**
     * Static, so it is shared by every path through the class; getInstance() depends on it having
     * been set by a first getInstanceForApplication call.
     */
    private static Context _context;
    /**
     * Static and set once by the constructor; when true, _pkManager and _campaigns stay null, and
     * the public control methods turn into no-ops.
     */
    private static boolean errorWithConfiguration = false;
    // instance is retrieved with the below getInstance methods
    private static CampaignKitManager _instance;
    /**
     * Only setIsTesting() sets this; it must run before the first instance is created to affect
     * the configuration fallback.
     */
    private static boolean isTesting = false;
    // For notification callbacks
    private CampaignKitNotifier _notifier;
    /**
     * Cache of Place objects keyed by a kind prefix plus the source's toString(). A beacon, a
     * beacon region and a geofence with the same text therefore never share an entry.
     */
    private Map<String, Place> _places = new HashMap<String, Place>();
    /**
     * Holds the beacon that first triggered each campaign, in step with
     * _triggeredBeaconsCampaignIDs: index i of both lists describes the same trigger.
     */
    private ArrayList<ProximityKitBeacon> _triggeredBeacons = new ArrayList<ProximityKitBeacon>();
    /**
     * Each entry is the place-ID array parsed from that beacon's "ck_place_ids" attribute, or null
     * if it could not be parsed.
     */
    private ArrayList<int[]> _triggeredBeaconsCampaignIDs = new ArrayList<int[]>();
    /**
     * Campaigns that have been found. The getters, getCampaign and removeCampaign all read or edit
     * this list rather than _campaigns.
     */
    private ArrayList<Campaign> _triggeredCampaigns = new ArrayList<Campaign>();
    /**
     * Geofences the device has entered that fired at least one campaign; an entry is removed on
     * exit, so the next entry can fire again.
     */
    private ArrayList<ProximityKitGeofenceRegion> _triggeredGeofences = new ArrayList<ProximityKitGeofenceRegion>();
    private Context _applicationContext;
    private Configuration _config;
    private ProximityKitManager _pkManager;
    // complete list of active campaigns
    private HashMap<String, Campaign> _campaigns;

    protected CampaignKitManager(Context context) {
        _context = context;
        _applicationContext = _context.getApplicationContext();

        // Load configuration parameters
        try {
            // Any exception here, not only a parse failure, puts the manager in the unconfigured
            // state.
            _config = new Configuration();
            Log.e(TAG, "post-config. config = " + _config + ", errorWithConfiguration = " + errorWithConfiguration);
        } catch (Exception e) {
            // Setting a flag in the case of some type of configuration error, so that the success of the configuration
            // of the ProximityKitManager below is not required
            CampaignKitManager.errorWithConfiguration = true;
            // In testing, the flag is cleared again and a Configuration(true) is used instead, so
            // the ProximityKit setup below still runs.
            if (isTesting) {
                CampaignKitManager.errorWithConfiguration = false;
                _config = new Configuration(true);
            }
        }

        // only configure the ProximityKitManager if we've successfully parsed the Configuration
        if (!errorWithConfiguration) {
            // Adding lifecycle callbacks
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                ((Application) _applicationContext)
                        .registerActivityLifecycleCallbacks(new MyLifecycleHandler());
            }
            // Registers this object for all four notifier kinds, so every range, monitor, geofence
            // and sync event comes back into the methods below.
            _pkManager = ProximityKitManager.getInstanceForApplication(_applicationContext);
            _pkManager.setProximityKitRangeNotifier(this);
            _pkManager.setProximityKitSyncNotifier(this);
            _pkManager.setProximityKitMonitorNotifier(this);
            _pkManager.setProximityKitGeofenceNotifier(this);

            _pkManager.setConfiguration(_config.getPKKitURL(), _config.getPKLicenseKey(),
                    _config.getPKAnalyticsURL());

            // Created only on the configured path; on the error path _campaigns stays null.
            _campaigns = new HashMap<String, Campaign>();
        }
    }

    /**
     * Lazily builds the single instance. The context passed on later calls is ignored once
     * _instance exists.
     */
    public static CampaignKitManager getInstanceForApplication(Context context) {
        if (_instance == null) {
            _instance = new CampaignKitManager(context);
            // Persisted campaigns are loaded only when configuration succeeded, because only then
            // does _campaigns exist to receive them.
            if (!errorWithConfiguration) {
                CampaignKitRepository.getInstance(_context).loadAll();
            }
        }
        return _instance;
    }

    /**
     * Reuses the static _context, so this only works after getInstanceForApplication has been
     * called with a real context.
     */
    protected static CampaignKitManager getInstance() {
        return getInstanceForApplication(_context);
    }

    protected static void setIsTesting() {
        CampaignKitManager.isTesting = true;
    }

    //
    // Geofence Notifier
    //

    @Override
    public void didEnterGeofence(ProximityKitGeofenceRegion geofence) {
        Log.d(TAG, "didEnterGeofence. " + geofence.getRequestId());
        // The place is looked up again for each use, but after the first lookup it comes from the
        // _places cache.
        if (getPlaceForGeofenceRegion(geofence) != null) {
            _notifier.didDetectPlace(
                    getPlaceForGeofenceRegion(geofence),
                    CampaignKitNotifier.CKEventType.CKEventDidEnterRegion
            );
        }
        // check if any campaign should be triggered
        pruneAndReturnExpiredCampaigns();
        // Captured once before the loop: after the first matching campaign adds this geofence to
        // _triggeredGeofences, the other campaigns in the same pass still see false and can also
        // fire.
        boolean geofenceDetectedBefore = haveDetectedGeofenceAlready(geofence);
        for (Campaign c : _campaigns.values()) {

            if (c.isActive()) {
                if (c.canDetect()
                        && c.isConnectedToGeofence(geofence)
                        && !geofenceDetectedBefore) {
                    c.detect();

                    if (!campaignHasBeenTriggered(c)) {
                        // Rechecked inside the loop so that a second campaign firing in the same
                        // pass does not add the geofence twice.
                        if (!haveDetectedGeofenceAlready(geofence)) {
                            _triggeredGeofences.add(geofence);
                        }
                        _triggeredCampaigns.add(c);
                    }
                    callDidFindCampaign(c, getPlaceForGeofenceRegion(geofence));
                }
                // Redemption is checked for every active campaign, whether or not it fired here.
                // setCampaignFulfilled records it only for a campaign that was found, viewed at
                // least once and not yet fulfilled.
                if (c.checkIsConnectedToRedemptionPlace((String) geofence.getAttributes().get("ck_place_ids"))) {
                    setCampaignFulfilled(c, getPlaceForGeofenceRegion(geofence));
                }
            }
        }
    }

    @Override
    public void didExitGeofence(ProximityKitGeofenceRegion geofence) {
        Log.d(TAG, "didExitGeofence. " + geofence.getRequestId());
        if (getPlaceForGeofenceRegion(geofence) != null) {
            _notifier.didDetectPlace(
                    getPlaceForGeofenceRegion(geofence),
                    CampaignKitNotifier.CKEventType.CKEventDidExitRegion
            );
        }

        // Removing the geofence lets the next entry trigger connected campaigns again, and stops a
        // campaign that arrives by sync from firing for a geofence already left.
        if (haveDetectedGeofenceAlready(geofence)) {
            _triggeredGeofences.remove(geofence);
        }
    }

    @Override
    public void didDetermineStateForGeofence(int state, ProximityKitGeofenceRegion geofence) {
        Log.d(TAG, "didDetermineStateForGeofence. " + geofence.getRequestId());
        // Unlike the other callbacks, this one reports only geofences whose place is already
        // cached; it never builds a new Place.
        if (_places.containsKey("geofence-" + geofence.toString())) {
            // state 1 means inside
            _notifier.didDetectPlace(
                    getPlaceForGeofenceRegion(geofence),
                    state == 1 ? CampaignKitNotifier.CKEventType.CKEventDidDetectStateInside
                            : CampaignKitNotifier.CKEventType.CKEventDidDetectStateOutside
            );
        }
    }

    //
    // Monitor Notifier
    //

    @Override
    public void didEnterRegion(ProximityKitBeaconRegion region) {
        // The place is derived from the region and cached, so the repeat call in the argument is a
        // cache hit.
        if (getPlaceForBeaconRegion(region) != null) {
            _notifier.didDetectPlace(
                    getPlaceForBeaconRegion(region),
                    CampaignKitNotifier.CKEventType.CKEventDidEnterRegion
            );
        }
    }

    @Override
    public void didExitRegion(ProximityKitBeaconRegion region) {
        if (getPlaceForBeaconRegion(region) != null) {
            _notifier.didDetectPlace(
                    getPlaceForBeaconRegion(region),
                    CampaignKitNotifier.CKEventType.CKEventDidExitRegion
            );
        }
    }

    @Override
    public void didDetermineStateForRegion(int state, ProximityKitBeaconRegion region) {
        if (getPlaceForBeaconRegion(region) != null) {
            // state 1 means inside
            _notifier.didDetectPlace(
                    getPlaceForBeaconRegion(region),
                    state == 1 ? CampaignKitNotifier.CKEventType.CKEventDidDetectStateInside
                            : CampaignKitNotifier.CKEventType.CKEventDidDetectStateOutside
            );
        }
    }

    //
    // Range Notifier
    //

    @Override
    public void didRangeBeaconsInRegion(Collection<ProximityKitBeacon> beacons,
                                        ProximityKitBeaconRegion region) {

        // check if any campaign should be triggered
        pruneAndReturnExpiredCampaigns();
        // Keyed by the place's toString(), so several beacons that map to one place produce a
        // single CKEventDidRangeBeacons notification per callback.
        Map<String, Place> rangedPlaces = new HashMap<String, Place>();
        for (ProximityKitBeacon beacon : beacons) {
            Log.d(TAG, "didRangeBeaconsInRegion. campaigns: " + _campaigns.toString());
            for (Campaign c : _campaigns.values()) {
                Log.d(TAG, "didRangeBeaconsInRegion. campaign: " + c.toString());
                // A campaign fires only when all four hold. For example, a beacon at 2.5 m against
                // a trigger distance of 3.0 fires, while one at 3.5 does not.
                if (c.isActive()
                        && c.canDetect()
                        && c.isConnectedToBeacon(beacon)
                        && isWithinTriggerDistance(c, beacon)) {
                    Log.d(TAG, "triggering campaign: " + c.toString());
                    // Runs on every qualifying ranging pass; c.canDetect() is what limits repeats.
                    // The triggered bookkeeping below happens only the first time.
                    c.detect();

                    if (!campaignHasBeenTriggered(c)) {
                        _triggeredBeacons.add(beacon);
                        _triggeredBeaconsCampaignIDs.add(
                                parsePlaceIDs((String) beacon.getAttributes().get("ck_place_ids"))
                        );
                        _triggeredCampaigns.add(c);
                    }
                    // Called on every detection, not just the first, so the found analytics event
                    // and didFindCampaign repeat each time canDetect allows it.
                    callDidFindCampaign(c, getPlaceForBeacon(beacon));
                } else {
                    Log.d(
                            TAG, "(c.isActive() =" + c.isActive()
                                + ". c.canDetect() =" + c.canDetect()
                                + ". c.isConnectedToBeacon(beaconData) =" + c.isConnectedToBeacon(beacon)
                                + ". isWithinTriggerDistance(c,beacon) =" + isWithinTriggerDistance(c,beacon)
                                + ". distance =" + beacon.getDistance()
                    );
                }

                // Redemption is checked independently of the trigger test above, so a beacon
                // outside the trigger distance can still fulfil a campaign.
                if (c.isActive() && c.checkIsConnectedToRedemptionPlace(
                        (String) beacon.getAttributes().get("ck_place_ids")
                )) {
                    setCampaignFulfilled(c, getPlaceForBeacon(beacon));
                }
            }

            if (getPlaceForBeacon(beacon) != null) {
                rangedPlaces.put(getPlaceForBeacon(beacon).toString(), getPlaceForBeacon(beacon));
            }
        }

        getPlaceForBeaconRegion(region);

        // Places are reported only after all campaigns have been matched, so the notifier sees
        // campaign events before range events for the same callback.
        for (Place place : rangedPlaces.values()) {
            _notifier.didDetectPlace(place, CampaignKitNotifier.CKEventType.CKEventDidRangeBeacons);
        }
    }

    //
    // Sync Notifier
    //

    @Override
    public void didSync() {
        // Blocking HTTP fetch and JSON parse; null means either the request or the parsing failed.
        Map<String, Campaign> newCampaigns = getNewCampaigns();
        if (newCampaigns != null) {
            for (String campaignId : newCampaigns.keySet()) {
                Log.d(TAG, "didSync. newCampaignId = " + campaignId);

                // A new ID is inserted and may fire at once if the device is already inside a
                // connected geofence. An existing ID is updated in place, which keeps the same
                // object, so its entry in _triggeredCampaigns still matches.
                if (!_campaigns.containsKey(campaignId)) {
                    // look for campaigns that should be triggered
                    Campaign c = newCampaigns.get(campaignId);
                    _campaigns.put(campaignId, c);  // only add campaigns not already in the map

                    if (c.isActive() && c.canDetect() && campaignShouldBeTriggeredRightNow(c) != null) {
                        _triggeredCampaigns.add(c);
                        callDidFindCampaign(c, campaignShouldBeTriggeredRightNow(c));
                    }
                } else {
                    // Campaigns missing from the server response are not removed here; only expiry
                    // removes them.
                    _campaigns.get(campaignId).updateCampaign(
                            newCampaigns.get(campaignId)
                    );
                }
            }

            pruneAndReturnExpiredCampaigns();

            // State is persisted only after the merge and the prune, so the saved state excludes
            // expired campaigns.
            CampaignKitRepository.getInstance(_context).saveAll();

            _notifier.didSync();
        } else {
            _notifier.didFailSync(
                    new Exception("Failed to receive a non-null kit from CampaignKit.")
            );
            // On a failed fetch, the last saved state is reloaded and pruned so the manager keeps
            // working offline.
            CampaignKitRepository repository = CampaignKitRepository.getInstance(_context);
            repository.loadAll();
            pruneAndReturnExpiredCampaigns();
        }
    }

    @Override
    public void didFailSync(Exception e) {
        _notifier.didFailSync(e);
    }

    public void disableGeofences() {
        if (!errorWithConfiguration) {
            _pkManager.disableGeofences();
            Log.d(TAG, "geofences disabled.");
        }
    }

    public void enableGeofences() throws GooglePlayServicesException {
        if (!errorWithConfiguration) {
            _pkManager.enableGeofences();
            Log.d(TAG, "geofences enabled.");
        }
    }

    //
    // CampaignKitManager methods
    //

    public ArrayList<Campaign> getActiveCampaigns() {
        // Returns a copy of every campaign in _campaigns, active or not. If configuration failed,
        // _campaigns is null, and the caught exception turns into a null return.
        try {
            return new ArrayList<Campaign>(_campaigns.values());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<Campaign> getAllCampaigns() {
        try {
            // Returns a copy of the found campaigns only, the same contents as getFoundCampaigns.
            return new ArrayList<Campaign>(_triggeredCampaigns);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the campaign only if it has been found. An unknown ID looks up null, and
     * contains(null) is false unless the list holds a null.
     */
    public Campaign getCampaign(String id) {
        try {
            if (_triggeredCampaigns.contains(_campaigns.get(id))) {
                return _campaigns.get(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Campaign getCampaign(int id) {
        try {
            // The int is turned into its decimal text, so getCampaign(5) looks up the key "5".
            if (_triggeredCampaigns.contains(_campaigns.get("" + id))) {
                return _campaigns.get("" + id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<Campaign> getFoundCampaigns() {
        try {
            return new ArrayList<Campaign>(_triggeredCampaigns);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes the campaign only from the found list; it stays in _campaigns. The change is then
     * persisted.
     */
    public void removeCampaign(Campaign campaign) {
        _triggeredCampaigns.remove(campaign);
        CampaignKitRepository.getInstance(_context).saveAll();
    }

    public void removeCampaign(String id) {
        _triggeredCampaigns.remove(_campaigns.get(id));
        CampaignKitRepository.getInstance(_context).saveAll();
    }

    /**
     * doRecordAnalytics always returns true, so the result is true exactly when the found,
     * viewed-count and not-yet-fulfilled conditions hold.
     */
    public boolean setCampaignFulfilled(Campaign c, Place p) {
        return c.isFound() && c.getViewCount() > 0 && !c.isFulfilled()
                ? doRecordAnalytics(CampaignKitNotifier.CKAnalyticsType.fulfilled, c, p)
                : false;
    }

    /**
     * The viewed event is tied to the place where the campaign was found.
     */
    public boolean setCampaignViewed(Campaign c) {
        return c.isFound() && !c.isViewed()
                ? doRecordAnalytics(CampaignKitNotifier.CKAnalyticsType.viewed, c, c.foundAt())
                : false;
    }

    public void setNotifier(CampaignKitNotifier notifier) {
        _notifier = notifier;
    }

    /**
     * Passed straight to ProximityKit; ignored when configuration failed.
     */
    public void setSyncInterval(int milliseconds) {
        if (!errorWithConfiguration) {
            _pkManager.setSyncInterval(milliseconds);
        }
    }

    public void start() {
        if (!errorWithConfiguration) {
            _pkManager.start();
        }
    }

    /**
     * Checks _pkManager rather than the flag, so it is also a no-op when configuration failed.
     */
    public void stop() {
        if (_pkManager != null) {
            _pkManager.stop();
        }
    }

    public void sync() {
        if (!errorWithConfiguration) {
            _pkManager.sync();
        }
    }

    /**
     * The found event is recorded before the notifier is told, so the notifier can set the
     * campaign viewed.
     */
    protected void callDidFindCampaign(Campaign c, Place p) {
        // The found event is recorded first, so the notifier sees a campaign that is already
        // marked found.
        setCampaignFound(c, p);
        _notifier.didFindCampaign(c);
    }

    protected String getAnalyticsURL() {
        return _config.getPKAnalyticsURL();
    }

    protected String getAuthToken() {
        return _config.getPKLicenseKey();
    }

    protected HashMap<String, Campaign> getCampaignMap() {
        return _campaigns;
    }

    protected void setCampaignMap(HashMap<String, Campaign> campaigns) {
        if (campaigns != null) {
            this._campaigns = campaigns;
        }
    }

    protected Configuration getConfiguration() {
        return _config;
    }

    protected void setConfiguration(Configuration config) {
        if (config != null) {
            _config = config;
        }
    }

    /**
     * Takes the last "/"-separated segment of the CampaignKit URL as the kit number; for a URL
     * ending in "/42" this returns 42. String.split drops trailing empty parts, so "/42/" also
     * gives 42, but a non-numeric segment throws NumberFormatException.
     */
    protected int getKitId() {
        String[] stringArray = _config.getCKKitURL().split("/");
        String kitString = stringArray[stringArray.length - 1];
        return Integer.parseInt(kitString);
    }

    protected ProximityKitManager getPkManager() {
        return _pkManager;
    }

    protected ArrayList<Campaign> getTriggeredCampaigns() {
        return _triggeredCampaigns;
    }

    protected void setTriggeredCampaigns(ArrayList<Campaign> triggeredCampaigns) {
        if (triggeredCampaigns != null) {
            this._triggeredCampaigns = triggeredCampaigns;
        }
    }

    /**
     * Works in two passes so that nothing is removed from the map while its values are being
     * iterated, which would throw ConcurrentModificationException. The removed campaigns are
     * returned.
     */
    protected ArrayList<Campaign> pruneAndReturnExpiredCampaigns() {
        ArrayList<Campaign> toDelete = new ArrayList<Campaign>();
        for (Iterator<Campaign> campaignIterator = _campaigns.values().iterator();
             campaignIterator.hasNext(); ) {
            Campaign c = campaignIterator.next();
            if (c.isExpired()) {
                toDelete.add(c);
            }
        }
        for (Iterator<Campaign> campaignIterator = toDelete.iterator(); campaignIterator.hasNext(); ) {
            Campaign expired = campaignIterator.next();
            _triggeredCampaigns.remove(expired);
            _campaigns.remove(expired.getId());
        }

        return toDelete;
    }

    /**
     * Overwrites any campaign with the same ID.
     */
    protected void setCampaign(Campaign c) {
        _campaigns.put(c.getId(), c);
    }

    /**
     * Requires a configured _pkManager. A null analytics URL selects the two-argument ProximityKit
     * configuration instead of passing null.
     */
    protected void setConfiguration(String ckLicenseKey, String ckKitUrl,
                                    String pkLicenseKey, String pkKitUrl, String pkAnalyticsUrl) {
        _config = new Configuration(ckLicenseKey, ckKitUrl, pkLicenseKey, pkKitUrl, pkAnalyticsUrl);

        if (_config.getPKAnalyticsURL() == null) {
            _pkManager.setConfiguration(_config.getPKKitURL(), _config.getPKLicenseKey());
        } else {
            _pkManager.setConfiguration(_config.getPKKitURL(), _config.getPKLicenseKey(),
                    _config.getPKAnalyticsURL());
        }
    }

    private boolean campaignHasBeenTriggered(Campaign campaign) {
        // Treats a null list as "not triggered".
        return _triggeredCampaigns == null ? false : _triggeredCampaigns.contains(campaign);
    }

    /**
     * Returns the place of the first entered geofence connected to the campaign's places, or null.
     * This lets a campaign that arrives by sync fire at once when the device is already inside a
     * matching geofence.
     */
    private Place campaignShouldBeTriggeredRightNow(Campaign campaign) {
        // Only geofences entered and still inside, that is in _triggeredGeofences, are considered;
        // the first connected one wins.
        for (ProximityKitGeofenceRegion geofence : _triggeredGeofences) {
            if (campaign.isConnectedToGeofence(geofence)) {
                return getPlaceForGeofenceRegion(geofence);
            }
        }
        return null;
    }

    private boolean doRecordAnalytics(
            CampaignKitNotifier.CKAnalyticsType type, Campaign c, Place p) {
        Log.d(TAG, "recording analytics. " + type + " campaign = " + c.toString());
        AnalyticsEvent event;
        // Without a place, the event and the campaign's stored record carry no place ID.
        if (p == null) {
            event = new AnalyticsEvent(getKitId(), type, c.getIdAsInt());
            c.saveAnalyticRecord(type);
        } else {
            event = new AnalyticsEvent(getKitId(), type, c.getIdAsInt(), p.getIdAsInt());
            c.saveAnalyticRecord(type, p);
        }

        // record analytics event
        Analytics.getInstanceForApplication(_context).getAnalyticsLogger()
                .didTriggerAnalyticsEvent("campaign_kit_events", event.toJSONString());

        // Always returns true; the callers decide whether an event is recorded at all.
        return true;
    }

    private Map<String, Campaign> getNewCampaigns() {
        // The request sends the CampaignKit license key and a device UUID.
        final String urlString = _config.getCKKitURL();
        final String tokenHeader = _config.getCKLicenseKey();
        final String deviceUUID = new DeviceUuidFactory(_context).getDeviceUuid();
        final String ckVersion = "0.4.0-4-g98d7c0c";
        final String result = HTTPRequestPoster.sendGetRequestWithTokenAuthentication(
                urlString,
                tokenHeader,
                deviceUUID,
                ckVersion
        );
        JSONArray campaign_data;
        JSONArray content_data;

        if (result != null) {
            // parse json into internal data structures
            try {
                // Expects a top-level "linked" object holding a "campaigns" array and a "contents"
                // array; a missing key or a wrong type gives null.
                JSONObject jsonLinked = (JSONObject) (new JSONObject(result)).get("linked");
                campaign_data = (JSONArray) jsonLinked.get("campaigns");
                content_data = (JSONArray) jsonLinked.get("contents");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            Log.w(TAG, "CampaignKit GET Response = null");
            return null;
        }

        Map<String, Campaign> map = new HashMap<String, Campaign>();

        for (int i = 0; i < campaign_data.length(); i++) {
            Campaign c;
            try {
                // Each campaign is built with the whole contents array. One malformed campaign
                // makes the entire fetch return null, so a partial map is never returned.
                c = new Campaign(campaign_data.getJSONObject(i), content_data);
                Log.d(TAG, "adding campaign: " + c);
                // A duplicate ID in the response keeps the last campaign with that ID.
                map.put(c.getId(), c);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return map;
    }

    private Place getPlaceForBeacon(ProximityKitBeacon beacon) {
        Place place = _places.get("beacon-" + beacon.toString());
        // A null Place is not cached, so a beacon with no place is rebuilt on every lookup.
        if (place == null) {
            place = Place.placeFromBeacon(beacon);
            if (place != null) {
                _places.put("beacon-" + beacon.toString(), place);
            }
        }
        return place;
    }

    private Place getPlaceForBeaconRegion(ProximityKitBeaconRegion region) {
        Place place = _places.get("bregion-" + region.toString());
        if (place == null) {
            place = Place.placeFromBeaconRegion(region);
            if (place != null) {
                _places.put("bregion-" + region.toString(), place);
            }
        }
        return place;
    }

    private Place getPlaceForGeofenceRegion(ProximityKitGeofenceRegion region) {
        Place place = _places.get("geofence-" + region.toString());
        if (place == null) {
            place = Place.placeFromGeofenceRegion(region);
            if (place != null) {
                _places.put("geofence-" + region.toString(), place);
            }
        }
        return place;
    }

    private boolean haveDetectedGeofenceAlready(ProximityKitGeofenceRegion geofence) {
        return _triggeredGeofences.contains(geofence);
    }

    private boolean isWithinTriggerDistance(Campaign campaign, Beacon beacon) {
        // A campaign with no trigger distance accepts any distance. Otherwise the beacon's
        // estimated distance must not exceed it.
        return campaign.getTriggerDistance() == null
            || beacon.getDistance() <= campaign.getTriggerDistance();
    }

    private int[] parsePlaceIDs(String jsonString) {
        int[] ids;
        try {
            // The attribute is a JSON array text: "[3,7]" becomes {3, 7}, and a non-integer
            // element throws and yields null.
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray != null) {
                int len = jsonArray.length();
                ids = new int[len];
                for (int i = 0; i < len; i++) {
                    ids[i] = jsonArray.getInt(i);
                }
            } else {
                ids = null;
            }
        } catch (JSONException e) {
            Log.w(TAG, "JSONException while parsing Campaign IDs from iBeaconData");
            e.printStackTrace();
            ids = null;
        }
        return ids;
    }

    /**
     * Records the found analytics event, then sends it with the place, which may be null.
     */
    private boolean setCampaignFound(Campaign c, Place place) {
        return doRecordAnalytics(CampaignKitNotifier.CKAnalyticsType.found, c, place);
    }
}
