package mcdonalds.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import mcdonalds.account.login.activity.LoginActivity;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.voucher.activity.VoucherDetailActivity;
import mcdonalds.voucher.fragment.FooterDayCountdownFragment;
import mcdonalds.voucher.fragment.FooterLoginVoucherFragment;
import mcdonalds.voucher.fragment.FooterSliderFragment;
import mcdonalds.voucher.fragment.VoucherWalletFragment;

@RunWith(RobolectricTestRunner.class)
public class VoucherDetailTest {

    private McdonaldsHomeActivity home;

    @Test
    public void voucherUrlShowsImageTitleTextSliderAndInfoOpensTheCampaignPage() {
        Vouchers.login();
        home = Vouchers.start();
        VoucherDetailActivity detail = Vouchers.open(home, "/Voucher/v-1001");

        assertEquals(Arrays.asList("Juustohampurilainen 1 €", "Etu on voimassa kerran kaikissa ravintoloissa.",
                "Liu'uta käyttääksesi", "Näytä tämä näkymä henkilökunnalle"), Vouchers.texts(detail.findViewById(R.id.voucher_information_holder)));
        assertTrue(Vouchers.footer(detail) instanceof FooterSliderFragment);
        ImageView image = (ImageView) detail.findViewById(R.id.image_product);
        Launcher.waitUntil("the image", () -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals(320, image.getDrawable().getIntrinsicWidth());

        // Sharing is off in this configuration; the info item opens the voucher's campaign page
        assertFalse(shadowOf(detail).getOptionsMenu().findItem(R.id.voucher_action_share).isVisible());
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.voucher_action_about));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals("mcdonalds.webview.activity.CampaignActivity", page.getComponent().getClassName());
        assertEquals("https://apps.burgerchain.example/fi/app/webapp/?webAppUrl=https%3A%2F%2Fapp.campaign.example%2Fedut%2F",
                page.getStringExtra("ACTIVITY_URL"));
    }

    @Test
    public void loggedOutTheFooterLeadsToTheLoginAndBackToTheVoucher() {
        home = Vouchers.start();
        VoucherDetailActivity detail = Vouchers.open(home, "/Voucher/v-1001");
        assertTrue(Vouchers.footer(detail) instanceof FooterLoginVoucherFragment);

        shadowOf(detail.findViewById(R.id.voucher_login_button)).checkedPerformClick();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen logs the user in and closes
        Vouchers.login();
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);
        Launcher.waitUntil("the voucher for the user", () -> Vouchers.footer(detail) instanceof FooterSliderFragment);
    }

    @Test
    public void lockedCountdownVoucherShowsTheDaysLeft() {
        Vouchers.login();
        home = Vouchers.start();
        VoucherDetailActivity detail = Vouchers.open(home, "/Voucher/v-1004");

        assertTrue(Vouchers.footer(detail) instanceof FooterDayCountdownFragment);
        assertEquals(Arrays.asList("Avautuu 3 päivän päästä"), Vouchers.texts(Vouchers.footer(detail).getView()));
    }

    @Test
    public void voucherNotInTheWalletLeadsToTheWallet() {
        Vouchers.login();
        home = Vouchers.start();
        VoucherDetailActivity detail = Vouchers.open(home, "/Voucher/BE68CCC2-9495-477D-A5AE-A2D3A705D82C");

        assertTrue(detail.isFinishing());
        assertEquals(548, shadowOf(detail).getResultCode());
        shadowOf(home).receiveResult(detail.getIntent(), 548, shadowOf(detail).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentById(mcdonalds.core.R.id.content_frame) instanceof VoucherWalletFragment);
    }
}
