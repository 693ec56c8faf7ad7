/*
 * Registers the device for push messages with the consumer backend each time an intent arrives,
 * sending the stored GCM id, user ID and session key. IntentService runs onHandleIntent on a
 * worker thread, and the provider's listener then updates the stored session: a new session key in
 * the response replaces the saved one, and certain status codes log the user out.
 */
package mcdonalds.core.account;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;

public class RegisterMobileService extends IntentService {
    public RegisterMobileService() {
        super("RegisterMobileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        registerMobileDevice();
    }

    private void registerMobileDevice() {

        // The application object must implement McdonaldsDataProvider, or this cast throws
        // ClassCastException.
        ConsumerDataProvider consumerDataProvider = ((McdonaldsDataProvider) getApplicationContext()).getConsumerDataProvider();
        try {
            consumerDataProvider.registerMobileDevice(RegisterMobileService.this,
                    AccountHelper.getGCMId(),
                    AccountHelper.getUserID(),
                    AccountHelper.getDpSessionKey(),
                    new DataProviderListener<Response>() {

                        @Override
                        public void onSuccess(Response data) {
                            double statusCode = data.getStatusData().getStatusCode();
                            // The key is saved only when the response carries a user with a
                            // non-empty key, so an empty key never overwrites the stored one.
                            if (data.getUser() != null && !TextUtils.isEmpty(data.getUser().getSessionKey()))
                                AccountHelper.saveDPSessionKey(data.getUser().getSessionKey());
                            // these status codes end the local session
                            if (statusCode == 404 || statusCode == 403 || statusCode == 404.1 || statusCode == 403.23 || statusCode == 403.22 || statusCode == 403.21 || statusCode == 403.25) {
                                // Codes are compared as doubles, so a sub-code such as 403.22 must
                                // match exactly, and 403.24 does not log out.
                                AccountHelper.logout();
                            }
                        }

                        @Override
                        public void onFail(DataProviderError error) {

                        }
                    }
            );
        } catch (ServiceException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
