package mcdonalds.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mcdonalds.core.account.RegisterMobileService;
import mcdonalds.core.start.activity.HomeWrapperActivity;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.model.account.User;

/** Another app opens a deep link for its result and names its user: that user is logged in here. */
@RunWith(RobolectricTestRunner.class)
public class ExternalAppLoginTest {

    @Test
    public void deepLinkWithTheCallingAppsUserIdLogsThatUserInThenOpensTheScreen() throws Exception {
        User user = Backend.verifiedUser();
        assertFalse(AccountHelper.isLoggedIn());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mcdonaldsfi://news?from=other"))
                .putExtra("USER_ID_FROM_EXTERNAL_APP", user.getUserId());
        Launcher.deviceWithLocation();
        ActivityController<McdonaldsHomeActivity> controller = Robolectric.buildActivity(McdonaldsHomeActivity.class, link);
        McdonaldsHomeActivity home = controller.get();
        shadowOf(home).setCallingActivity(new ComponentName("example.other", "example.other.MainActivity"));
        controller.setup();

        Launcher.waitUntil("the login", AccountHelper::isLoggedIn);
        assertEquals(user.getUserId(), AccountHelper.getUserID());
        assertEquals(user.getEmail(), AccountHelper.getUserEmail());
        assertEquals("Aino", AccountHelper.getUserFirstName());
        assertEquals("Testaaja", AccountHelper.getUserLastName());

        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWrapperActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("https://apps.burgerchain.example/fi/app/news/?from=other", screen.getStringExtra(HomeWrapperActivity.INTENT_KEY_OPEN_URL));

        // The next start registers the app's use, which starts the user's session here: still logged in
        AccountHelper.saveGCMId(Launcher.app(), "stand-in-token-of-this-device");
        Launcher.start(Launcher.launchIntent());
        Backend.runStartedService(RegisterMobileService.class);
        Launcher.waitUntil("a session key", () -> AccountHelper.getDpSessionKey() != null);
        assertTrue(AccountHelper.isLoggedIn());
    }
}
