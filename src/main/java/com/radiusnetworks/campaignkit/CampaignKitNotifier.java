package com.radiusnetworks.campaignkit;

/**
 * The app's callback for CampaignKit: set with CampaignKitManager.setNotifier before the manager
 * starts.
 */
public interface CampaignKitNotifier {

    /**
     * What happened at a place reported through didDetectPlace.
     */
    public enum CKEventType {
        CKEventDidEnterRegion,
        CKEventDidExitRegion,
        CKEventDidDetectStateInside,
        CKEventDidDetectStateOutside,
        CKEventDidRangeBeacons
    }

    /**
     * The analytics events of a campaign. The names are the "event_type" values sent.
     */
    public enum CKAnalyticsType {
        found,
        viewed,
        fulfilled
    }

    /**
     * A beacon or geofence linked to an active campaign was detected. The found event is already
     * recorded, so the campaign can be set viewed here.
     */
    public void didFindCampaign(Campaign campaign);

    public void didDetectPlace(Place place, CKEventType eventType);

    /**
     * The campaigns were fetched from CampaignKit after a Proximity Kit sync.
     */
    public void didSync();

    public void didFailSync(Exception e);
}
