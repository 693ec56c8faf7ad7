package mcdonalds.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import mcdonalds.core.R;

/** The launcher asks version.json (installed versionCode 25) and may force an update. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    private static final String STORE = "market://details?id=com.mcdonalds.mcdonaldssuomi";

    @After
    public void servedVersionBack() throws Exception {
        Backend.serveVersion("");
    }

    private static String version(int currentVersion, boolean mustUpdate) {
        return "{\"title\":\"Päivitä sovellus\",\"description\":\"Tämä versio ei enää toimi.\",\"currentVersion\":" + currentVersion
                + ",\"mustUpdate\":" + mustUpdate + ",\"buttonTitle\":\"Kauppaan\",\"onClick\":\"" + STORE + "\"}";
    }

    @Test
    public void newerMandatoryVersionShowsTheDialogItsButtonOpensTheLinkCancelClosesTheApp() throws Exception {
        Backend.serveVersion(version(26, true));
        McdonaldsHomeActivity home = Launcher.start(Launcher.launchIntent());
        Launcher.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Päivitä sovellus", shadowOf(dialog).getTitle());
        assertEquals("Tämä versio ei enää toimi.", shadowOf(dialog).getMessage());
        assertEquals("Kauppaan", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        home = Launcher.start(Launcher.launchIntent());
        Launcher.waitUntil("the second dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertFalse(home.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sameVersionOrOptionalUpdateShowsNothing() throws Exception {
        for (String served : new String[] {version(25, true), version(26, false)}) {
            Backend.serveVersion(served);
            McdonaldsHomeActivity home = Launcher.start(Launcher.launchIntent());
            ListView menu = (ListView) home.findViewById(R.id.left_drawer_list);
            // version.json is asked first; wait for the later feed, then a while
            Launcher.waitUntil("the app menu feed", () -> menu.getAdapter().getCount() > 1);
            Launcher.run(1000);
            assertNull(served, ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
