/*
 * Routes two URL paths to the scanner screen. One path is fixed; the other is read once from the
 * app configuration in the constructor. Both navigators read the query parameters voucherId and
 * loyaltyCardType and pass them to OcrScannerActivity as intent extras. loyaltyCardType becomes
 * the coupon number the scanner expects.
 */
package mcdonalds.ocrscanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.ocrscanner.activities.OcrScannerActivity;

public class OcrScannerModule extends ModuleBase {

    private Context mContext;

    public OcrScannerModule(Context appContext) {
        mContext = appContext;
        // The application context must be a McdonaldsDataProvider, or this cast throws. The
        // configured URL is read only here, so a configuration change after construction does not
        // move the route.
        String oldPath = ((McdonaldsDataProvider) mContext).getConfiguration().getUrl("APP_URL_SCANNER").toString();
        registerNavigation("/Loyalty-Scanner", new OcrScannerNavigator());
        registerNavigation(oldPath, new OldOcrScannerNavigator());
    }

    /** A missing or non-numeric loyaltyCardType means 0. */
    private static int parseLoyaltyCardType(String loyaltyCardTypeString) {
        if (loyaltyCardTypeString != null) {
            try {
                return Integer.parseInt(loyaltyCardTypeString);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Handles the fixed "/Loyalty-Scanner" path.
     */
    public class OcrScannerNavigator implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            Uri uri = Uri.parse(url);
            // getQueryParameter returns null when the parameter is absent, and the null is passed
            // on as the voucher extra unchanged.
            String voucherId = uri.getQueryParameter("voucherId");
            String loyaltyCardTypeString = uri.getQueryParameter("loyaltyCardType");
            int loyaltyCardType = parseLoyaltyCardType(loyaltyCardTypeString);

            Intent intent = new Intent(mContext, OcrScannerActivity.class);
            intent.putExtra(OcrScannerActivity.EXTRA_VOUCHER_ID, voucherId);
            intent.putExtra(OcrScannerActivity.EXTRA_EXPECTED_COUPON_NUMBER, loyaltyCardType);

            return new NavPoint(intent);
        }
    }

    /**
     * Handles the configured path and builds exactly the same intent as OcrScannerNavigator.
     */
    public class OldOcrScannerNavigator implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            Uri uri = Uri.parse(url);
            String voucherId = uri.getQueryParameter("voucherId");
            String loyaltyCardTypeString = uri.getQueryParameter("loyaltyCardType");
            int loyaltyCardType = parseLoyaltyCardType(loyaltyCardTypeString);

            Intent intent = new Intent(mContext, OcrScannerActivity.class);
            intent.putExtra(OcrScannerActivity.EXTRA_VOUCHER_ID, voucherId);
            intent.putExtra(OcrScannerActivity.EXTRA_EXPECTED_COUPON_NUMBER, loyaltyCardType);

            return new NavPoint(intent);
        }
    }

}
