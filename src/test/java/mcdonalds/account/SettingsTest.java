package mcdonalds.account;

import static mcdonalds.account.AccountScreens.Account;
import static mcdonalds.account.AccountScreens.accountApi;
import static mcdonalds.account.AccountScreens.answerDialog;
import static mcdonalds.account.AccountScreens.answerStartedActivity;
import static mcdonalds.account.AccountScreens.cancelStartedActivity;
import static mcdonalds.account.AccountScreens.logIn;
import static mcdonalds.account.AccountScreens.open;
import static mcdonalds.account.AccountScreens.shownFragment;
import static mcdonalds.account.AccountScreens.status;
import static mcdonalds.account.AccountScreens.string;
import static mcdonalds.account.AccountScreens.tapPreference;
import static mcdonalds.account.AccountScreens.unique;
import static mcdonalds.account.AccountScreens.user;
import static mcdonalds.account.AccountScreens.waitForScreen;
import static mcdonalds.account.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mcdonalds.account.login.activity.LoginActivity;
import mcdonalds.account.settings.activity.UserPreferenceActivity;
import mcdonalds.account.settings.activity.fragment.PrefsFragment;
import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.model.account.Response;
import mcdonalds.webview.activity.CampaignActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Logs the account in and opens "/Login", which now leads to the settings. */
    private static Activity openSettings(Account account) {
        logIn(account);
        Activity settings = open("/Login");
        assertTrue(settings instanceof UserPreferenceActivity);
        waitForScreen(settings, PrefsFragment.class);
        return settings;
    }

    private static Preference preference(Activity settings, String key) {
        return ((PrefsFragment) shownFragment(settings)).findPreference(key);
    }

    /** Taps the preference, types into its dialog and taps the dialog's change button. */
    private static void change(Activity settings, String key, String text) {
        tapPreference(settings, key);
        EditTextPreference preference = (EditTextPreference) preference(settings, key);
        preference.getEditText().setText(text);
        ((AlertDialog) preference.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void changeNameAndEmail() throws Exception {
        Account account = new Account("Settings").create();
        Activity settings = openSettings(account);
        Preference firstName = preference(settings, "first_name");
        Preference email = preference(settings, "email");
        assertEquals("Anna", firstName.getSummary());
        assertEquals(account.email, email.getSummary());

        change(settings, "first_name", "Maija");
        waitUntil("the new first name", () -> "Maija".equals(String.valueOf(firstName.getSummary())));
        change(settings, "last_name", "Renamed");
        waitUntil("the new last name", () -> "Renamed".equals(String.valueOf(preference(settings, "last_name").getSummary())));
        // Not an e-mail address: the dialog stays open
        change(settings, "email", "renamed");
        assertEquals(string(R.string.core_error_dialog_generic_text), ShadowToast.getTextOfLatestToast());
        String newEmail = "renamed" + unique() + "@example.com";
        ((EditTextPreference) email).getEditText().setText(newEmail);
        ((AlertDialog) ((DialogPreference) email).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the new e-mail", () -> newEmail.equals(String.valueOf(email.getSummary())));

        assertEquals("Maija", AccountHelper.getUserFirstName());
        assertEquals("Renamed", AccountHelper.getUserLastName());
        assertEquals(newEmail, AccountHelper.getUserEmail());
        Response user = user();
        assertEquals("Maija", user.getUser().getFirstName());
        assertEquals("Renamed", user.getUser().getLastName());
        assertEquals(newEmail, user.getUser().getEmail());
    }

    @Test
    public void changePasswordCheckingTheCurrentOne() throws Exception {
        Account account = new Account("Password").create();
        Activity settings = openSettings(account);

        changePassword(settings, "", "newpass", "newpass");
        assertEquals(string(R.string.settings_change_password_current_password_error) + "\n", ShadowToast.getTextOfLatestToast());
        changePassword(settings, account.password, "newpass", "newpast");
        assertEquals(string(R.string.settings_change_password_new_password_error) + "\n"
                + string(R.string.settings_change_password_repeat_password_error) + "\n", ShadowToast.getTextOfLatestToast());
        changePassword(settings, "wrong", "newpass", "newpass");
        waitUntil("the refusal", () -> string(R.string.core_error_dialog_generic_text).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, status(account.login(account.password)), 0);

        ShadowToast.reset();
        changePassword(settings, account.password, "newpass", "newpass");
        waitUntil("the new password", () -> {
            try {
                return status(account.login("newpass")) == 200;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static void changePassword(Activity settings, String current, String newPassword, String repeat) {
        tapPreference(settings, "password");
        AlertDialog dialog = (AlertDialog) ((DialogPreference) preference(settings, "password")).getDialog();
        ((EditText) dialog.findViewById(R.id.current_password)).setText(current);
        ((EditText) dialog.findViewById(R.id.new_password)).setText(newPassword);
        ((EditText) dialog.findViewById(R.id.repeat_new_password)).setText(repeat);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on (and closes) through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linkAndUnlinkFacebook() throws Exception {
        Backend.freeFacebookTestUser();
        Account account = new Account("Link").create();
        Activity settings = openSettings(account);
        CheckBoxPreference facebook = (CheckBoxPreference) preference(settings, "facebook");
        assertFalse(facebook.isChecked());

        // The user leaves Facebook's login
        tapPreference(settings, "facebook");
        cancelStartedActivity(settings);
        answerDialog(string(R.string.core_error_dialog_generic_text));
        assertFalse(facebook.isChecked());

        tapPreference(settings, "facebook");
        answerStartedActivity(settings);
        waitUntil("the link", () -> facebook.isChecked() && AccountHelper.getDpSocialId() != null);
        GetSocialConnectionResponse links = Backend.call(l -> accountApi().getFacebookData("test", AccountHelper.getUserID(), AccountHelper.getDpSessionKey(), l));
        assertEquals(AccountHelper.getDpSocialId(), links.getData().getFirstSocialConnection().getSocialConnectionId());

        // The box writes the flag that isConnectedToFacebook reads itself: the unlink is done when the
        // server's answer has come
        tapPreference(settings, "facebook");
        Launcher.waitForAnswers();
        assertFalse(AccountHelper.isConnectedToFacebook());
        assertFalse(facebook.isChecked());
        links = Backend.call(l -> accountApi().getFacebookData("test", AccountHelper.getUserID(), AccountHelper.getDpSessionKey(), l));
        assertNull(links.getData().getFirstSocialConnection());
    }

    @Test
    public void personalDataPolicyAndLogout() throws Exception {
        Activity settings = openSettings(new Account("Logout").create());

        tapPreference(settings, "prefsPersonalDataPolicy");
        // The policy page opens in the app's web view
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://apps.burgerchain.example/fi/app/webapp/?webAppUrl=http://www.burgerchain.example/fi/kayttoehdot.html",
                policy.getStringExtra("ACTIVITY_URL"));

        tapPreference(settings, "prefsLogout");
        assertTrue(settings.isFinishing());
        assertFalse(AccountHelper.isLoggedIn());
        assertTrue(open("/Login") instanceof LoginActivity);
    }
}
