package mcdonalds.dataprovider.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class AccountHelperTest {

    @Test
    public void accountIsStoredAndLogoutKeepsTheDeviceSettings() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AccountHelper.isRunningAppForTheFirstTime());
        assertTrue(AccountHelper.getGCMAccepted());

        AccountHelper.loginExpress("DP1", "facebook");
        AccountHelper.saveDPSessionKey("session1");
        AccountHelper.saveName("Anna", "Test");
        AccountHelper.saveEmail("anna@example.com");
        AccountHelper.saveDPSocialId("SC1");
        AccountHelper.attachFacebook();
        AccountHelper.saveClubMemberStatus("2", true);
        AccountHelper.saveGCMId(context, "gcm1");
        AccountHelper.setRunningAppForTheFirstTime(false);
        AccountHelper.saveBeaconCampaignStopped(true);
        // The device id does not replace a logged-in account
        AccountHelper.loginWithAndroidID("android1");

        // A new read of the stored account, as the settings screen makes it
        SharedPreferences stored = context.getSharedPreferences("mcdonaldslib_preferences_account", Context.MODE_PRIVATE);
        assertEquals("Anna", stored.getString("first_name", null));
        assertTrue(stored.getBoolean("facebook", false));
        assertTrue(AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.EXPRESS));
        assertEquals("DP1", AccountHelper.getUserID());
        assertEquals("session1", AccountHelper.getDpSessionKey());
        assertEquals("Test", AccountHelper.getUserLastName());
        assertEquals("SC1", AccountHelper.getDpSocialId());

        AccountHelper.logout();
        assertFalse(AccountHelper.isLoggedIn());
        assertNull(AccountHelper.getDpSessionKey());
        assertNull(AccountHelper.getUserEmail());
        assertFalse(AccountHelper.isConnectedToFacebook());
        assertFalse(stored.contains("club_member_2"));
        assertEquals("gcm1", AccountHelper.getGCMId());
        assertFalse(AccountHelper.isRunningAppForTheFirstTime());
        assertTrue(AccountHelper.getBeaconCampaignStopped());

        AccountHelper.loginWithAndroidID("android1");
        assertTrue(AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.DEVICE_ID));
        assertFalse(AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.EXPRESS));
    }

    @Test
    public void pendingAccountIsKeptUntilCleared() {
        assertNull(AccountHelper.getTempAccount());
        AccountHelper.saveTemporarySMSDPkey("DP2");
        AccountHelper.saveTempAccount(new TempAccountInfo("Anna", "Test", "anna@example.com", "secret", "+358401234567"));
        AccountHelper.logout();

        TempAccountInfo info = AccountHelper.getTempAccount();
        assertEquals("DP2", AccountHelper.getTemporarySMSDpKey());
        assertEquals("Anna", info.getmFirstName());
        assertEquals("anna@example.com", info.getmEmail());
        assertEquals("+358401234567", info.getmMobile());

        AccountHelper.saveTemporarySMSDPkey(null);
        AccountHelper.saveTempAccount(null);
        assertNull(AccountHelper.getTemporarySMSDpKey());
        assertNull(AccountHelper.getTempAccount());
    }
}
