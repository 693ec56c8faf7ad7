package mcdonalds.dataprovider;

import mcdonalds.basic.Backend;
import mcdonalds.basic.McdonaldsApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import mcdonalds.dataprovider.base.CachedResponse;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.dataprovider.request.exait.voucher.VoucherOfflineClaimHandler;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.voucherwallet.CountdownSliderVoucher;
import mcdonalds.model.voucherwallet.LoyaltyCard;
import mcdonalds.model.voucherwallet.Voucher;
import mcdonalds.model.voucherwallet.VoucherType;

/**
 * The offers provider as the configuration builds it, against the backend stand-in: the wallet's
 * saved copy, and the mark of a claimed voucher.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersDataProviderTest {

    private final McdonaldsApplication app = (McdonaldsApplication) RuntimeEnvironment.getApplication();
    private final OffersDataProvider provider = app.getOffersDataProvider();
    private final String user = "user-" + UUID.randomUUID();

    private Answer<CachedResponse<List<Voucher>>> wallet() throws Exception {
        Answer<CachedResponse<List<Voucher>>> answer = new Answer<CachedResponse<List<Voucher>>>();
        provider.getVouchers(user, this, answer);
        answer.await();
        return answer;
    }

    private static List<String> ids(List<Voucher> vouchers) {
        List<String> ids = new ArrayList<String>();
        for (Voucher voucher : vouchers) {
            ids.add(voucher.getPromotionId());
        }
        return ids;
    }

    @Test
    public void walletComesSavedFirstThenFromTheNetwork() throws Exception {
        Answer<CachedResponse<List<Voucher>>> first = wallet();
        assertTrue(first.cached.isEmpty());
        assertTrue(first.result.isNewResponse());
        List<Voucher> vouchers = first.result.getResponse();
        assertEquals(Arrays.asList("v-1001", "v-1002", "v-1003", "v-1004", "v-2001"), ids(vouchers));
        assertEquals(VoucherType.SLIDER_VOUCHER, vouchers.get(0).getType());
        assertEquals(3, ((CountdownSliderVoucher) vouchers.get(3)).getDaysLeftUntilUnlocked());
        LoyaltyCard card = (LoyaltyCard) vouchers.get(4);
        assertEquals(12, card.getLoyaltyCardType());
        assertEquals(6, card.getButtons().size());

        // The saved copy comes at once, inside the call; the same body again is not new
        Answer<CachedResponse<List<Voucher>>> second = new Answer<CachedResponse<List<Voucher>>>();
        provider.getVouchers(user, this, second);
        assertEquals(1, second.cached.size());
        assertFalse(second.cached.get(0).isNewResponse());
        assertEquals(5, second.cached.get(0).getResponse().size());
        second.await();
        assertFalse(second.result.isNewResponse());
    }

    @Test
    public void claimedVoucherIsMarkedThenLeavesTheWallet() throws Exception {
        Voucher voucher = wallet().result.getResponse().get(0);
        Location location = new Location("gps");
        location.setLatitude(60.16921);
        location.setLongitude(24.93224);
        Answer<SimpleResponse> claim = new Answer<SimpleResponse>();
        provider.claimVoucher(user, voucher, location, this, claim);
        VoucherOfflineClaimHandler marks = new VoucherOfflineClaimHandler(app, user, null);
        assertTrue(marks.isOfflineClaimed("v-1001"));
        assertTrue(claim.await().getOk());
        assertTrue(Backend.state().contains("{\"id\":\"" + user + "\",\"oid\":\"v-1001\",\"lat\":\"60.16921\",\"long\":\"24.93224\"}"));

        // The server no longer lists it, so the next wallet drops it and its mark
        assertFalse(ids(wallet().result.getResponse()).contains("v-1001"));
        assertFalse(marks.isOfflineClaimed("v-1001"));
    }
}
