package mcdonalds.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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

/**
 * Another app opens a deep link for its result and names its user: that user is logged in here, if
 * that app is signed with this app's key.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalAppLoginTest {

    private static final Signature APP_KEY = new Signature("0a0b0c0d");

    @Test
    public void deepLinkWithTheCallingAppsUserIdLogsThatUserInThenOpensTheScreen() throws Exception {
        User user = Backend.verifiedUser();
        assertFalse(AccountHelper.isLoggedIn());

        McdonaldsHomeActivity home = openLinkFromOtherApp(APP_KEY, user);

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

    @Test
    public void anAppSignedWithAnotherKeyOnlyOpensTheScreen() throws Exception {
        User user = Backend.verifiedUser();
        McdonaldsHomeActivity home = openLinkFromOtherApp(new Signature("0e0f"), user);

        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals("https://apps.burgerchain.example/fi/app/news/?from=other", screen.getStringExtra(HomeWrapperActivity.INTENT_KEY_OPEN_URL));
        Launcher.waitForAnswers();
        assertFalse(AccountHelper.isLoggedIn());
    }

    /** The app example.other, signed with the key, opens the deep link naming the user. */
    private static McdonaldsHomeActivity openLinkFromOtherApp(Signature key, User user) {
        PackageInfo other = new PackageInfo();
        other.packageName = "example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.signatures = new Signature[] {key};
        shadowOf(Launcher.app().getPackageManager()).installPackage(other);
        shadowOf(Launcher.app().getPackageManager()).getInternalMutablePackageInfo(Launcher.app().getPackageName()).signatures = new Signature[] {APP_KEY};

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mcdonaldsfi://news?from=other"))
                .putExtra("USER_ID_FROM_EXTERNAL_APP", user.getUserId());
        Launcher.deviceWithLocation();
        ActivityController<McdonaldsHomeActivity> controller = Robolectric.buildActivity(McdonaldsHomeActivity.class, link);
        McdonaldsHomeActivity home = controller.get();
        shadowOf(home).setCallingActivity(new ComponentName("example.other", "example.other.MainActivity"));
        controller.setup();
        return home;
    }
}
