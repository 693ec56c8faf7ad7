/*
 * Activates one voucher for the signed-in user from a background IntentService and, on request,
 * opens that voucher's detail screen afterwards. onHandleIntent reads the voucher id and an "open
 * after" flag from the intent extras and hands them to activateVoucherCall. That method asks the
 * application's offers data provider to activate the voucher for the id from AccountHelper. On
 * success, the detail screen opens only when the response is ok, the flag was set and the response
 * carries a non-empty action. Failures are not acted on.
 */
package mcdonalds.voucher.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.voucher.activity.VoucherDetailActivity;

public class ActivateVoucherService extends IntentService {

    public static final String BUNDLE_ACTIVATE_VOUCHER_ID = "bundle_activate_voucher_id";
    public static final String BUNDLE_OPEN_VOUCHER_AFTER = "bundle_open_voucher_after";

    public ActivateVoucherService() {
        super("ActivateVoucherService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String voucherId = intent.getStringExtra(BUNDLE_ACTIVATE_VOUCHER_ID);
        // A missing flag defaults to false, so callers that only activate never open a screen.
        final boolean openVoucherAfter = intent.getBooleanExtra(BUNDLE_OPEN_VOUCHER_AFTER, false);
        activateVoucherCall(voucherId, openVoucherAfter);
    }

    private void activateVoucherCall(String voucherId, final boolean openVoucherAfter) {
        // The application context must be a McdonaldsDataProvider; any other application class
        // makes this cast throw ClassCastException.
        OffersDataProvider offersDataProvider = ((McdonaldsDataProvider) getApplicationContext()).getOffersDataProvider();
        try {
            offersDataProvider.voucherActivation(AccountHelper.getUserID(), voucherId, this, new DataProviderListener<SimpleResponse>() {
                @Override
                public void onSuccess(SimpleResponse voucherActivationResult) {

                    // All three conditions must hold, e.g. an ok response with an empty action
                    // opens nothing even when the flag is true.
                    if (voucherActivationResult.getOk() && openVoucherAfter && !TextUtils.isEmpty(voucherActivationResult.getAction())) {
                        Intent intent = new Intent(getApplicationContext(), VoucherDetailActivity.class);
                        // The id handed to the detail screen is the response's action value, not
                        // the voucherId that was sent.
                        intent.putExtra("extra_voucher_id", voucherActivationResult.getAction());
                        try {
                            // The activity starts through a PendingIntent with request code 0; its
                            // extras replace an earlier activation's. A cancelled intent is only logged.
                            PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(DataProviderError exceptionEntity) {

                }

            });
        } catch (ServiceException e) {
            // A ServiceException is only printed; neither listener method runs, so no screen
            // opens.
            e.printStackTrace();
        }
    }
}
