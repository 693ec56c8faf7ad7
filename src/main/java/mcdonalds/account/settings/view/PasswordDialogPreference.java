/*
 * Dialog preference for changing the password, built from a layout with current, new and repeat
 * fields. It uses DialogPreference's own button callback for the positive button. There the three
 * fields are checked through LoginPreferencesHelper, which reports each invalid field to a
 * listener that gathers the messages into one toast. Only when all three pass is the
 * change-password request sent, with the stored email, user ID and session key. Because it is not
 * persistent, nothing typed here is written to SharedPreferences.
 */
package mcdonalds.account.settings.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import mcdonalds.account.LoginPreferencesHelper;
import mcdonalds.account.R;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;

public class PasswordDialogPreference extends DialogPreference {

    /**
     * Server status code that marks a successful password change.
     */
    private static final int STATUS_CODE_SUCCESS  = 200;
    // UI references.
    private EditText mCurrentPassword;
    private EditText mNewPassword;
    private EditText mRepeatPassword;
    /**
     * Set in showDialog so the success callback can dismiss the dialog.
     */
    private AlertDialog alertDialog;

    public PasswordDialogPreference(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PasswordDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passwords must not be stored as a preference value, so persistence is turned off.
        setPersistent(false);
        // The layout must define current_password, new_password and repeat_new_password, or
        // onBindDialogView gets null fields.
        setDialogLayoutResource(R.layout.password_dialog_preference);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Rebound each time the dialog view is bound, so the fields always point at the dialog
        // currently shown.
        mCurrentPassword = (EditText) view.findViewById(R.id.current_password);
        mNewPassword = (EditText) view.findViewById(R.id.new_password);
        mRepeatPassword = (EditText) view.findViewById(R.id.repeat_new_password);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        TrackerService.trackView(getDialog().getContext().getString(R.string.track_view_settings_change_password));
        OnClickPushTagListener.onClick(getContext(),"prefs_change_password", "PreferenceFragment");

        alertDialog = (AlertDialog) getDialog();
        // Outside touches are ignored, so the dialog closes only through its buttons.
        alertDialog.setCanceledOnTouchOutside(false);

    }

    private void changePassword() {
        McdonaldsDataProvider application = ((McdonaldsDataProvider) getContext().getApplicationContext());
        final ConsumerDataProvider service = application.getConsumerDataProvider();
        try {
            // Arguments go in the order email, current password, new password, user ID, session
            // key; the repeat field is used only for validation.
            service.changePassword(getContext(),
                    AccountHelper.getUserEmail(),
                    mCurrentPassword.getText().toString(),
                    mNewPassword.getText().toString(),
                    AccountHelper.getUserID(),
                    AccountHelper.getDpSessionKey(),
                    new DataProviderListener<Response>() {
                        @Override
                        public void onSuccess(Response result) {
                            // Writes the whole response to the error log before its status is
                            // checked.
                            Log.e("dialog", "res: " + result.toString());
                            // Any status other than 200 keeps the user informed through the
                            // generic error toast.
                            if(result.getStatusData().getStatusCode() == STATUS_CODE_SUCCESS) {
                                alertDialog.dismiss();
                            } else {
                                Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_SHORT).show();
                            }

                        }
                        @Override
                        public void onFail(DataProviderError error) {
                            // Every provider failure is reported as having no internet connection.
                            Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_no_internet), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (ServiceException e) {
            // Raised when the request cannot be started; the user gets the generic error.
            e.printStackTrace();
            Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The buttons use AlertDialog's standard handler, so the dialog is dismissed after this
        // method returns, whatever the validation result. Outcomes then reach the user as toasts.
        super.onClick(dialog,which);
        if (DialogInterface.BUTTON_POSITIVE == which) {
            OnClickPushTagListener.onClick(getContext(),"change_password_change_button", "PreferenceFragment");

            // The return value decides whether the request is sent, while the listener only turns
            // the invalid fields into user messages.
            boolean arePasswordsValid = LoginPreferencesHelper.arePasswordsValid(mCurrentPassword.getText().toString(),
                    mNewPassword.getText().toString(),
                    mRepeatPassword.getText().toString(),
                    new LoginPreferencesHelper.PasswordsUiListener() {

                        @Override
                        public void updateUIWithInvalidItem(ArrayList<LoginPreferencesHelper.PasswordViewItem> invalidItems) {
                            // An empty list produces no toast.
                            if (invalidItems.size() > 0) {
                                // One message per invalid field, each ending in a newline. For
                                // example, invalid new and repeat fields give a two-line toast.
                                StringBuilder sb = new StringBuilder();
                                for (LoginPreferencesHelper.PasswordViewItem item : invalidItems) {
                                    switch (item) {

                                        case CURRENT_PASSWORD:
                                            sb.append(getContext().getResources().getString(R.string.settings_change_password_current_password_error))
                                                    .append("\n");
                                            break;

                                        case NEW_PASSWORD:
                                            sb.append(getContext().getResources().getString(R.string.settings_change_password_new_password_error))
                                                    .append("\n");
                                            break;

                                        case REPEAT_PASSWORD:
                                            sb.append(getContext().getResources().getString(R.string.settings_change_password_repeat_password_error))
                                                    .append("\n");
                                            break;
                                    }
                                }
                                // The long duration leaves time to read up to three stacked
                                // messages.
                                Toast.makeText(getContext(), sb.toString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
            // When validation fails, nothing is sent and the only feedback is the toast built
            // above.
            if (arePasswordsValid) {
                changePassword();
            }
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Nothing is saved on close, since the preference is not persistent and the request is
        // sent from onClick.
        super.onDialogClosed(positiveResult);

    }
}
