package mcdonalds.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.TestUser;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import mcdonalds.account.login.fragment.LoginFragment;
import mcdonalds.account.login.fragment.WelcomeFragment;
import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

/**
 * Runs the account screens as the app joins them: a screen is opened by a URL through the app's
 * module system, the services the screens start are run as Android runs them, and the main
 * looper is run until the stand-in servers' answers have arrived.
 */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Opens the screen that the URL leads to through the app's modules. */
    static Activity open(String url) {
        Intent intent = ModuleManager.getManager().mapUrl(url).getIntent();
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the caller started for a result and hands its result back to the caller. */
    static void answerStartedActivity(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("An activity started for a result", started);
        Activity activity = Robolectric.buildActivity(activityClass(started.intent), started.intent).setup().get();
        shadowOf(caller).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    /** The user leaves the activity the caller started for a result (back). */
    static void cancelStartedActivity(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("An activity started for a result", started);
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    }

    /** Runs the app until the condition holds: started services run, answers arrive on the main looper. */
    static void waitUntil(String what, BooleanSupplier condition) {
        Launcher.waitUntil(what, 20, () -> {
            Backend.runStartedServices();
            return condition.getAsBoolean();
        });
    }

    static Fragment shownFragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void waitForScreen(Activity activity, Class<? extends Fragment> screen) {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(shownFragment(activity)));
    }

    /** A tap as the user makes it: only on a shown, enabled view. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " is enabled", view.isEnabled());
        shadowOf(view).checkedPerformClick();
    }

    /** Waits for a dialog with the message and closes it with its positive button. */
    static void answerDialog(String message) {
        waitUntil("the dialog " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Taps the preference with the key in the settings list. */
    static void tapPreference(Activity activity, String key) {
        ListView list = activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Preference && key.equals(((Preference) adapter.getItem(i)).getKey())) {
                list.performItemClick(null, i, adapter.getItemId(i));
                return;
            }
        }
        fail("No preference " + key);
    }

    /** "/Login" while logged out, then the welcome screen's choice. */
    static Activity openLoginScreen(int welcomeButton, Class<? extends Fragment> screen) {
        Activity activity = open("/Login");
        waitForScreen(activity, WelcomeFragment.class);
        tap(activity, welcomeButton);
        waitForScreen(activity, screen);
        return activity;
    }

    /** Logs the account in on the login screen. */
    static void logIn(Account account) {
        Activity activity = openLoginScreen(R.id.welcome_button_login, LoginFragment.class);
        type(activity, R.id.edit_user_name, account.email);
        type(activity, R.id.edit_password, account.password);
        tap(activity, R.id.button_login);
        waitUntil("the login", activity::isFinishing);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A number of 7 digits that no other test of the run uses. */
    static String unique() {
        return String.format("%07d", System.nanoTime() / 1000 % 10000000);
    }

    // ---- the account API, called through the app's provider (as another device of the user would) ----

    static ConsumerDataProvider accountApi() {
        return Launcher.app().getConsumerDataProvider();
    }

    /** The logged-in user as the account API has it. */
    static Response user() throws Exception {
        return Backend.call(l -> accountApi().getUserData("test", AccountHelper.getUserID(), AccountHelper.getDpSessionKey(), l));
    }

    static double status(Response response) {
        return response.getStatusData().getStatusCode();
    }

    /** An account made and verified on the account API. */
    static class Account {
        final String firstName = "Anna";
        final String lastName;
        final String email;
        final String password = "secret1";
        final String mobileNumber;

        Account(String lastName) {
            String n = unique();
            this.lastName = lastName;
            this.email = lastName.toLowerCase() + n + "@example.com";
            this.mobileNumber = "+35840" + n;
        }

        /** Made and verified. */
        Account create() throws Exception {
            Response created = createPending();
            String userId = created.getUser().getUserId();
            String sessionKey = created.getUser().getSessionKey();
            Backend.<Response>call(l -> accountApi().verifyAccount("test", Backend.smsCode(mobileNumber), userId, sessionKey, l));
            return this;
        }

        /** Made, its SMS code not yet given. */
        Response createPending() throws Exception {
            return Backend.call(l -> accountApi().createAccount("test",
                    new User(firstName, lastName, email, null, password, mobileNumber, null, null), l));
        }

        /** The account as the API has it now (a new login). */
        Response login(String password) throws Exception {
            return Backend.call(l -> accountApi().authenticateUserWithEmail("test", email, password, l));
        }
    }

    static JSONObject facebookTestUser() throws Exception {
        return TestUser.read();
    }
}
