package mcdonalds.account;

import static mcdonalds.account.AccountScreens.Account;
import static mcdonalds.account.AccountScreens.accountApi;
import static mcdonalds.account.AccountScreens.answerDialog;
import static mcdonalds.account.AccountScreens.answerStartedActivity;
import static mcdonalds.account.AccountScreens.cancelStartedActivity;
import static mcdonalds.account.AccountScreens.facebookTestUser;
import static mcdonalds.account.AccountScreens.openLoginScreen;
import static mcdonalds.account.AccountScreens.status;
import static mcdonalds.account.AccountScreens.string;
import static mcdonalds.account.AccountScreens.tap;
import static mcdonalds.account.AccountScreens.type;
import static mcdonalds.account.AccountScreens.unique;
import static mcdonalds.account.AccountScreens.waitForScreen;
import static mcdonalds.account.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mcdonalds.account.login.fragment.CreateAccountFragment;
import mcdonalds.account.login.fragment.VerifyFragment;
import mcdonalds.basic.Backend;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.model.account.Response;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {

    @Test
    public void createAccountGoesToVerify() throws Exception {
        Activity screen = openLoginScreen(R.id.welcome_button_create_account, CreateAccountFragment.class);
        String n = unique();
        Button send = screen.findViewById(R.id.button_sign_up);
        type(screen, R.id.edit_first_name, "Matti");
        type(screen, R.id.edit_last_name, "Create");
        type(screen, R.id.edit_email, "create" + n + "@example.com");
        type(screen, R.id.edit_password, "abc");
        type(screen, R.id.edit_mobile_number, "040 " + n);
        tap(screen, R.id.create_accept_text);
        // The field rules: a password of 4 characters, an e-mail address, a phone number of 8, the terms
        assertFalse(send.isEnabled());
        type(screen, R.id.edit_password, "abcd");
        assertTrue(send.isEnabled());
        type(screen, R.id.edit_email, "create" + n + "@example");
        assertFalse(send.isEnabled());
        type(screen, R.id.edit_email, "create" + n + "@example.com");
        type(screen, R.id.edit_mobile_number, "040 12");
        assertFalse(send.isEnabled());
        type(screen, R.id.edit_mobile_number, "040 " + n);
        tap(screen, R.id.create_accept_text);
        assertFalse(send.isEnabled());
        tap(screen, R.id.create_accept_text);

        tap(screen, R.id.button_sign_up);
        waitForScreen(screen, VerifyFragment.class);
        // The number is sent in digits; the account API sent its code there
        String mobileNumber = "040" + n;
        assertEquals(4, Backend.smsCode(mobileNumber).length());
        assertEquals(mobileNumber, ((EditText) screen.findViewById(R.id.edit_mobile_number)).getText().toString());
        assertEquals("create" + n + "@example.com", AccountHelper.getTempAccount().getmEmail());
        assertFalse(AccountHelper.isLoggedIn());
    }

    @Test
    public void prefillFromFacebook() throws Exception {
        Backend.freeFacebookTestUser();
        Activity screen = openLoginScreen(R.id.welcome_button_create_account, CreateAccountFragment.class);
        // The user leaves Facebook's login: the form stays empty and can't be sent
        tap(screen, R.id.create_facebook_button);
        cancelStartedActivity(screen);
        answerDialog(string(R.string.login_error_facebook_login_fail));
        assertFalse(screen.findViewById(R.id.button_sign_up).isEnabled());

        tap(screen, R.id.create_facebook_button);
        answerStartedActivity(screen);
        EditText email = screen.findViewById(R.id.edit_email);
        waitUntil("the Facebook data", () -> email.getText().length() > 0);
        assertEquals(facebookTestUser().getString("email"), email.getText().toString());
        assertEquals(facebookTestUser().getString("first_name"), ((EditText) screen.findViewById(R.id.edit_first_name)).getText().toString());
        assertEquals(facebookTestUser().getString("last_name"), ((EditText) screen.findViewById(R.id.edit_last_name)).getText().toString());

        type(screen, R.id.edit_password, "secret1");
        type(screen, R.id.edit_mobile_number, "+35840" + unique());
        tap(screen, R.id.create_accept_text);
        tap(screen, R.id.button_sign_up);
        waitForScreen(screen, VerifyFragment.class);
        // The new account is linked to the Facebook user (it waits for its SMS code)
        Response facebookLogin = Backend.call(l -> accountApi().authenticateUserWithFacebook("test",
                facebookTestUser().getString("id"), facebookTestUser().getString("token"), null, l));
        assertEquals(403.2, status(facebookLogin), 0);
        assertEquals(AccountHelper.getTemporarySMSDpKey(), facebookLogin.getUser().getUserId());
        Backend.freeFacebookTestUser();
    }

    @Test
    public void usedEmailOrMobileNumberShowsItsMessage() throws Exception {
        Account used = new Account("Used").create();
        Account pending = new Account("Waiting");
        pending.createPending();
        Activity screen = openLoginScreen(R.id.welcome_button_create_account, CreateAccountFragment.class);
        type(screen, R.id.edit_first_name, "Matti");
        type(screen, R.id.edit_last_name, "Again");
        type(screen, R.id.edit_password, "secret1");
        tap(screen, R.id.create_accept_text);

        type(screen, R.id.edit_email, used.email);
        type(screen, R.id.edit_mobile_number, "+35840" + unique());
        tap(screen, R.id.button_sign_up);
        answerDialog(string(R.string.create_error_user_already_exist));

        type(screen, R.id.edit_email, "again" + unique() + "@example.com");
        type(screen, R.id.edit_mobile_number, used.mobileNumber);
        tap(screen, R.id.button_sign_up);
        answerDialog(string(R.string.create_error_mobile_number_already_use));

        type(screen, R.id.edit_mobile_number, pending.mobileNumber);
        tap(screen, R.id.button_sign_up);
        answerDialog(string(R.string.create_error_mobile_number_already_use_by_inactive_user));
        assertTrue(screen.findViewById(R.id.button_sign_up).isEnabled());
        assertEquals(null, AccountHelper.getTemporarySMSDpKey());
    }
}
