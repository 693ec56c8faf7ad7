package mcdonalds.account;

import static mcdonalds.account.AccountScreens.Account;
import static mcdonalds.account.AccountScreens.answerDialog;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import mcdonalds.account.login.fragment.CreateAccountFragment;
import mcdonalds.account.login.fragment.LoginFragment;
import mcdonalds.account.login.fragment.VerifyFragment;
import mcdonalds.account.login.fragment.WelcomeFragment;
import mcdonalds.basic.Backend;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.model.account.Response;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    /** Creates the account on the create screen, which then shows the verify screen. */
    private static Activity createAccount(Account account) {
        Activity screen = openLoginScreen(R.id.welcome_button_create_account, CreateAccountFragment.class);
        type(screen, R.id.edit_first_name, account.firstName);
        type(screen, R.id.edit_last_name, account.lastName);
        type(screen, R.id.edit_email, account.email);
        type(screen, R.id.edit_password, account.password);
        type(screen, R.id.edit_mobile_number, account.mobileNumber);
        tap(screen, R.id.create_accept_text);
        tap(screen, R.id.button_sign_up);
        waitForScreen(screen, VerifyFragment.class);
        return screen;
    }

    @Test
    public void verifyWithTheSmsCode() throws Exception {
        Account account = new Account("Verify");
        Activity screen = createAccount(account);
        String code = Backend.smsCode(account.mobileNumber);

        type(screen, R.id.edit_verify_code, code.substring(0, 3));
        assertFalse(screen.findViewById(R.id.verify_send_button).isEnabled());
        type(screen, R.id.edit_verify_code, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        tap(screen, R.id.verify_send_button);
        answerDialog(string(R.string.verify_error_not_match));
        assertFalse(AccountHelper.isLoggedIn());

        type(screen, R.id.edit_verify_code, code);
        tap(screen, R.id.verify_send_button);
        waitUntil("the verification", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(AccountHelper.isLoggedIn());
        assertEquals(account.email, AccountHelper.getUserEmail());
        assertEquals("Verify", AccountHelper.getUserLastName());
        assertNull(AccountHelper.getTemporarySMSDpKey());
        // Verified on the server: the account logs in
        assertEquals(200, status(account.login(account.password)), 0);
    }

    @Test
    public void logInWithAnAccountNotYetVerifiedThenVerify() throws Exception {
        Account account = new Account("Pending");
        Response created = account.createPending();
        Activity screen = openLoginScreen(R.id.welcome_button_login, LoginFragment.class);
        type(screen, R.id.edit_user_name, account.email);
        type(screen, R.id.edit_password, account.password);
        tap(screen, R.id.button_login);
        answerDialog(string(R.string.login_error_not_verify));
        waitForScreen(screen, VerifyFragment.class);
        assertEquals(created.getUser().getUserId(), AccountHelper.getTemporarySMSDpKey());
        assertFalse(AccountHelper.isLoggedIn());
        assertEquals(account.mobileNumber, ((EditText) screen.findViewById(R.id.edit_mobile_number)).getText().toString());

        type(screen, R.id.edit_verify_code, Backend.smsCode(account.mobileNumber));
        tap(screen, R.id.verify_send_button);
        waitUntil("the verification", screen::isFinishing);
        assertTrue(AccountHelper.isLoggedIn());
        assertEquals(account.email, AccountHelper.getUserEmail());
        assertEquals("Anna", AccountHelper.getUserFirstName());
        assertEquals("Pending", AccountHelper.getUserLastName());
    }

    @Test
    public void resendToANewNumber() throws Exception {
        Account account = new Account("Resend");
        Activity screen = createAccount(account);
        String newNumber = "+35850" + unique();
        type(screen, R.id.edit_mobile_number, newNumber);
        tap(screen, R.id.resend_mobile_button);
        answerDialog(string(R.string.verify_mobile_number_sucess_resend_dialog));

        type(screen, R.id.edit_verify_code, Backend.smsCode(newNumber));
        tap(screen, R.id.verify_send_button);
        waitUntil("the verification", screen::isFinishing);
        assertTrue(AccountHelper.isLoggedIn());
        Response user = user();
        assertEquals(newNumber, user.getUser().getMobileNumber());
    }

    @Test
    public void leavingOffersToDiscardThePendingAccount() throws Exception {
        Account account = new Account("Discard");
        Activity screen = createAccount(account);

        // Keep: the screen stays
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.verify_cancel_verify_dialog_caption), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(screen.isFinishing());
        assertTrue(AccountScreens.shownFragment(screen) instanceof VerifyFragment);

        screen.onBackPressed();
        answerDialog(string(R.string.verify_cancel_verify_dialog_caption));
        waitUntil("the screen to close", screen::isFinishing);
        assertNull(AccountHelper.getTemporarySMSDpKey());
        assertNull(AccountHelper.getTempAccount());
        // Gone from the server, and the next visit starts from the welcome screen
        assertEquals(403.1, status(account.login(account.password)), 0);
        waitForScreen(open("/Login"), WelcomeFragment.class);
    }
}
