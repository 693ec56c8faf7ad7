/*
 * Receives push callbacks from the GCM client library. getSenderIds supplies the configured sender
 * id, onRegistered stores a new registration id and reports it to the server through GCMHelper,
 * and onMessage decodes a push into a notification and a tag manager event. The keys for the
 * title, message, extras and tracking id come from the configuration provider, so the application
 * context must be a McdonaldsDataProvider.
 */
package mcdonalds.core.lib.service.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import mcdonalds.core.lib.notification.McdonaldsNotificationBuilder;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.model.notification.NotificationMessageKeys;

/**
 * The Class GCMIntentService.
 * 
 * A service that handles push messages from Google Cloud Messaging.
 * 
 * 
 */
public class GCMIntentService extends GCMBaseIntentService {

    private String mRegisteredId;
    /**
     * Every notification is posted with this same id, so a new push replaces the notification
     * still shown from the previous one.
     */
    private int mNotificationId = 2;
    private static final String TARGET_URL_CHRISTMAS = "http://apps.example/se/app/webapp/?webAppUrl=http://campaign.example/kompisjul-2012/?in-app";
    private static final String CODE_STRING_CHRISTMAS = "jul";
    private static final String CODE_STRING_GO_N_GET = "g&g";

    @Override
    protected void onError(Context context, String errorId) {

        // Errors are ignored.
    }

    @Override
    protected String[] getSenderIds(Context context) {

        String senderId = ((McdonaldsDataProvider) context.getApplicationContext()).getConfiguration().getKey("GCM_SENDER_ID");
        String[] ids = {senderId};
        return ids;
    }

    @Override
    protected void onMessage(Context context, Intent intent) {

        NotificationMessageKeys notificationMessageKeys = ((McdonaldsDataProvider) context.getApplicationContext()).getConfigurationDataProvider().getNotificationMessageKeys();

        // Any of these extras is null when the push lacks its key, and each decode below is
        // skipped for null.
        String title = intent.getStringExtra(notificationMessageKeys.getTitleKey());
        String message = intent.getStringExtra(notificationMessageKeys.getMessageKey());
        String urlExtras = intent.getStringExtra(notificationMessageKeys.getExtrasKey());

        Log.e("PUSH", "intent: " + intent.toString());
        Log.e("PUSH", "extras: " + intent.getExtras().toString());


        try {

            // URLDecoder turns escapes such as "%20" and "+" into spaces. A malformed escape
            // throws IllegalArgumentException, which skips the notification.
            if (message != null) {
                message = URLDecoder.decode(message, "utf-8");
            }
            if (title != null) {
                title = URLDecoder.decode(title, "utf-8");
            }
            if (urlExtras != null) {
                urlExtras = URLDecoder.decode(urlExtras, "utf-8");
            }

            // The decoded extras string becomes the deep link that the notification opens; an
            // empty result makes the builder open the launcher intent alone.
            String targetUrl = ((McdonaldsDataProvider) context.getApplicationContext()).getConfigurationDataProvider().getNotificationDeepLinkUrl(urlExtras);
            String notificationTrackingId = getNotificationTrackingId(context, intent);
            // TODO hardcoded id fix
            McdonaldsNotificationBuilder.generateNotification(context, message, title, targetUrl, notificationTrackingId, mNotificationId);

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        }

        // This runs even when decoding failed, so the event may carry a title that is still
        // encoded or null. The message is decoded before the title, so a bad message leaves the
        // title undecoded.
        McdonaldsTagManager.pushEvent(context, "push", "push_received", title, context.getClass().getSimpleName(), 0);

    }


    @Override
    protected void onRegistered(Context context, String registrationId) {

        mRegisteredId = registrationId;

        Log.d("McdTest", "GCM : " + mRegisteredId);

        // Only a non-empty id is saved and sent. saveGCMId runs first so that sendGCMIdToServer
        // can read the id back through AccountHelper.getGCMId.
        if (mRegisteredId != null && !mRegisteredId.equals("")) {

            AccountHelper.saveGCMId(context, mRegisteredId);
            GCMHelper.sendGCMIdToServer(context);
        }


    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {

        // Unregistration is ignored.
    }


    /**
     * Maps the two fixed code strings to target URLs by exact match; null or any other string
     * yields an empty string.
     */
    public String getTargetUrlFromString(Context context, String extras) {
        String targetUrl = "";

        if (extras != null) {
            if (extras.equals(CODE_STRING_CHRISTMAS)) {
                targetUrl = GCMIntentService.TARGET_URL_CHRISTMAS;
            } else if (extras.equals(CODE_STRING_GO_N_GET)) {
                targetUrl = ((McdonaldsDataProvider) context.getApplicationContext()).getConfiguration().getUrl("APP_URL_GO_N_GET").toString();
            }

        }
        return targetUrl;
    }

    /**
     * Returns null when the push has no extra under the configured tracking key.
     */
    public String getNotificationTrackingId(Context context, Intent intent) {
        String key = ((McdonaldsDataProvider) context.getApplicationContext()).getConfigurationDataProvider().getNotificationTrackingKey();
        return intent.getStringExtra(key);
    }
}
