/*
 * An IntentService whose intent handler takes no action, with one helper that asks the
 * application's consumer data provider for the user's data and another that rebroadcasts a Bundle
 * inside the app. The user-data request is keyed by the stored user ID and session key.
 */
package mcdonalds.account.settings.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;

public class GetUserService extends IntentService {

    /**
     * Action string of the local broadcast; receivers must register an IntentFilter with exactly
     * this value to get the result.
     */
    private static final String ACTION_GET_USER = "action_get_user";


    public GetUserService() {
        // IntentService uses this name for its worker thread.
        super("GetUserService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }


    private void callGetUser() {
        // The cast requires the Application class to implement McdonaldsDataProvider, otherwise it
        // throws ClassCastException.
        ConsumerDataProvider service = ((McdonaldsDataProvider)getApplicationContext()).getConsumerDataProvider() ;

        try {
            service.getUserData(this, AccountHelper.getUserID(), AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
                @Override
                public void onSuccess(Response result) {

                }

                @Override
                public void onFail(DataProviderError error) {

                }
            });
        } catch (ServiceException e) {
            // A ServiceException thrown while starting the request is only printed, so no listener
            // callback follows.
            e.printStackTrace();
        }
    }

    private void sendSuccessResult(Bundle bundle) {
        Intent intent = new Intent(ACTION_GET_USER);
        intent.putExtras(bundle);
        // LocalBroadcastManager delivers the intent only to receivers registered in this app's
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
