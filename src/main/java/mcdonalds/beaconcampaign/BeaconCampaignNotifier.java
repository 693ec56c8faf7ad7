/*
 * Receives campaign manager callbacks and turns active campaigns into local notifications. It
 * records which campaign ids have been seen in private shared preferences. The constructor starts
 * or stops the manager according to a stopped flag persisted through AccountHelper, and start()
 * registers this object as the notifier so callbacks can reach it. didDetectPlace records the most
 * recent place, and sendCampaignFulfilled needs that place before it reports anything.
 */
package mcdonalds.beaconcampaign;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.radiusnetworks.campaignkit.Campaign;
import com.radiusnetworks.campaignkit.CampaignKitManager;
import com.radiusnetworks.campaignkit.CampaignKitNotifier;
import com.radiusnetworks.campaignkit.Place;

import java.util.Map;

import mcdonalds.core.lib.notification.McdonaldsNotificationBuilder;
import mcdonalds.dataprovider.base.component.AccountHelper;

public class BeaconCampaignNotifier implements CampaignKitNotifier {

	private static final String PREFERENCE_BEACON_CAMPAIGN = "preference_beacon_campaign";
	/**
	 * The numeric campaign id is appended to form one key per campaign, for example campaign 7
	 * gives this prefix followed by "7".
	 */
	private static final String PREFERENCE_SAVED_CAMPAIGN_ID = "preference_camapaign_id_";

	private Context mApplicationContext;
	private boolean mBeaconNotificationIsActive = true;
    private SharedPreferences mPreference;
    /**
     * Replaced on every start() or stop(), and the constructor always calls one of them.
     */
    private CampaignKitManager mManager;
	/**
	 * Stays null until the first place detection, and until then fulfilment requests are ignored.
	 */
	private Place mLastPlace;

    /**
     * Passed as the notification id for every message type other than 2.
     */
    private static final int NOTIFICATION_ID_MESSAGE_TYPE_1 = 3;
    private static final int NOTIFICATION_ID_MESSAGE_TYPE_2 = 4;

	public BeaconCampaignNotifier(Context applicationContext)
	{
		mApplicationContext = applicationContext;
        mPreference = mApplicationContext.getSharedPreferences(PREFERENCE_BEACON_CAMPAIGN, Context.MODE_PRIVATE);

        if(AccountHelper.getBeaconCampaignStopped())
        {
            stop();
        }
        else
        {
            start();
        }
    }

    private void saveFoundCampaign(int campaign)
    {
        SharedPreferences.Editor editor = mPreference.edit();

        editor.putBoolean(PREFERENCE_SAVED_CAMPAIGN_ID + campaign , true);

        // commit() writes synchronously, so the seen marker is stored before the notification is
        // raised.
        editor.commit();
    }

    private boolean campaignFound(int campaign)
    {
        // An id that was never saved reads as false, meaning not yet seen.
        return mPreference.getBoolean(PREFERENCE_SAVED_CAMPAIGN_ID + campaign, false);
    }

    @Override
    public void didFindCampaign(Campaign campaign) {
        Map<String,String> attrs = campaign.getAttributes();
        // A campaign without content has no attributes and nothing to show
        if (attrs == null) {
            return;
        }
        String messageType = attrs.get("messageType");
        String campaignID = attrs.get("campaignId");
        String url = attrs.get("clickURL");

        if (campaign.isActive() && mBeaconNotificationIsActive) {
            // If parsing fails, the value that failed stays 0. A failure on messageType also skips
            // the campaignId parse, so type 0 then falls into the default branch with id 0.
            int messageTypeInt = 0;
            int campaignIDInt = 0;
            try {
                messageTypeInt = Integer.parseInt(messageType);
                campaignIDInt = Integer.parseInt(campaignID);
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            Log.d("mcdTest","campaign active, showing id :: " + messageTypeInt);

            // Type 2 only notifies for campaigns already seen; other types notify once on first sight
            switch (messageTypeInt) {
                case 2:

                    // Type 2 never saves an id, so it notifies only when a non-type-2 campaign
                    // with the same campaignId was stored earlier. For example, type 1 with id 12
                    // seen first lets a later type 2 with id 12 notify, and it does so on each
                    // call.
                    if (campaignFound(campaignIDInt)) {
                        mManager.setCampaignViewed(campaign);
                        McdonaldsNotificationBuilder.generateNotification(mApplicationContext, campaign.getMessage(), campaign.getTitle(), url, campaign.getId(), NOTIFICATION_ID_MESSAGE_TYPE_2);
                    }
                    break;

                default:

                    // The first sighting of an id stores it and notifies once, and because the
                    // store persists, repeats stay silent across restarts.
                    if (!campaignFound(campaignIDInt)) {
                        saveFoundCampaign(campaignIDInt);
                        mManager.setCampaignViewed(campaign);
                        McdonaldsNotificationBuilder.generateNotification(mApplicationContext, campaign.getMessage(), campaign.getTitle(), url, campaign.getId(), NOTIFICATION_ID_MESSAGE_TYPE_1);
                    }
                    break;
            }
        }
    }

	@Override
	public void didDetectPlace(Place place, CKEventType eventType) {
		mLastPlace = place;
	}

	@Override
	public void didFailSync(Exception e) {
		e.printStackTrace();
	}

	@Override
	public void didSync() {}

    public void sendCampaignFulfilled(String id)
    {
        // All three must be present, otherwise the request is dropped without any feedback to the
        // caller.
        if (mManager != null &&
                mManager.getCampaign(id) != null &&
                mLastPlace != null) {
            mManager.setCampaignFulfilled(mManager.getCampaign(id), mLastPlace);
        }
    }

    public void stop() {
        // The manager is fetched again here because stop() can be the first call made from the
        // constructor.
        mManager = CampaignKitManager.getInstanceForApplication(mApplicationContext);
        mManager.stop();
        // The flag is persisted so that the next constructed notifier stays stopped.
        AccountHelper.saveBeaconCampaignStopped(true);
    }

    public void start() {
        mManager = CampaignKitManager.getInstanceForApplication(mApplicationContext);
        // The notifier is registered before start() so that early callbacks are delivered to this
        // object.
        mManager.setNotifier(this);
        mManager.start();
        AccountHelper.saveBeaconCampaignStopped(false);
    }
}
