package mcdonalds.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mcdonalds.core.R;
import mcdonalds.core.lib.service.gcm.GCMIntentService;
import mcdonalds.dataprovider.base.component.AccountHelper;

/** The launcher's first start: push registration and the Facebook advertising id, each sent once. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private static final String AD_ID = "stand-in-third-party-id-100000000000001";

    /** The launcher started, shown until its feeds came, and left (as when the user leaves the app). */
    private static void startAndLeave() {
        Launcher.deviceWithLocation();
        ActivityController<McdonaldsHomeActivity> home = Robolectric.buildActivity(McdonaldsHomeActivity.class, Launcher.launchIntent()).setup();
        ListView menu = (ListView) home.get().findViewById(R.id.left_drawer_list);
        Launcher.waitUntil("the app menu feed", () -> menu.getAdapter().getCount() > 1);
        home.pause().stop();
    }

    @Test
    public void firstStartRegistersForPushStoresTheTokenAndSendsItOnce() throws Exception {
        assertTrue(AccountHelper.isRunningAppForTheFirstTime());
        startAndLeave();
        assertFalse(AccountHelper.isRunningAppForTheFirstTime());

        // The push service's answer reaches GCMIntentService through the manifest's receiver
        Backend.runStartedService(GCMIntentService.class);
        Launcher.waitUntil("the token", () -> AccountHelper.getGCMId() != null);
        String token = GCMRegistrar.getRegistrationId(Launcher.app());
        assertTrue(token.startsWith("stand-in-"));
        assertEquals(token, AccountHelper.getGCMId());
        Launcher.waitUntil("the token on the backend", () -> Backend.records("pushRegistrations", "devicetoken", token) == 1);

        startAndLeave();
        assertEquals(1, Backend.records("pushRegistrations", "devicetoken", token));
    }

    @Test
    public void advertisingIdIsSentOnce() throws Exception {
        // Every first start sends the same id (the Facebook stand-in's): the sends of earlier tests'
        // launchers land first
        long before = Launcher.settled(() -> Backend.records("facebookAdIds", "id", AD_ID));
        startAndLeave();
        Launcher.waitUntil("the advertising id on the backend", () -> Backend.records("facebookAdIds", "id", AD_ID) == before + 1);
        assertTrue(AccountHelper.hasTriedToRegisterFacebookAdId());

        startAndLeave();
        assertEquals(before + 1, Backend.records("facebookAdIds", "id", AD_ID));
    }
}
