package mcdonalds.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.core.start.activity.HomeWrapperActivity;
import mcdonalds.voucher.activity.VoucherDetailActivity;
import mcdonalds.voucher.fragment.VoucherWalletFragment;
import mcdonalds.voucher.service.ActivateVoucherService;

@RunWith(RobolectricTestRunner.class)
public class ActivateOfferTest {

    @Test
    public void activateOfferLinksActivateEachOfferOnTheServerAndOpenItsVoucher() {
        String user = Vouchers.login();
        assertEquals("Ranskalaiset kaupan päälle", activate("o-3001"));
        assertTrue(Backend.state().contains("\"" + user + "\":[\"o-3001\"]"));
        // A second link in the same run opens its own voucher
        assertEquals("Pirtelö 1 €", activate("o-3002"));
        assertTrue(Backend.state().contains("\"" + user + "\":[\"o-3001\",\"o-3002\"]"));
    }

    /** Opens the offer's activation link as another app does; the title of the voucher that opens. */
    private static String activate(String offer) {
        McdonaldsHomeActivity home = Vouchers.start(new Intent(Intent.ACTION_VIEW, Uri.parse("mcdonaldsfi://activateoffer?oid=" + offer)));
        HomeWrapperActivity wrapper = Robolectric.buildActivity(HomeWrapperActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(wrapper.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof VoucherWalletFragment);

        Backend.runStartedService(ActivateVoucherService.class);
        Launcher.waitUntil("the activated voucher to open", () -> shadowOf(Launcher.app()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(Launcher.app()).getNextStartedActivity();
        assertEquals(VoucherDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(offer, opened.getStringExtra("extra_voucher_id"));

        VoucherDetailActivity detail = Vouchers.show(opened);
        return ((TextView) detail.findViewById(R.id.voucher_title_text)).getText().toString();
    }
}
