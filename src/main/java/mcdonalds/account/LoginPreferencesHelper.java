/*
 * Checks the account form inputs: the two new-password fields must match and be filled, the
 * current password must be filled, and names or other text must hold more than whitespace.
 * arePasswordsValid reports the failing fields to a PasswordsUiListener so the screen can mark
 * them, while the single-field checks only return a boolean.
 */
package mcdonalds.account;

import java.util.ArrayList;

import mcdonalds.core.lib.component.EmailValidator;

public class LoginPreferencesHelper {

    /**
     * Identifies the password fields that arePasswordsValid can flag to the listener.
     */
    public enum PasswordViewItem {
        CURRENT_PASSWORD, NEW_PASSWORD, REPEAT_PASSWORD;
    }

    public interface PasswordsUiListener {

        void updateUIWithInvalidItem(ArrayList<PasswordViewItem> invalidItems);

    }


    /**
     * Fails when new and repeat differ, any is empty, or new is under 4 chars. The listener is
     * called only on failure, with each flagged item listed at most once. A null argument throws
     * NullPointerException.
     */
    public static boolean arePasswordsValid(String currentPassword, String newPassword, String repeatPassword,
            PasswordsUiListener passwordsUiListener) {

        // The flag starts false and becomes true only when the two new entries match; every later
        // check can only clear it.
        boolean isValid = false;
        ArrayList<PasswordViewItem> passwordViewItems = new ArrayList<PasswordViewItem>();

        if(repeatPassword.equals(newPassword)){
            isValid = true;
        }else {
            // A mismatch flags both new fields first, so later checks skip re-adding them.
            // Example: current "", new "ab", repeat "ab" matches, then CURRENT is added and "ab"
            // is under 4 chars, giving [CURRENT_PASSWORD, NEW_PASSWORD].
            passwordViewItems.add(PasswordViewItem.NEW_PASSWORD);
            passwordViewItems.add(PasswordViewItem.REPEAT_PASSWORD);
        }

        if(!currentPassword.equals("")) {
            // Non-empty fields leave the flag as it was.
            isValid = isValid ? true : false;
        } else {
            if(!passwordViewItems.contains(PasswordViewItem.CURRENT_PASSWORD)) {
                passwordViewItems.add(PasswordViewItem.CURRENT_PASSWORD);
            }
            isValid = false;
        }

        if(!newPassword.equals("")) {
            isValid = isValid ? true : false;
        } else {
            if(!passwordViewItems.contains(PasswordViewItem.NEW_PASSWORD)) {
                passwordViewItems.add(PasswordViewItem.NEW_PASSWORD);
            }
            isValid = false;
        }

        if(!repeatPassword.equals("")) {
            isValid = isValid ? true : false;
        } else {
            if(!passwordViewItems.contains(PasswordViewItem.REPEAT_PASSWORD)) {
                passwordViewItems.add(PasswordViewItem.REPEAT_PASSWORD);
            }
            isValid = false;
        }

        // The length test counts raw characters, so "    " (four spaces) passes this check.
        if(newPassword.length() < 4) {
            isValid = false;
            if(!passwordViewItems.contains(PasswordViewItem.NEW_PASSWORD)){
                passwordViewItems.add(PasswordViewItem.NEW_PASSWORD);
            }
        }

        // If not valid update the ui and show the user the incorrect items.
        if(!isValid) {
            passwordsUiListener.updateUIWithInvalidItem(passwordViewItems);
        }

        // The listener has already been called by now on failure, so callers only need the return
        // value to decide what to do next.
        return isValid;
    }

    public static boolean isValidEmail(String newEmail) {
        boolean valid = true;
        // Returns exactly what EmailValidator.isValid gives for the same input.
        if(!EmailValidator.isValid(newEmail)){
            valid = false;
        }
        return valid;
    }

    public static boolean isValidName(String newName) {
        return isValidInput(newName);
    }

    public static boolean isValidInput(CharSequence input) {
        // Trimming means whitespace-only input such as "   " has length 0 and is rejected. A null
        // input throws on toString.
        String validateString = input.toString().trim();
        if (validateString == null || validateString.length() == 0) {
            return false;
        } else {
            return true;
        }
    }
}
