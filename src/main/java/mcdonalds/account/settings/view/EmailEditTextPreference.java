/*
 * Settings preference for the signed-in user's email. Its summary shows the email held by
 * AccountHelper. When the edit dialog opens, its positive button is rewired to validate the typed
 * address and send a change-email request. Only a server status of 200 stores the new address,
 * shows it as the summary and closes the dialog; every other outcome shows a toast and leaves the
 * dialog open.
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

public class EmailEditTextPreference extends EditTextPreference {

    /**
     * Held so the asynchronous success callback can dismiss the dialog that showDialog opened.
     */
    private AlertDialog mAlertDialog;

    public EmailEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EmailEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmailEditTextPreference(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The summary comes from the account store, not from this preference's persisted text.
        setSummary(AccountHelper.getUserEmail());
    }

    @Override
    protected void showDialog(Bundle state) {
        // The superclass builds and shows the dialog, so getDialog() and its buttons are only
        // usable after this call.
        super.showDialog(state);

        TrackerService.trackView(getDialog().getContext().getString(R.string.track_view_settings_change_email));
        OnClickPushTagListener.onClick(getContext(),"prefs_edit_email", "PreferenceFragment");

        mAlertDialog = (AlertDialog) getDialog();
        mAlertDialog.setCanceledOnTouchOutside(false);
        // The button exists only once the dialog has been shown.
        Button positiveButton = (mAlertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
        // A click listener set directly on the button replaces AlertDialog's default handling,
        // which would dismiss the dialog, so the dialog stays open until the request succeeds.
        positiveButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickPushTagListener.onClick(getContext(),"edit_email_edit_button", "PreferenceFragment");
                if (LoginPreferencesHelper.isValidEmail(getEditText().getText().toString())) {
                    changeEmail();
                } else {
                    // On an invalid address no request is sent; the dialog stays open so the user
                    // can correct the text.
                    Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void changeEmail() {

        McdonaldsDataProvider application = ((McdonaldsDataProvider) getContext().getApplicationContext());
        final ConsumerDataProvider service = application.getConsumerDataProvider();

        try {
            // Captured as final so the callback's summary shows the address that was actually
            // sent.
            final String email = getEditText().getText().toString();
            service.changeEmail(getContext(), AccountHelper.getUserID(), email, AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
                @Override
                public void onSuccess(Response result) {
                    // A null result produces no message, and the dialog stays open.
                    if (result != null) {
                        // Only status 200 counts as success; any other code, for example 400,
                        // shows the generic error toast.
                        if(result.getStatusData().getStatusCode() == 200)  {
                            setSummary(email);
                            AccountHelper.saveEmail(getEditText().getText().toString());
                            mAlertDialog.dismiss();
                        } else {
                            Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFail(DataProviderError error) {
                    // Every failure reported by the provider is shown to the user as a no-internet
                    // message, whatever its cause.
                    Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_no_internet), Toast.LENGTH_SHORT).show();
                    error.printStackTrace();
                }
            });
        } catch (ServiceException e) {
            // Raised synchronously when the request cannot be started, so the user sees the
            // generic error instead.
            Toast.makeText(getContext(), getContext().getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
