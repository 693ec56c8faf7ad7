package mcdonalds.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMConstants;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mcdonalds.cards.CardsFragment;
import mcdonalds.core.R;
import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.lib.service.gcm.GCMIntentService;
import mcdonalds.core.start.activity.HomeWrapperActivity;

/** A push message as the push service delivers it: the manifest's receiver starts GCMIntentService. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static Notification receive(Intent push) {
        McdonaldsApplication app = Launcher.app();
        app.sendBroadcast(push.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        Launcher.waitUntil("the receiver", () -> shadowOf(app).peekNextStartedService() != null);
        Backend.runStartedService(GCMIntentService.class);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Launcher.waitUntil("the notification", () -> shadowOf(notifications).getNotification(2) != null);
        Notification notification = shadowOf(notifications).getNotification(2);
        notifications.cancelAll();
        return notification;
    }

    @Test
    public void pushShowsNotificationWhoseTapOpensItsUrlWithThePushExtras() {
        Notification notification = receive(new Intent(GCMConstants.INTENT_FROM_GCM_MESSAGE)
                .putExtra("title", "Uusi+tarjous")
                .putExtra("message", "Juustoburgeri+-50%25+t%C3%A4n%C3%A4%C3%A4n")
                .putExtra("view", "https%3A%2F%2Fapps.burgerchain.example%2Ffi%2Fapp%2Fnews%2F"));
        assertEquals("Uusi tarjous", shadowOf(notification).getContentTitle());
        assertEquals("Juustoburgeri -50% tänään", shadowOf(notification).getContentText());

        // The tap opens the launcher with the url's screen on top of it
        Intent[] tapped = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(2, tapped.length);
        assertEquals(Launcher.launchIntent().getComponent(), tapped[0].getComponent());
        Intent top = tapped[1];
        assertEquals(HomeWrapperActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("https://apps.burgerchain.example/fi/app/news/", top.getStringExtra(HomeWrapperActivity.INTENT_KEY_OPEN_URL));

        Launcher.deviceWithLocation();
        HomeWrapperActivity wrapper = Robolectric.buildActivity(HomeWrapperActivity.class, top).setup().get();
        assertTrue(wrapper.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardsFragment);
        assertEquals("push_pressed", TagManager.getInstance(wrapper).getDataLayer().get("rawButtonName"));
        assertFalse(wrapper.getIntent().hasExtra(McdonaldsActionbarActivity.KEY_OPENED_FROM_GCM_MESSAGE));

        // Without a url the tap opens the launcher itself with the push extras
        Notification plain = receive(new Intent(GCMConstants.INTENT_FROM_GCM_MESSAGE)
                .putExtra("title", "Hei").putExtra("message", "Tervetuloa"));
        Intent[] launcher = shadowOf(plain.contentIntent).getSavedIntents();
        assertEquals(1, launcher.length);
        assertEquals(Launcher.launchIntent().getComponent(), launcher[0].getComponent());
        assertTrue(launcher[0].getBooleanExtra(McdonaldsActionbarActivity.KEY_OPENED_FROM_GCM_MESSAGE, false));
    }
}
