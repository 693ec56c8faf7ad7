package mcdonalds.account;

import static mcdonalds.account.AccountScreens.Account;
import static mcdonalds.account.AccountScreens.accountApi;
import static mcdonalds.account.AccountScreens.answerDialog;
import static mcdonalds.account.AccountScreens.answerStartedActivity;
import static mcdonalds.account.AccountScreens.facebookTestUser;
import static mcdonalds.account.AccountScreens.logIn;
import static mcdonalds.account.AccountScreens.open;
import static mcdonalds.account.AccountScreens.openLoginScreen;
import static mcdonalds.account.AccountScreens.status;
import static mcdonalds.account.AccountScreens.string;
import static mcdonalds.account.AccountScreens.tap;
import static mcdonalds.account.AccountScreens.type;
import static mcdonalds.account.AccountScreens.unique;
import static mcdonalds.account.AccountScreens.user;
import static mcdonalds.account.AccountScreens.waitForScreen;
import static mcdonalds.account.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mcdonalds.account.login.fragment.LoginFragment;
import mcdonalds.account.settings.activity.UserPreferenceActivity;
import mcdonalds.basic.Backend;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.model.account.Response;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logInWithEmailAndPassword() throws Exception {
        Account account = new Account("Login").create();
        Activity screen = openLoginScreen(R.id.welcome_button_login, LoginFragment.class);

        // The button stays off while a field is empty
        Button login = screen.findViewById(R.id.button_login);
        assertFalse(login.isEnabled());
        type(screen, R.id.edit_user_name, account.email);
        assertFalse(login.isEnabled());
        type(screen, R.id.edit_password, account.password);
        assertTrue(login.isEnabled());
        type(screen, R.id.edit_user_name, "");
        assertFalse(login.isEnabled());
        type(screen, R.id.edit_user_name, account.email);

        tap(screen, R.id.button_login);
        waitUntil("the login", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.EXPRESS));
        assertEquals("Anna", AccountHelper.getUserFirstName());
        assertEquals("Login", AccountHelper.getUserLastName());
        // The stored session is the server's
        Response user = user();
        assertEquals(200, status(user), 0);
        assertEquals(account.email, user.getUser().getEmail());
        assertEquals(account.email, AccountHelper.getUserEmail());
        // Logged in, the same URL leads to the settings
        assertTrue(open("/Login") instanceof UserPreferenceActivity);
    }

    @Test
    public void logInWithFacebook() throws Exception {
        Backend.freeFacebookTestUser();
        Activity screen = openLoginScreen(R.id.welcome_button_login, LoginFragment.class);
        // The Facebook user is not linked to an account yet
        tap(screen, R.id.login_facebook_button);
        answerStartedActivity(screen);
        answerDialog(string(R.string.login_error_facebook_not_connected));
        assertFalse(AccountHelper.isLoggedIn());

        // Once an account has linked it (on another device), Facebook logs in to that account
        Account account = new Account("Facebook").create();
        Response session = account.login(account.password);
        String facebookId = facebookTestUser().getString("id");
        String token = facebookTestUser().getString("token");
        Backend.<Response>call(l -> accountApi().attachFacebookAccount("test", session.getUser().getUserId(), facebookId, token,
                session.getUser().getSessionKey(), l));
        tap(screen, R.id.login_facebook_button);
        waitUntil("the login", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(session.getUser().getUserId(), AccountHelper.getUserID());
        assertEquals(account.email, AccountHelper.getUserEmail());
        waitUntil("the Facebook link", AccountHelper::isConnectedToFacebook);
        Backend.freeFacebookTestUser();
    }

    @Test
    public void forgottenPasswordIsMailed() throws Exception {
        Account account = new Account("Forgot").create();
        Activity screen = openLoginScreen(R.id.welcome_button_login, LoginFragment.class);

        sendForgottenPassword(screen, " " + account.email + " ");
        answerDialog(string(R.string.login_forgot_password_dialog_success));
        String mail = new String(Files.readAllBytes(new File("target/stubs/mail/" + account.email + ".txt").toPath()));
        Matcher newPassword = Pattern.compile("Your new password: (\\S+)").matcher(mail);
        assertTrue(mail, newPassword.find());
        assertEquals(200, status(account.login(newPassword.group(1))), 0);

        sendForgottenPassword(screen, "nobody" + unique() + "@example.com");
        answerDialog(string(R.string.login_error_unknown_login_id));
    }

    private static void sendForgottenPassword(Activity screen, String email) {
        tap(screen, R.id.text_forgot_password);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.forgot_password_email)).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void wrongPasswordAndUnknownEmail() throws Exception {
        Account account = new Account("Refused").create();
        Activity screen = openLoginScreen(R.id.welcome_button_login, LoginFragment.class);

        type(screen, R.id.edit_user_name, account.email);
        type(screen, R.id.edit_password, "wrong");
        tap(screen, R.id.button_login);
        answerDialog(string(R.string.login_error_password_invalid));

        type(screen, R.id.edit_user_name, "nobody" + unique() + "@example.com");
        tap(screen, R.id.button_login);
        answerDialog(string(R.string.login_error_unknown_login_id));
        assertFalse(AccountHelper.isLoggedIn());
    }

    @Test
    public void clubTracksAreStoredAfterLogin() throws Exception {
        Account account = new Account("Club").create();
        SharedPreferences stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("mcdonaldslib_preferences_account", Context.MODE_PRIVATE);
        logIn(account);
        waitUntil("the club tracks", () -> stored.contains("club_member_3"));
        assertFalse(stored.getBoolean("club_member_1", true));

        // The user joins the coffee club (track 1) and logs in again
        Backend.call(l -> accountApi().addTagToUser("coffee_club", l));
        AccountHelper.logout();
        logIn(account);
        waitUntil("the club tracks", () -> stored.getBoolean("club_member_1", false));
        assertFalse(stored.getBoolean("club_member_2", true));
        assertFalse(stored.getBoolean("club_member_3", true));
    }
}
