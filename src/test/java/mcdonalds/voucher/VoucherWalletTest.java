package mcdonalds.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class VoucherWalletTest {

    @After
    public void close() {
        Backend.reconnect();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void drawerRowShowsTheWalletWithIconTitleAndExpiry() {
        Vouchers.login();
        McdonaldsHomeActivity home = Vouchers.start();
        ListView list = Vouchers.openWallet(home, 5);

        assertTrue(list.getChildAt(0) instanceof ImageView);
        View first = list.getChildAt(1);
        assertEquals(Arrays.asList("Juustohampurilainen 1 €", "Voimassa 31.12.2029 asti"), Vouchers.texts(first));
        assertEquals(Arrays.asList("Kahvikortti", "Voimassa toistaiseksi"), Vouchers.texts(list.getAdapter().getView(5, null, list)));
        ImageView icon = (ImageView) first.findViewById(R.id.item_icon_image);
        Launcher.waitUntil("the icon", () -> icon.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        // Asked at the icon's size in pixels: 60 dp at this density
        assertEquals(120, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutConnectionTheWalletShowsTheCopySavedOnTheLastVisit() {
        Vouchers.login();
        Vouchers.openWallet(Vouchers.start(), 5);

        // The wallet's feed can't be reached on the next visit
        Backend.cutOff(uri -> uri.getPath().endsWith("offerings.json"));
        ListView list = Vouchers.openWallet(Vouchers.start(), 5);
        assertEquals(Arrays.asList("Juustohampurilainen 1 €", "Voimassa 31.12.2029 asti"), Vouchers.texts(list.getChildAt(1)));
    }
}
