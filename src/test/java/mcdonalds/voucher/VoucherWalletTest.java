package mcdonalds.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class VoucherWalletTest {

    @After
    public void close() {
        Vouchers.endAnimations();
    }

    @Test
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
    }
}
