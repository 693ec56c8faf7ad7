/*
 * Loads voucher wallet data for a client by binding to VoucherWalletService and delivering each
 * wallet broadcast as a VoucherResponse. Starting the loader binds to the service; once connected
 * it registers a local broadcast receiver for ACTION_VOUCHER_WALLET and then either forces a fresh
 * load or asks for the last known wallet. The service answers only by broadcast, and the receiver
 * unpacks the voucher array and cache flag before delivering. Stopping unbinds and unregisters the
 * receiver. mService is set only while connected, so forceLoad and getLastVoucherWallet need the
 * connection to exist first.
 */
package mcdonalds.voucher.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;

import mcdonalds.model.voucherwallet.Voucher;

public class VoucherWalletLoader extends Loader<VoucherWalletLoader.VoucherResponse> implements ServiceConnection {

    private VoucherWalletService mService;
    /**
     * Chooses the first request after connecting: true forces a full load, false asks for the
     * service's stored wallet.
     */
    private boolean mForceLoadAfter;
    /**
     * When true, broadcasts flagged as coming from cache are dropped and only server responses are
     * delivered.
     */
    private boolean mNeedOnlyServiceResponse;
    public VoucherWalletLoader(Context context, boolean forceLoadOnBind) {
        super(context);
        mForceLoadAfter = forceLoadOnBind;
        mNeedOnlyServiceResponse = false;
    }

    public VoucherWalletLoader(Context context, boolean forceLoadOnBind, boolean needOnlyServiceResponse) {
        super(context);
        mForceLoadAfter = forceLoadOnBind;
        mNeedOnlyServiceResponse = needOnlyServiceResponse;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Binding is asynchronous; no data is requested here, the first request is made in
        // onServiceConnected.
        VoucherWalletService.bindAndStart(getContext(), this);
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        VoucherWalletService.unbind(getContext(), this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mVoucherReceiver);
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // The first forced load comes from onServiceConnected, after mService has been set.
        mService.getVoucherWallet();
    }

    public void getLastVoucherWallet(){
        mService.getLastVoucherWallet();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast works only for a binder from VoucherWalletService running in this process.
        mService = ((VoucherWalletService.LocalBinder)iBinder).getService();
        final IntentFilter intentFilter = new IntentFilter(VoucherWalletService.ACTION_VOUCHER_WALLET);
        // The receiver is registered before the first request so the broadcast answering that
        // request is received.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mVoucherReceiver, intentFilter);
        if (mForceLoadAfter) {
            forceLoad();
        } else {
            getLastVoucherWallet();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        mService = null;
    }

    private BroadcastReceiver mVoucherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing flag is read as false, i.e. treated as a server response.
            final boolean fromCache = intent.getExtras().getBoolean(VoucherWalletService.BUNDLE_RESPONSE_FROM_CACHE, false);
            VoucherResponse voucherResponse;
            // Example: with the flag set, a getLastVoucherWallet reply carrying a stored array
            // (fromCache true) is skipped, and the client waits for a server response.
            if(mNeedOnlyServiceResponse){
                if(!fromCache){
                    final Voucher[] vouchers = (Voucher[]) intent.getExtras().getParcelableArray(VoucherWalletService.BUNDLE_VOUCHERS);
                    voucherResponse = new VoucherResponse(vouchers, fromCache);
                    deliverResult(voucherResponse);
                }
            } else {
                // The array can be null, because the service broadcasts its stored array even
                // before any wallet has been loaded.
                final Voucher[] vouchers = (Voucher[]) intent.getExtras().getParcelableArray(VoucherWalletService.BUNDLE_VOUCHERS);
                voucherResponse = new VoucherResponse(vouchers, fromCache);
                deliverResult(voucherResponse);
            }
        }
    };

    /**
     * Inner class, so each instance keeps a reference to its loader.
     */
    public class VoucherResponse {
        public Voucher[] vouchers;
        public boolean fromCache;

        public VoucherResponse(Voucher[] vouchers, boolean fromCache) {
            this.vouchers = vouchers;
            this.fromCache = fromCache;
        }
    }
}
