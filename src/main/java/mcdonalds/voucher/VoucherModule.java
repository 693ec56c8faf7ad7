package mcdonalds.voucher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.voucher.activity.VoucherDetailActivity;
import mcdonalds.voucher.fragment.VoucherWalletFragment;
import mcdonalds.voucher.service.ActivateVoucherService;

/**
 * Routes the voucher urls: the wallet ("/Voucher" and the offers url of the app menu), one voucher
 * ("/Voucher/<promotion id>") and the activate-offer link ("?oid=<promotion id>"), which activates
 * the offer, shows the wallet and then opens the voucher the activation answers.
 */
public class VoucherModule extends ModuleBase {
    private Context mContext;

    public VoucherModule(Context context) {
        super();
        mContext = context;

        Log.d("ModuleManager", "VoucherModule Instantiated");
        registerNavigation("/Voucher", new WalletNavigation());

        McdonaldsConfiguration configuration = ((McdonaldsDataProvider) mContext).getConfiguration();
        registerNavigation(configuration.getUrl("APP_URL_OFFERS").toString(), new WalletNavigation());

        registerNavigation("/Voucher/*", new VoucherNavigation());

        registerNavigation(configuration.getUrl("URL_ACTIVATE_OFFER").toString(), new ActivateOfferNavigation());
    }

    private class WalletNavigation implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            return new NavPoint(VoucherWalletFragment.newInstance());
        }
    }

    private class VoucherNavigation implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            Intent intent = new Intent(mContext, VoucherDetailActivity.class);
            intent.putExtra(VoucherDetailActivity.EXTRA_VOUCHER_ID, Uri.parse(url).getLastPathSegment());
            return new NavPoint(intent);
        }
    }

    private class ActivateOfferNavigation implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            Intent intent = new Intent(mContext, ActivateVoucherService.class);
            intent.putExtra(ActivateVoucherService.BUNDLE_ACTIVATE_VOUCHER_ID, Uri.parse(url).getQueryParameter("oid"));
            intent.putExtra(ActivateVoucherService.BUNDLE_OPEN_VOUCHER_AFTER, true);
            mContext.startService(intent);
            return new NavPoint(VoucherWalletFragment.newInstance());
        }
    }
}
