package mcdonalds.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.harism.curl.CurlView;
import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.voucher.activity.VoucherDetailActivity;
import mcdonalds.voucher.service.VoucherClaimService;

@RunWith(RobolectricTestRunner.class)
public class VoucherClaimTest {

    /** Drags a finger along the slider track, from its left end to its right end. */
    private static void slide(VoucherDetailActivity detail) {
        CurlView curl = (CurlView) detail.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        View track = detail.findViewById(R.id.slider_curl_position);
        int[] curlAt = new int[2];
        int[] trackAt = new int[2];
        curl.getLocationInWindow(curlAt);
        track.getLocationInWindow(trackAt);
        float y = trackAt[1] - curlAt[1] + track.getHeight() / 2f;
        float left = trackAt[0] - curlAt[0] + 5;
        float right = left + track.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        curl.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, left, y, 0));
        curl.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, (left + right) / 2, y, 0));
        curl.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, right, y, 0));
        Launcher.frames(detail, 500);
    }

    @Test
    public void slidingAndConfirmingClaimsTheVoucherOnTheServerAndCountsDown() throws Exception {
        String user = Vouchers.login();
        McdonaldsHomeActivity home = Vouchers.start();
        ListView list = Vouchers.openWallet(home, 5);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Launcher.frames(home, 500);
        VoucherDetailActivity detail = Vouchers.show(shadowOf(home).getNextStartedActivity());
        assertEquals("Juustohampurilainen 1 €", ((TextView) detail.findViewById(R.id.voucher_title_text)).getText().toString());

        slide(detail);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.voucher_dialog_title), shadowOf(confirm).getTitle().toString());
        // From here frames come as the clock goes, rather than each frame moving the clock on
        ShadowChoreographer.setPaused(true);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.frames(detail, 100);

        Backend.runStartedService(VoucherClaimService.class);
        String claim = "{\"id\":\"" + user + "\",\"oid\":\"v-1001\",\"lat\":\"60.1699\",\"long\":\"24.9384\"}";
        Launcher.waitUntil("the claim on the server", () -> Backend.state().contains(claim));

        TextView countdown = (TextView) detail.findViewById(R.id.voucher_countdown_text);
        Launcher.frames(detail, 2000);
        int left = Integer.parseInt(countdown.getText().toString());
        assertTrue("counting down from 60: " + left, left >= 57 && left <= 59);

        // Leaving while it counts asks first
        detail.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.voucher_dialog_leave_message), shadowOf(leave).getMessage().toString());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.frames(detail, 100);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void claimMadeOfflineIsSentWithTheNextWallet() throws Exception {
        String user = Vouchers.login();
        McdonaldsHomeActivity home = Vouchers.start();
        VoucherDetailActivity detail = Vouchers.open(home, "/Voucher/v-1002");

        // No connection: the claim's request is refused
        List<URI> asked = new CopyOnWriteArrayList<URI>();
        Backend.cutOff(asked::add);
        detail.onSliderTrigger(null);
        Backend.runStartedService(VoucherClaimService.class);
        Launcher.waitUntil("the claim's try", () -> asked.toString().contains("markOfferingUsed"));
        Backend.reconnect();
        String claim = "{\"id\":\"" + user + "\",\"oid\":\"v-1002\",\"lat\":\"0.000000\",\"long\":\"0.000000\"}";
        assertFalse(Backend.state().contains(claim));

        // The wallet leaves it out and sends the claim again
        ListView list = Vouchers.openWallet(home, 4);
        Launcher.waitUntil("the claim on the server", () -> Backend.state().contains(claim));
        assertFalse(Vouchers.texts(list).contains("Kahvi ja omenapiirakka 2 €"));
    }

    @After
    public void close() {
        Backend.reconnect();
    }
}
