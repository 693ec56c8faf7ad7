/*
 * Adds one tag to the current user through the application's consumer data provider, running on
 * the IntentService worker thread. The outcome is reported as a local broadcast that AddTagLoader
 * listens for. The broadcast carries a success flag and one of the status-code strings declared
 * here.
 */
package mcdonalds.core.lib.service.tag;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;

/**
 * Used to add tag to user
 */
public class AddTagService extends IntentService {

    public static final String BUNDLE_RESPONSE_FROM_SERVER = "bundle_response_from_server";
    public static final String BUNDLE_SUCCESS_TO_ADD_TAG = "bundle_success_to_add_tag";
    public static final String BUNDLE_TAG_TO_ADD = "bundle_tag_to_add";

    /**
     * Action of the result broadcast; receivers filter on it, as AddTagLoader does in
     * onStartLoading.
     */
    public static final String ACTION_ADD_TAG = "action_add_tag";

    // code of response
    public static final String STATUS_CODE_SUCCESS = "200";
    public static final String STATUS_CODE_BAD_REQUEST = "400";
    public static final String STATUS_CODE_NOT_LOGGED_IN = "500";


    public AddTagService() {
        super("AddTagService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("MCDTEST", "starting service");
        String tagToAdd = intent.getStringExtra(BUNDLE_TAG_TO_ADD);
        callAddTagToUser(tagToAdd);
    }


    private void callAddTagToUser(String tagToAdd) {
        // When no user is logged in, the data provider is never called and the result reports
        // STATUS_CODE_NOT_LOGGED_IN with success false.
        if (AccountHelper.isLoggedIn()) {
            // The application object must be a McdonaldsDataProvider, since the cast is
            // unconditional.
            ConsumerDataProvider consumerDataProvider = ((McdonaldsDataProvider) getApplicationContext()).getConsumerDataProvider();
            consumerDataProvider.addTagToUser(tagToAdd, new DataProviderListener() {
                @Override
                public void onSuccess(Object object) {
                    sendResult(true, STATUS_CODE_SUCCESS);
                }

                @Override
                public void onFail(DataProviderError dataProviderError) {
                    // Every provider failure is reported as STATUS_CODE_BAD_REQUEST, whatever the
                    // DataProviderError holds.
                    sendResult(false, STATUS_CODE_BAD_REQUEST);
                }
            });
        } else {
            sendResult(false, STATUS_CODE_NOT_LOGGED_IN);
        }
    }

    /**
     * Both extras are always set, so a receiver reading them never falls back to its defaults.
     */
    private void sendResult(boolean isSuccess, String responseCode) {
        Intent addTagIntent = new Intent(ACTION_ADD_TAG);
        addTagIntent.putExtra(BUNDLE_RESPONSE_FROM_SERVER, responseCode);
        addTagIntent.putExtra(BUNDLE_SUCCESS_TO_ADD_TAG, isSuccess);
        LocalBroadcastManager.getInstance(this).sendBroadcast(addTagIntent);
    }
}
