package mcdonalds.voucher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.voucher.activity.VoucherDetailActivity;
import mcdonalds.voucher.fragment.VoucherDetailFragment;
import mcdonalds.voucher.fragment.VoucherWalletFragment;
import mcdonalds.voucher.service.VoucherWalletService;

/** Starts the app, opens its wallet, and does for the voucher services what Android does. */
public final class Vouchers {

    private Vouchers() {
    }

    /** A user of the account server, logged in; the backend builds a wallet for each user id. */
    static String login() {
        String user = "user-" + UUID.randomUUID();
        AccountHelper.loginExpress(user, "native");
        return user;
    }

    /** Starts the launcher; the wallet service binds as Android binds it. */
    static McdonaldsHomeActivity start() {
        return start(Launcher.launchIntent());
    }

    static McdonaldsHomeActivity start(Intent launch) {
        McdonaldsHomeActivity home = Launcher.start(launch);
        Launcher.bindable(VoucherWalletService.class);
        return home;
    }

    /** Taps the wallet's row of the drawer menu and waits for the listed vouchers. */
    static ListView openWallet(McdonaldsHomeActivity home, int vouchers) {
        Launcher.tapMenuRow(home, "Kanta-asiakaskortti");
        VoucherWalletFragment wallet = (VoucherWalletFragment) home.getSupportFragmentManager().findFragmentById(mcdonalds.core.R.id.content_frame);
        ListView list = wallet.getListView();
        Launcher.waitUntil("the wallet", () -> list.getAdapter().getCount() == vouchers + 1);
        Launcher.frames(home, 500);
        return list;
    }

    /** Opens a voucher URL as the app navigates to it, and shows the voucher once the wallet came. */
    static VoucherDetailActivity open(McdonaldsHomeActivity home, String url) {
        assertTrue(home.navigate(url));
        return show(shadowOf(home).getNextStartedActivityForResult().intent);
    }

    static VoucherDetailActivity show(Intent intent) {
        VoucherDetailActivity detail = Robolectric.buildActivity(VoucherDetailActivity.class, intent).setup().get();
        Launcher.waitUntil("the voucher", () -> detail.isFinishing() || footer(detail) != null);
        Launcher.frames(detail, 1000);
        return detail;
    }

    /** The footer under the voucher's text. */
    static Fragment footer(VoucherDetailActivity detail) {
        List<Fragment> shown = detail.getSupportFragmentManager().getFragments();
        for (int i = 0; shown != null && i < shown.size(); i++) {
            if (shown.get(i) instanceof VoucherDetailFragment) {
                return shown.get(i).getChildFragmentManager().findFragmentById(R.id.voucher_footer_content);
            }
        }
        return null;
    }

    /** The texts of a view and its children, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
