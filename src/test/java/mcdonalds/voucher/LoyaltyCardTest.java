package mcdonalds.voucher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.ocrscanner.activities.OcrScannerActivity;
import mcdonalds.voucher.activity.VoucherDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardTest {

    private static int unlocked(LinearLayout stamps) {
        int count = 0;
        for (int i = 0; i < stamps.getChildCount(); i++) {
            View stamp = stamps.getChildAt(i).findViewById(R.id.stamp_image_view);
            count += stamp.getVisibility() == View.VISIBLE && stamp.getAlpha() > 0 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void stampOpensTheScannerWhoseStampsShowAndAFullCardShowsItsReward() {
        Vouchers.login();
        McdonaldsHomeActivity home = Vouchers.start();
        ListView list = Vouchers.openWallet(home, 5);
        list.setSelection(5);
        Launcher.frames(home, 100);
        list.performItemClick(list.getChildAt(5 - list.getFirstVisiblePosition()), 5, 0);
        Launcher.frames(home, 500);
        VoucherDetailActivity detail = Vouchers.show(shadowOf(home).getNextStartedActivity());
        LinearLayout stamps = (LinearLayout) detail.findViewById(R.id.voucher_stamp_holder);
        assertEquals(6, stamps.getChildCount());
        assertEquals(0, unlocked(stamps));

        // A stamp opens the scanner for this card, where a receipt of 7 coffees is typed
        stamps.getChildAt(0).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(OcrScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        OcrScannerActivity scanner = Robolectric.buildActivity(OcrScannerActivity.class, scan.intent).setup().get();
        ((TabHost) scanner.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        Launcher.frames(scanner, 100);
        ((EditText) scanner.findViewById(mcdonalds.ocrscanner.R.id.scanner_code_text_field)).setText(Backend.receiptCode(12, 7));
        scanner.findViewById(mcdonalds.ocrscanner.R.id.scanner_send_button).performClick();
        Launcher.waitUntil("the scanner's result", scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // Six stamps fill the card, whose reward is then in the wallet; the seventh starts a new card
        ShadowChoreographer.setPaused(true);
        shadowOf(detail).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Launcher.frames(detail, 2500);
        assertEquals(6, unlocked(stamps));
        assertEquals(Arrays.asList("Onnittelut!", "Korttisi on täynnä. Sait: Ilmainen kahvi"), Vouchers.texts(ShadowToast.getLatestToast().getView()));
        Launcher.frames(detail, 6000);
        assertEquals(1, unlocked(stamps));
        TextSwitcher left = (TextSwitcher) detail.findViewById(R.id.voucher_stamp_left_text);
        assertEquals("5 leimaa jäljellä", ((TextView) left.getCurrentView()).getText().toString());
    }
}
