/*
 * Keeps one account e-mail address in shared preferences: constructing the handler stores the name
 * of the first device account of the given type, "com.google" by default, but only while no
 * address is stored yet, and the static getMail and saveMail read and overwrite that entry
 * directly.
 */
package mcdonalds.core.lib.component;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import mcdonalds.dataprovider.base.component.PreferenceHelper;

public class GoogleAccountHandler {

    /**
     * Preference key inside the account preference file; saveMail and getMail must use the same
     * key and file name.
     */
    private static final String MAIL_ADRESS = "mcdonalds.lib.base.components.MAIL_ADRESS";

    public GoogleAccountHandler(Context context) {
        saveTheFirstMail("com.google", context);
    }

    public GoogleAccountHandler(String mailTyp, Context context) {
        saveTheFirstMail(mailTyp, context);
    }

    private void saveTheFirstMail(String mailTyp, Context context) {

        // A stored address is never replaced here, so after the first save only saveMail can
        // change it.
        if (getMail() == null) {
            Account[] mailadresses = getMailAccounts(mailTyp, context);

            if (mailadresses != null && mailadresses.length >= 1) {
                if (mailadresses[0] != null) {
                    saveMail(mailadresses[0].name);
                }
            }

        }
    }

    public static Account[] getMailAccounts(String mailTyp, Context context) {
        AccountManager accountManager = AccountManager.get(context);
        return accountManager.getAccountsByType(mailTyp);
    }

    public static void saveMail(final String mail) {
        PreferenceHelper.putString("mcdonaldslib_preferences_account", MAIL_ADRESS, mail);
    }

    /**
     * @return the mail the person uses
     */
    public static String getMail() {
        return PreferenceHelper.getString("mcdonaldslib_preferences_account", MAIL_ADRESS, null);
    }

}
