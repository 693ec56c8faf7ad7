/*
 * Bound service that loads the current user's voucher wallet through the offers data provider,
 * keeps the latest array in mVouchers, and publishes results as ACTION_VOUCHER_WALLET local
 * broadcasts carrying the array and a from-cache flag. Clients bind with bindAndStart, reach the
 * instance through LocalBinder and call one of the get methods; results return only by broadcast,
 * never as return values. callVoucherWallet may answer first from the provider's cache and then
 * from the server, using a per-request flag to decide which answers are sent. Destroying the
 * service asks the configuration data provider to cancel requests registered for it.
 */
package mcdonalds.voucher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;

import mcdonalds.dataprovider.base.CachedAndDataProviderListener;
import mcdonalds.dataprovider.base.CachedResponse;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.model.voucherwallet.Voucher;

public class VoucherWalletService extends Service {

    /**
     * Shared by every request: null until the first wallet arrives, then replaced by each stored
     * response and reused by getLastVoucherWallet and the failure paths.
     */
    private Voucher[] mVouchers;
    private LocalBinder mLocalBinder = new LocalBinder();

    public static final String ACTION_VOUCHER_WALLET = "ACTION_VOUCHER_WALLET";
    public static final String BUNDLE_VOUCHERS = "BUNDLE_VOUCHERS";
    public static final String BUNDLE_RESPONSE_FROM_CACHE = "bundle_response_from_cache";

    public static void bindAndStart(Context context, ServiceConnection serviceConnection){
        Intent startServiceIntent = new Intent(context, VoucherWalletService.class);
        // Only binds with BIND_AUTO_CREATE; the service is created on the first bind and is not
        // started separately.
        context.bindService(startServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void unbind(Context context, ServiceConnection serviceConnection){
        context.unbindService(serviceConnection);
    }

    public void getVoucherWallet(){
        callVoucherWallet();
    }

    public void getVoucherWalletWithNoCache(){
        callVoucherWalletWithOnlyServerResponse();
    }

    /**
     * Answers from the stored array, flagged as cached, without a network call; with nothing
     * stored it falls back to a full load.
     */
    public void getLastVoucherWallet(){
        if(mVouchers != null){
            sendResult(mVouchers, true);
        } else {
            callVoucherWallet();
        }
    }

    /**
     * The vouchers argument can be null, and the broadcast then carries no array.
     */
    private void sendResult(Voucher[] vouchers, boolean fromCache) {
        Intent intent = new Intent(ACTION_VOUCHER_WALLET);
        intent.putExtra(BUNDLE_VOUCHERS, vouchers);
        intent.putExtra(BUNDLE_RESPONSE_FROM_CACHE, fromCache);
        LocalBroadcastManager.getInstance(VoucherWalletService.this).sendBroadcast(intent);
    }

    protected void callVoucherWallet(){
        OffersDataProvider offersDataProvider = ((McdonaldsDataProvider) this.getApplicationContext()).getOffersDataProvider();
        try {
            offersDataProvider.getVouchers(AccountHelper.getUserID(), this, new CachedAndDataProviderListener<CachedResponse<List<Voucher>>>() {
                // Per-request flag recording whether this request has already broadcast anything.
                boolean voucherDelivered = false;
                @Override
                public void onSuccess(CachedResponse<List<Voucher>> httpCachedResponse) {
                    // A new server response is always stored and sent as not cached.
                    if(httpCachedResponse.isNewResponse()) {
                        voucherDelivered = true;
                        final List<Voucher> vouchers = httpCachedResponse.getResponse();
                        mVouchers = vouchers.toArray(new Voucher[vouchers.size()]);
                        sendResult(mVouchers, false);
                    } else if (mVouchers != null && voucherDelivered){
                        return;
                    } else {
                        voucherDelivered = true;
                        final List<Voucher> vouchers = httpCachedResponse.getResponse();
                        mVouchers = vouchers.toArray(new Voucher[vouchers.size()]);
                        sendResult(mVouchers, false);
                    }

                }

                @Override
                public void onFail(DataProviderError exceptionEntity) {
                    // A failure broadcasts only if this request has sent nothing yet. Example: a
                    // first load failing with nothing stored sends a null array with fromCache
                    // false; with a stored array it resends that array flagged as cached.
                    if(!voucherDelivered){
                        voucherDelivered = true;
                        sendResult(mVouchers, mVouchers != null);
                    }
                }

                @Override
                public void onCachedSuccess(CachedResponse<List<Voucher>> listHttpCachedResponse) {
                    // Cached data is used only when nothing is stored yet; once the service holds
                    // an array, a cache hit is skipped and the client waits for the server answer
                    // or failure.
                    if(mVouchers == null){
                        voucherDelivered = true;
                        final List<Voucher> vouchers = listHttpCachedResponse.getResponse();
                        mVouchers = vouchers.toArray(new Voucher[vouchers.size()]);
                        sendResult(mVouchers, true);
                    }
                }
            });
        } catch (ServiceException e) {
            e.printStackTrace();
            // Replies as on failure, so the client still receives a broadcast when the request
            // cannot be made.
            sendResult(mVouchers, mVouchers != null);
        }
    }

    /**
     * Sends only server successes, each stored and flagged as not cached; cache hits and failures
     * produce no broadcast.
     */
    protected void callVoucherWalletWithOnlyServerResponse(){
        OffersDataProvider offersDataProvider = ((McdonaldsDataProvider) this.getApplicationContext()).getOffersDataProvider();
        try {
            offersDataProvider.getVouchers(AccountHelper.getUserID(), this, new CachedAndDataProviderListener<CachedResponse<List<Voucher>>>() {
                boolean voucherDelivered = false;
                @Override
                public void onSuccess(CachedResponse<List<Voucher>> httpCachedResponse) {
                    voucherDelivered = true;
                    final List<Voucher> vouchers = httpCachedResponse.getResponse();
                    mVouchers = vouchers.toArray(new Voucher[vouchers.size()]);
                    sendResult(mVouchers, false);
                }

                @Override
                public void onFail(DataProviderError exceptionEntity) {
                }

                @Override
                public void onCachedSuccess(CachedResponse<List<Voucher>> listHttpCachedResponse) {

                }
            });
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(){
        // Requests made with this service as the listener context are cancelled before the service
        // goes away, so their callbacks do not run on a destroyed service.
        cancelCalls();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same binder instance.
        return mLocalBinder;
    }

    private void cancelCalls(){
        ((McdonaldsDataProvider) this.getApplicationContext()).getConfigurationDataProvider().cancelRequests(this);
    }

    public class LocalBinder extends Binder {
        public VoucherWalletService getService() {
            // Return this service instance so clients can call public methods
            return VoucherWalletService.this;
        }
    }

}
