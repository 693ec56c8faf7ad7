/*
 * Collects a new account's first name, last name, email, password and mobile number, checks them
 * after every edit, and starts CreateAccountService with the values once they pass. Each text
 * change or checkbox toggle runs setActionDone, which rewrites mDataValid and the send button's
 * enabled state, and the send click reads that flag. The service's outcome returns as a local
 * broadcast that mCreateAccountReceiver handles: it registers in onCreateView and unregisters in
 * onDestroy. Success opens the verify-account fragment, and failure shows a dialog and re-enables
 * input. Configuration feature flags decide whether invalid input is reported by a dialog and
 * whether the Facebook prefill button appears.
 */
package mcdonalds.account.login.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.regex.Matcher;

import mcdonalds.account.R;
import mcdonalds.account.login.component.ILoginNavigator;
import mcdonalds.account.login.network.CreateAccountService;
import mcdonalds.core.account.component.FacebookHelper;
import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.interfaces.ProgressLoader;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;

/**
 * Fragment used for creating new account.
 */
public class CreateAccountFragment extends BaseLoginFragment {

    /**
     * Result of the last setActionDone run; it stays false until the first edit, so a send click
     * before any input counts as invalid.
     */
    private boolean mDataValid;
    private EditText mFirstName;
    private EditText mLastName;
    private EditText mEmail;
    private EditText mMobileNumber;
    private EditText mPassword;
    private Button mSendButton;
    private CheckBox mAgreeCheckBox;
    private Button mTermsButton;
    private Button mFacebookButton;
    /**
     * Stays null unless Facebook data was fetched, and is passed unchanged as bundle_facebook_id.
     */
    private String mFacebookId;
    /**
     * Hidden together with the Facebook button when that button is turned off.
     */
    private View mOrSplitterLayout;

    public static CreateAccountFragment newInstance() {
        return new CreateAccountFragment();
    }

    @Override public void onResume() {
        super.onResume();

        TrackerService.trackView(getString(R.string.track_view_login_create_account));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_account, null);

        ViewGroup createAccountLayout = (ViewGroup) rootView.findViewById(R.id.create_layout_holder);
        // These are absolute pixel offsets, so each child of the holder starts 2000 px below its
        // place and slides up when the layout animation runs.
        TranslateAnimation animation =
                new TranslateAnimation(
                        0, // fromXDelta
                        0, // toXDelta
                        2000, // fromYDelta
                        0);

        // Each child waits 100 ms, then moves for 300 ms.
        animation.setStartOffset(100);
        animation.setDuration(300);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        createAccountLayout.setLayoutAnimation(controller);

        // One watcher is shared by all five fields, and only afterTextChanged acts, so any edit to
        // any field re-checks the whole form.
        TextWatcher editListener = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                setActionDone();
            }
        };

        mFirstName = (EditText) rootView.findViewById(R.id.edit_first_name);
        mFirstName.addTextChangedListener(editListener);
        mLastName = (EditText) rootView.findViewById(R.id.edit_last_name);
        mLastName.addTextChangedListener(editListener);
        mEmail = (EditText) rootView.findViewById(R.id.edit_email);
        mEmail.addTextChangedListener(editListener);
        mPassword = (EditText)rootView.findViewById(R.id.edit_password);
        mPassword.addTextChangedListener(editListener);
        mMobileNumber = (EditText) rootView.findViewById(R.id.edit_mobile_number);
        mMobileNumber.addTextChangedListener(editListener);

        mAgreeCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox_agree_terms_condi);
        mAgreeCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setActionDone();
            }
        });
        // Tapping the text beside the checkbox flips it, which fires the checkbox listener and so
        // re-validates.
        View acceptTextListener = rootView.findViewById(R.id.create_accept_text);
        acceptTextListener.setClickable(true);
        acceptTextListener.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mAgreeCheckBox.setChecked(!mAgreeCheckBox.isChecked());
            }
        });

        mTermsButton = (Button) rootView.findViewById(R.id.button_terms_condi);
        initTermsAndCondiButton();

        mFacebookButton = (Button) rootView.findViewById(R.id.create_facebook_button);
        mOrSplitterLayout = rootView.findViewById(R.id.or_splitter_layout);
        initFacebookButton();

        mSendButton = (Button) rootView.findViewById(R.id.button_sign_up);
        initSendButton();

        // Unregistering before registering keeps a recreated view from adding the same receiver a
        // second time, which would handle each result twice.
        IntentFilter myActionFilter = new IntentFilter("action1_create_account_success");
        myActionFilter.addAction("action1_create_account_fail");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCreateAccountReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mCreateAccountReceiver, myActionFilter);
        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        if (mCreateAccountReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCreateAccountReceiver);
        }
    }

    /**
     * Starts from valid and lets each failing rule clear the flag. For example, password "abc" has
     * 3 characters and fails the 4-character minimum, and mobile "1234567" fails the 8-character
     * minimum even though it matches the phone pattern.
     */
    private void setActionDone() {
        mDataValid = true;

        if (mFirstName.getText().toString().equals("")) {
            mDataValid = false;
        }
        if (mLastName.getText().toString().equals("")) {
            mDataValid = false;
        }
        if (mEmail.getText().toString().equals("") || !isValidEmailAddress(mEmail.getText().toString())) {
            mDataValid = false;
        }
        if (mPassword.getText().toString().equals("") || mPassword.getText().toString().length() < 4) {
            mDataValid = false;
        }
        // The whole string must match Patterns.PHONE, and the length counts spaces, dashes and
        // plus signs as well as digits.
        if (mMobileNumber.getText().toString().equals("") || !Patterns.PHONE.matcher(mMobileNumber.getText().toString()).matches()
                || mMobileNumber.getText().toString().length() < 8) {
            mDataValid = false;
        }
        if (!mAgreeCheckBox.isChecked()) {
            mDataValid = false;
        }

        // With input errors enabled the button stays clickable so that invalid input can be reported
        if (getActivity() != null && ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration()
                .hasFeature(McdonaldsFeature.CFEnableCreateAccountInputError)) {
            // With the flag on, the button stays enabled even for invalid input, so a click can
            // reach the dialog in showInputInvalidErrorIfCFIsOn.
            mSendButton.setEnabled(true);
        } else {
            mSendButton.setEnabled(mDataValid);
        }
    }

    /**
     * Shows a non-cancelable dialog only when the input-error flag is on. With the flag off, an
     * invalid click does nothing visible.
     */
    private void showInputInvalidErrorIfCFIsOn() {
        McdonaldsConfiguration configuration = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration();
        if (configuration.hasFeature(McdonaldsFeature.CFEnableCreateAccountInputError)) {
            new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.create_error_input_not_valid))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.create_error_dialog_ok), new DialogInterface.OnClickListener() {

                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    })
                    .create()
                    .show();
        }
    }

    private void initSendButton() {
        McdonaldsConfiguration configuration = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration();
        // Until the first setActionDone run, the button is enabled only when the input-error flag
        // is on.
        mSendButton.setEnabled(configuration.hasFeature(McdonaldsFeature.CFEnableCreateAccountInputError));
        mSendButton.setOnClickListener(new OnClickPushTagListener() {

            @Override public void onClick(View v) {
                // super.onClick pushes the click tag, so only valid sends are tagged.
                if (mDataValid) {
                    super.onClick(v);

                    ((ProgressLoader) getActivity()).showLoader(true);

                    // Disable all user input
                    mSendButton.setEnabled(false);
                    // These stay disabled on success because the fragment moves on. The receiver
                    // re-enables them only on failure.
                    mFacebookButton.setEnabled(false);
                    mTermsButton.setEnabled(false);

                    Intent createAccountIntent = new Intent(getActivity(), CreateAccountService.class);
                    createAccountIntent.putExtra("bundle_first_name", mFirstName.getText().toString());
                    createAccountIntent.putExtra("bundle_last_name", mLastName.getText().toString());
                    createAccountIntent.putExtra("bundle_email", mEmail.getText().toString());
                    createAccountIntent.putExtra("bundle_password", mPassword.getText().toString());
                    // matches() must run first because digitsAndPlusOnly reads the matched text
                    // from the matcher. It keeps only digits and plus signs, so "+1 555-123 4567"
                    // becomes "+15551234567".
                    Matcher phoneMatcher = Patterns.PHONE.matcher(mMobileNumber.getText().toString());
                    phoneMatcher.matches();
                    createAccountIntent.putExtra("bundle_mobile_number", Patterns.digitsAndPlusOnly(phoneMatcher));
                    createAccountIntent.putExtra("bundle_facebook_id", mFacebookId);
                    // The outcome is not returned here; it arrives later through
                    // mCreateAccountReceiver.
                    getActivity().startService(createAccountIntent);
                } else {
                    showInputInvalidErrorIfCFIsOn();
                }
            }

        });
    }

    private void initTermsAndCondiButton() {
        mTermsButton.setOnClickListener(new OnClickPushTagListener() {

            @Override public void onClick(View v) {
                super.onClick(v);
                McdonaldsConfiguration configuration = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration();
                // The policy URL is appended unencoded as the webAppUrl query of the campaign URL,
                // giving "C?webAppUrl=P". ModuleManager maps that string to a NavPoint, and the
                // NavPoint's intent opens the page.
                String url = configuration.getUrl("URL_PERSONAL_DATA_POLICY").toString();

                // The policy page is opened inside the campaign web view
                McdonaldsConfiguration.Url wrapperUrl = configuration.getUrl("APP_URL_CAMPAIGN");
                url = wrapperUrl + "?webAppUrl=" + url;
                NavPoint navPoint = ModuleManager.getManager().mapUrl(url);
                startActivity(navPoint.getIntent());
            }

        });
    }

    /**
     * The hide flag removes both the button and the splitter. Otherwise a click fetches the user's
     * Facebook profile to prefill the form.
     */
    private void initFacebookButton() {
        McdonaldsConfiguration configuration = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration();
        if (configuration.hasFeature(McdonaldsFeature.CFHideCreateAccountWithFacebookButton)) {
            mFacebookButton.setVisibility(View.GONE);
            mOrSplitterLayout.setVisibility(View.GONE);
        } else {
            mFacebookButton.setEnabled(true);
            mFacebookButton.setOnClickListener(new OnClickPushTagListener() {

                @Override public void onClick(View v) {
                    super.onClick(v);

                    ((ProgressLoader) getActivity()).showLoader(true);

                    // The fragment is passed so the helper can run its flow from it.
                    // onActivityResult below forwards results to FacebookHelper.
                    FacebookHelper.getFacebookData(CreateAccountFragment.this, true, new FacebookHelper.OnFacebookMeDataListener() {

                        @Override public void onDataFetched(String id, String firstName, String lastName, String email) {
                            // Each setText fires the shared watcher, so the form is re-validated.
                            // Focus moves to the password because the fetched data has no
                            // password.
                            mFacebookId = id;
                            mFirstName.setText(firstName);
                            mLastName.setText(lastName);
                            mEmail.setText(email);
                            mPassword.requestFocus();

                            mFacebookButton.setEnabled(true);

                            Activity activity = getActivity();
                            // The fragment may have detached while the fetch ran, so the loader is
                            // hidden only if an activity is still attached.
                            if (activity != null) {
                                ((ProgressLoader) getActivity()).hideLoader();
                            }
                        }

                        @Override public void onError(String errorMessage) {
                            // getActivity is used here without a null check, unlike the loader
                            // handling below.
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(getString(R.string.login_error_facebook_login_fail))
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.create_error_dialog_ok), new DialogInterface.OnClickListener() {

                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }

                                    })
                                    .create()
                                    .show();

                            // Re-enable all user input; the send button only as the form's rules allow.
                            setActionDone();
                            mFacebookButton.setEnabled(true);
                            mTermsButton.setEnabled(true);

                            Activity activity = getActivity();
                            if (activity != null) {
                                ((ProgressLoader) getActivity()).hideLoader();
                            }
                        }

                    });
                }
            });
        }


    }

    private boolean isValidEmailAddress(String email) {
        String ePattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.matches();
    }

    private BroadcastReceiver mCreateAccountReceiver = new BroadcastReceiver() {

        @Override public void onReceive(Context context, Intent intent) {
            // On success, records the account-created event and asks the login navigator to open
            // the verify-account fragment.
            if (intent.getAction().equals("action1_create_account_success")) {

                TrackerService.trackEvent(getString(R.string.event_category_main_app),
                        getString(R.string.event_action_create_account_account_created),
                        getString(R.string.track_view_login_create_account),
                        0);

                Bundle bundle = new Bundle();
                bundle.putInt(ILoginNavigator.BUNDLE_FRAGMENT_TO_OPEN, ILoginNavigator.FRAGMENT_VERIFY_ACCOUNT);
                nextFragment(bundle);
            } else if (intent.getAction().equals("action1_create_account_fail")) {
                // A reason sent by the service is shown as it is. Without one, the generic error
                // dialog offers a retry that restarts the service with the extras of this failure
                // intent.
                String reason = intent.getStringExtra("response_bundle_fail_reason");
                if (reason != null) {
                    new AlertDialog.Builder(getActivity()).setMessage(reason)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.create_error_dialog_ok), new DialogInterface.OnClickListener() {

                                @Override public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                            })
                            .create()
                            .show();
                } else {
                    McdonaldsErrorDialog.getInstance(getActivity(), new McdonaldsErrorDialog.OnMcdonaldsErrorListener() {

                        @Override public void onRefresh() {
                            Intent createAccountIntent = new Intent(getActivity(), CreateAccountService.class);
                            createAccountIntent.putExtras(intent);
                            getActivity().startService(createAccountIntent);
                        }

                        @Override public void onCanceled(boolean includeBackButton) {
                        }

                    }).show();
                }

                // Re-enable all user input
                mSendButton.setEnabled(true);
                mFacebookButton.setEnabled(true);
                mTermsButton.setEnabled(true);
            }

            // Runs for both actions, so the loader started by the send click is hidden whatever
            // the outcome, provided the fragment is still attached.
            Activity activity = getActivity();
            if (activity != null) {
                ((ProgressLoader) getActivity()).hideLoader();
            }
        }

    };

    /**
     * Forwards activity results so the Facebook flow started in initFacebookButton can complete.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
    }

}
