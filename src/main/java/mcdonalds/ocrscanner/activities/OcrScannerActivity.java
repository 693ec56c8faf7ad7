/*
 * Runs the scan screen as a two-tab host: camera scanning and manual code entry. The tabs have
 * empty content, and each tab switch replaces the fragment instead. The voucher id and expected
 * coupon number come from the launching intent. The fragments call claimCode, which first checks
 * the code locally with ScannerHelper and then claims it through the offers data provider. A
 * successful claim sets RESULT_OK, with the message, item count and voucher id as extras for the
 * caller.
 */
package mcdonalds.ocrscanner.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.model.ocrscanner.ClaimCodeResponse;
import mcdonalds.ocrscanner.R;
import mcdonalds.ocrscanner.components.ScannerHelper;
import mcdonalds.ocrscanner.fragment.ScannerFragment;
import mcdonalds.ocrscanner.fragment.ScannerFragment.CodeClaimListener;
import mcdonalds.ocrscanner.fragment.ScannerFragment.CodeValidatorListener;
import mcdonalds.ocrscanner.fragment.WriteCodeFragment;

/**
 * Activity which displays the Scanner view with tab host
 */
public class OcrScannerActivity extends McdonaldsActionbarActivity implements OnTabChangeListener, CodeValidatorListener {

    /**
     * Written by OcrScannerModule's navigators; may hold null.
     */
    public static final String EXTRA_VOUCHER_ID = "extra_voucher_id";

    /**
     * Carries the loyaltyCardType that claimCode compares against the two-digit coupon field of
     * the scanned code.
     */
    public static final String EXTRA_EXPECTED_COUPON_NUMBER = "extra_expected_coupon_number";

    /**
     * Tag for the scanner tab.
     */
    private final static String TAB_SCANNER = "Scanner";

    /**
     * Tag for the edit code tab.
     */
    private final static String TAB_CODE = "Code";

    /**
     * Parameter for the result message.
     */
    public static final String SCAN_RESULT_MESSAGE = "scan_result_message";

    /**
     * Parameter for the result voucher id.
     */
    public static final String SCAN_RESULT_VOUCHER_ID = "scan_result_voucher_id";

    /**
     * Parameter for the result number of products unlocked.
     */
    public static final String SCAN_RESULT_NUMBER_OF_PRODUCTS_UNLOCKED = "scan_result_number_of_products_unlocked";

    private String mVoucherId;
    /**
     * The expected coupon number. It defaults to 0 when the extra is absent, which matches the
     * module's fallback.
     */
    private int mVoucherType;
    /**
     * The tab host.
     */
    private TabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVoucherId = getIntent().getStringExtra(EXTRA_VOUCHER_ID);
        mVoucherType = getIntent().getIntExtra(EXTRA_EXPECTED_COUPON_NUMBER, 0);

        // The tab host is found by id in the layout given by setContentView(), so setup() must run
        // before any addTab call.
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabHost.getTabWidget().setDividerDrawable(null);

        // Both tabs share this factory and the same empty view; the visible content is the
        // fragment placed by replaceFragment.
        TabContentFactory tabFactory = new DummyTabFactory(this);
        View scannerTabView = createTabIndicator(getString(R.string.scanner_scanner_tab), this);
        TabSpec tabSpecScanner = mTabHost.newTabSpec(TAB_SCANNER).setContent(tabFactory).setIndicator(scannerTabView);
        mTabHost.addTab(tabSpecScanner);

        View codeTabView = createTabIndicator(getString(R.string.scanner_write_code_tab), this);
        TabSpec tabSpecCode = mTabHost.newTabSpec(TAB_CODE).setContent(tabFactory).setIndicator(codeTabView);
        mTabHost.addTab(tabSpecCode);
        // The listener is registered after both tabs exist, so adding them does not swap
        // fragments; the first fragment is placed explicitly below.
        mTabHost.setOnTabChangedListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Matches the scanner tab, which is the current tab after setup.
        replaceFragment(ScannerFragment.newInstance());

    }

    @Override
    public void setContentView() {
        // The layout must contain android.R.id.tabhost for the lookup in onCreate.
        setContentView(R.layout.layout_mcdonalds_tab_host);
    }

    /**
     * Dummy Tab Factory to show blank content when tab is pressed.
     */
    private class DummyTabFactory implements TabContentFactory {
        /**
         * A single zero-size view is reused for every tab tag.
         */
        private final View mDummyView;

        public DummyTabFactory(Context context) {
            mDummyView = new View(context);
            mDummyView.setMinimumHeight(0);
            mDummyView.setMinimumWidth(0);
        }

        @Override
        public View createTabContent(String tag) {
            return mDummyView;
        }

    }

    /**
     * The inflated indicator must contain R.id.textView, which receives the title.
     */
    private View createTabIndicator(String title, Context context) {
        View view = View.inflate(context, R.layout.scanner_tab_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(title);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Finishing here sets no result itself, so the caller gets RESULT_CANCELED unless an
            // earlier successful claim already called setResult with RESULT_OK.
            case android.R.id.home:
                OnClickPushTagListener.onClick(this, item.getItemId());
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Every outcome goes to the listener; a network failure also shows a toast.
     */
    @Override
    public void claimCode(final String scannedCode, final CodeClaimListener listener) {
        try {
            // The false flag selects the 25-digit format. Non-digit characters make parsing throw
            // NumberFormatException, which the outer catch turns into an invalid-structure report.
            if (!ScannerHelper.isScannedCodeValid(scannedCode, mVoucherType, false)) {
                listener.onInvalidCodeStructure();
            } else {
                // Surrounding '#' marks are removed, so the server receives bare digits: "#123…#"
                // becomes "123…".
                final String validCode = ScannerHelper.stripFromHashTags(scannedCode);
                OffersDataProvider dataProvider = ((McdonaldsDataProvider) getApplicationContext()).getOffersDataProvider();
                try {
                    // The claim result comes back later through the callback. If the call throws
                    // ServiceException synchronously, the catch below handles it instead.
                    dataProvider.claimScannedCode(AccountHelper.getUserID(), mVoucherId, validCode, this, new DataProviderListener<ClaimCodeResponse>() {
                        @Override
                        public void onSuccess(ClaimCodeResponse result) {
                            // A response that is not ok is reported as an already-claimed code and
                            // not as a structure error.
                            if (result.getOk()) {
                                Bundle resultBundle = new Bundle();
                                resultBundle.putString(SCAN_RESULT_MESSAGE, result.getToastMessage());
                                resultBundle.putInt(SCAN_RESULT_NUMBER_OF_PRODUCTS_UNLOCKED, result.getNumberOfItems());
                                resultBundle.putString(SCAN_RESULT_VOUCHER_ID, mVoucherId);
                                // The result extras are added to the launching intent itself, so
                                // the caller gets the original extras plus the results.
                                setResult(RESULT_OK, getIntent().putExtras(resultBundle));
                                TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_scanner_scan_success), getString(R.string.track_view_ocr_scanner_scanner), 0L);
                                McdonaldsTagManager.pushEvent(OcrScannerActivity.this, "ocrScanner",
                                        "codeValidationSuccess", McdonaldsTagManager.getScreenNameFromActivity(OcrScannerActivity.this), scannedCode, 0);
                                Log.d("mcdTest", "code valid");
                                listener.onSuccessClaimedCode(validCode);
                            } else {
                                listener.onCodeAlreadyClaimed();
                                TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_scanner_validation_failed), getString(R.string.track_view_ocr_scanner_scanner), 0L);
                                McdonaldsTagManager.pushEvent(OcrScannerActivity.this, "ocrScanner",
                                        "codeValidationFail", McdonaldsTagManager.getScreenNameFromActivity(OcrScannerActivity.this), scannedCode, 0);
                            }
                        }

                        @Override
                        public void onFail(DataProviderError error) {
                            Toast.makeText(OcrScannerActivity.this, getString(R.string.core_error_dialog_no_internet), Toast.LENGTH_SHORT).show();
                            // Reported like a service error, so that the fragment takes input again.
                            listener.onInvalidCodeStructure();
                        }
                    });
                } catch (ServiceException e) {
                    // A synchronous failure gets the same listener call as onFail but no toast.
                    listener.onInvalidCodeStructure();
                }
            }
        } catch (NumberFormatException e) {
            // Raised by ScannerHelper when a field of the code contains a non-digit.
            e.printStackTrace();
            listener.onInvalidCodeStructure();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the screen view on every resume, including returns from other screens.
        TrackerService.trackView(getString(R.string.track_view_ocr_scanner_scanner));
    }

    @Override
    public void onTabChanged(String tabId) {
        // Each switch builds a new fragment, so nothing from the previous tab's fragment is kept.
        // Only the manual-entry tab records a tracking event.
        switch (tabId) {
            case TAB_SCANNER:
                replaceFragment(ScannerFragment.newInstance());
                break;
            case TAB_CODE:
                TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_scanner_numpad_tab_pressed), getString(R.string.track_view_ocr_scanner_scanner), 0L);
                replaceFragment(WriteCodeFragment.newInstance());
                break;
            default:
                break;

        }
    }

}
