/*
 * Claims one voucher for a given user from a background IntentService, with an optional location.
 * onHandleIntent takes the parcelable voucher, the user id and the location from the intent extras
 * and passes them to callVoucherClaim, which sends them to the application's offers data provider.
 * The listener ignores both the response and any failure, so the outcome is never reported back to
 * the caller.
 */
package mcdonalds.voucher.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.voucherwallet.Voucher;

public class VoucherClaimService extends IntentService {

    /**
     * Despite the key's text, this extra holds a whole parcelable Voucher, not an id string.
     */
    public static final String BUNDLE_VOUCHER = "bundle_voucher_id";
    public static final String BUNDLE_CLAIMED_LOCATION = "bundle_claimed_location";
    public static final String BUNDLE_USER_ID = "bundle_user_id";

    public VoucherClaimService() {
        super("VoucherClaimService");
    }

    @Override
    protected void onHandleIntent(Intent intent){

        Voucher voucher = intent.getParcelableExtra(BUNDLE_VOUCHER);
        String userId = intent.getStringExtra(BUNDLE_USER_ID);
        // The location may be absent; it is passed on as null without a check.
        Location location = intent.getParcelableExtra(BUNDLE_CLAIMED_LOCATION);

        // The voucher and the user id are required; a missing one throws IllegalArgumentException
        // before any request is made.
        if(voucher == null || userId == null) throw new IllegalArgumentException("Voucher id or user id is missing to claim the voucher");
        callVoucherClaim(voucher, userId, location);
    }

    private void callVoucherClaim(Voucher voucher, String userId, Location location){
        OffersDataProvider offersDataProvider = ((McdonaldsDataProvider) getApplicationContext()).getOffersDataProvider();
        try {
            offersDataProvider.claimVoucher(userId, voucher, location, this, new DataProviderListener<SimpleResponse>() {
                @Override
                public void onSuccess(SimpleResponse response) {

                }

                @Override
                public void onFail(DataProviderError exceptionEntity) {
                }
            });
        } catch (ServiceException e) {
            // A ServiceException is only printed; the claim is not retried.
            e.printStackTrace();
        }
    }
}
