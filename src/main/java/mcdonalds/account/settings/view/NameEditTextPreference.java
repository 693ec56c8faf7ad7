/*
 * Edits either the user's first name or last name, depending on whether this preference's key is
 * "first_name" or "last_name". The change-name request always carries both names, so the one not
 * being edited is read from AccountHelper. When the server returns status 200, the edited name is
 * saved in AccountHelper and written as this preference's text. The summary is then updated and
 * the dialog is dismissed. Any other outcome shows a toast and keeps the dialog open.
 */
package mcdonalds.account.settings.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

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

public class NameEditTextPreference extends EditTextPreference {

    /**
     * Kept so the success callback can close the dialog opened by showDialog.
     */
    private AlertDialog mAlertDialog;

    public NameEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NameEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NameEditTextPreference(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Any key other than these two leaves the summary unset.
        if ("first_name".equals(getKey())) {
            setSummary(AccountHelper.getUserFirstName());
        } else if ("last_name".equals(getKey())) {
            setSummary(AccountHelper.getUserLastName());
        }
    }

    @Override
    protected void showDialog(Bundle state) {
        // Must run first because it creates and shows the dialog whose positive button is fetched
        // below.
        super.showDialog(state);

        TrackerService.trackView(getDialog().getContext().getString(R.string.track_view_settings_change_name));
        OnClickPushTagListener.onClick(getContext(),"prefs_change_name", "PreferenceFragment");

        mAlertDialog = (AlertDialog) getDialog();
        mAlertDialog.setCanceledOnTouchOutside(false);
        Button positiveButton = (mAlertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
        // Setting the listener on the button itself bypasses AlertDialog's automatic dismissal, so
        // the dialog closes only in the success callback.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickPushTagListener.onClick(getContext(),"change_name_change_button", "PreferenceFragment");
                String name = getEditText().getText().toString();
                // An invalid name sends nothing and leaves the dialog open with a generic error
                // toast.
                if (LoginPreferencesHelper.isValidName(name)) {
                    changeName();
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void changeName() {

        McdonaldsDataProvider application = ((McdonaldsDataProvider) getContext().getApplicationContext());
        final ConsumerDataProvider service = application.getConsumerDataProvider();

        try {
            String firstName;
            String lastName;
            // Unlike init and onSuccess, this branch treats every key other than "first_name" as
            // the last name. Example: key "last_name", typed "Smith", stored first name "Ann"
            // sends ("Ann", "Smith").
            if (getKey().equals("first_name")) {
                firstName = getEditText().getText().toString();
                lastName = AccountHelper.getUserLastName();
            } else {
                firstName = AccountHelper.getUserFirstName();
                lastName = getEditText().getText().toString();
            }
            // Final copies let the anonymous listener read the exact values that were sent.
            final String firstNameFinal = firstName;
            final String lastNameFinal = lastName;
            service.changeName(getContext(), firstName, lastName, AccountHelper.getUserID(), AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
                @Override
                public void onSuccess(Response result) {
                    // Only status 200 is treated as success; any other code shows the generic
                    // error.
                    if(result.getStatusData().getStatusCode() == 200) {

                        if (getKey().equals("first_name")) {
                            AccountHelper.saveFirstName(getEditText().getText().toString());
                            // setText stores the value as this preference's persisted text,
                            // alongside the copy saved in AccountHelper.
                            setText(firstNameFinal);
                        } else if (getKey().equals("last_name")) {
                            AccountHelper.saveLastName(getEditText().getText().toString());
                            setText(lastNameFinal);
                        }
                        mAlertDialog.dismiss();
                        // The summary is read back from the edit field after the dialog closes, so
                        // it shows the typed name.
                        setSummary(getEditText().getText().toString());

                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(DataProviderError error) {
                    // Provider failures are all reported to the user as a lack of internet
                    // connection.
                    Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_no_internet), Toast.LENGTH_SHORT).show();
                    error.printStackTrace();
                }
            });
        } catch (ServiceException e) {
            // Raised when the request cannot be started; the dialog stays open with a generic
            // error.
            Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
