/*
 * Runs a login screen with email/password sign-in, Facebook sign-in and a forgot-password dialog.
 * Both sign-in paths lock the form with setAllEnabled(false), show the host activity's
 * ProgressLoader and start LoginService with an intent, then wait. Results come back as local
 * broadcasts to mLoginReceiver, which is registered in onCreate and unregistered in onDestroy and
 * which unlocks the form on failure. After a successful login with the versioned privacy policy
 * feature on, a TutorialActivity may be started for result, and onActivityResult passes its result
 * code to the host activity and finishes it. The forgot-password request goes straight to the
 * consumer data provider and reports back through a listener.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mcdonalds.account.R;
import mcdonalds.account.login.component.ILoginNavigator;
import mcdonalds.account.login.network.LoginService;
import mcdonalds.account.privacypolicy.TutorialActivity;
import mcdonalds.core.account.component.FacebookHelper;
import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.interfaces.ProgressLoader;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.DataProviders;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.IPrivacyPolicyVersionDataProviderHelper;
import mcdonalds.dataprovider.base.helper.PrivacyPolicyPromptCallback;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;

public class LoginFragment extends BaseLoginFragment {

    private EditText mEmail;
    private EditText mPassword;
    private Button mLoginButton;
    private Button mFacebookButton;
    private TextView mForgotPassword;

    /**
     * Request code that lets onActivityResult tell the privacy-policy screen's result apart from
     * results routed to FacebookHelper.
     */
    private static final int sPrivacyPolicyRequestCode = 1298;

    /**
     * Handles the three actions added to the filter in onCreate. The loader is hidden after every
     * branch, so the host activity must implement ProgressLoader or the cast throws
     * ClassCastException.
     */
    private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_login_success")) {
                // The application context is cast to the data provider type to read the feature
                // configuration; when the versioned privacy policy feature is off, login finishes
                // at once.
                if (((McdonaldsDataProvider)context.getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFVersionControlledPrivacyPolicy)) {
                    IPrivacyPolicyVersionDataProviderHelper dataProvider = DataProviders
                            .get(IPrivacyPolicyVersionDataProviderHelper.class);
                    // The helper reports its decision through the callback: showPrompt opens the
                    // policy screen, dontShowPrompt finishes the login directly.
                    dataProvider.shouldPromptNewPrivacyPolicy(new PrivacyPolicyPromptCallback() {

                        @Override public void showPrompt(String privacyPolicyVersionTag) {
                            Intent intent = new Intent(getActivity(), TutorialActivity.class);
                            intent.putExtra("PRIVACY_POLICY_TAG", privacyPolicyVersionTag);
                            // The outcome arrives in onActivityResult under
                            // sPrivacyPolicyRequestCode.
                            startActivityForResult(intent, sPrivacyPolicyRequestCode);
                        }

                        @Override public void dontShowPrompt() {
                            finishSuccess();
                        }
                    });
                } else {
                    finishSuccess();
                }
            } else if (action.equals("action_login_fail")) {

                // A fail reason supplied by the service is shown as is in a plain dialog; with no
                // reason, a retry dialog is offered instead.
                String error = intent.getStringExtra("response_bundle_fail_reason");
                if (error != null) {
                    showDialog(error);
                } else {
                    McdonaldsErrorDialog dialog =
                            McdonaldsErrorDialog.getInstance(getActivity(), new McdonaldsErrorDialog.OnMcdonaldsErrorListener() {
                                @Override
                                public void onRefresh() {
                                    Intent i = new Intent(getActivity(), LoginService.class);
                                    // The retry intent copies every extra of the failure
                                    // broadcast, so the request that is sent again is made of
                                    // whatever data that broadcast carried.
                                    i.putExtras(intent);
                                    getActivity().startService(i);
                                }

                                @Override
                                public void onCanceled(boolean isCallBack) {
                                }
                            });
                    dialog.show();
                }
                // The form is unlocked for both kinds of failure dialog; on success or on the
                // verify action the inputs stay locked.
                setAllEnabled(true);
            } else if (action.equals("action_login_need_verify")) {
                // The dialog's OK button moves on to the account verification screen.
                showVerificationDialog();
            }
            ((ProgressLoader)getActivity()).hideLoader();
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so login results that arrive while the
        // fragment is paused are still handled.
        IntentFilter intentFilter = new IntentFilter("action_login_success");
        intentFilter.addAction("action_login_need_verify");
        intentFilter.addAction("action_login_fail");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLoginReceiver, intentFilter);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering makes a repeated onDestroy call skip the
        // unregister.
        if (mLoginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLoginReceiver);
            mLoginReceiver = null;
        }
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override public void onResume() {
        super.onResume();
        TrackerService.trackView(getString(R.string.track_view_login_login));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.fragment_login, null);
        // Moves content from 2000 pixels below to its laid-out position, starting 100 ms after
        // layout and lasting 300 ms; the controller applies this to the layout's children.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 2000.0f, 0.0f);
        anim.setStartOffset(100);
        anim.setDuration(300);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        layout.setLayoutAnimation(controller);

        mEmail = (EditText)layout.findViewById(R.id.edit_user_name);
        // Every edit re-checks whether the login button may be enabled.
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                enableLoginButton();
            }
        });
        mPassword = (EditText)layout.findViewById(R.id.edit_password);
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                enableLoginButton();
            }
        });
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean retVal = false;
                // The keyboard's send action triggers login only when the button is enabled, that
                // is, both fields are non-empty and no request is locking the form.
                if (id == EditorInfo.IME_ACTION_SEND && mLoginButton.isEnabled()) {
                    loginNative();
                    retVal = true;
                }
                return retVal;
            }
        });

        mLoginButton = (Button)layout.findViewById(R.id.button_login);
        mLoginButton.setOnClickListener(new OnClickPushTagListener() {
            @Override public void onClick(View view) {
                super.onClick(view);
                loginNative();
            }
        });
        // Sets the starting state. mLoginButton has to be assigned before any text watcher fires,
        // because enableLoginButton dereferences it.
        enableLoginButton();
        mFacebookButton = (Button)layout.findViewById(R.id.login_facebook_button);
        mFacebookButton.setOnClickListener(new OnClickPushTagListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_login_facebook), getString(R.string.track_view_login_login), 0L);
                // Locks the form before the asynchronous Facebook fetch; the error callback, or
                // the broadcast that follows the service call, unlocks it.
                setAllEnabled(false);
                ((ProgressLoader)getActivity()).showLoader(true);
                // The activity is captured before the fetch, so onDataFetched starts the service
                // with the same context that began it.
                final Context context = getActivity();
                FacebookHelper.getFacebookData(LoginFragment.this, false, new FacebookHelper.OnFacebookMeDataListener() {
                    @Override public void onDataFetched(String id, String name, String lastname, String email) {
                        Intent intent = new Intent(context, LoginService.class);
                        // Only the Facebook id is forwarded; the name, last name and email passed
                        // to the callback are not sent.
                        intent.putExtra("bundle_login_type", "login_type_facebook");
                        intent.putExtra("bundle_facebook_id", id);
                        context.startService(intent);
                    }

                    @Override public void onError(String errorMessage) {
                        Activity activity = getActivity();
                        // The loader is hidden and the error shown only while the fragment is
                        // still attached to an activity.
                        if (activity != null) {
                            ((ProgressLoader)getActivity()).hideLoader();
                            showDialog(getResources().getString(R.string.login_error_facebook_login_fail));
                        }
                        setAllEnabled(true);
                    }
                });
            }
        });

        mForgotPassword = (TextView) layout.findViewById(R.id.text_forgot_password);
        initForgotPassword(inflater);

        return layout;
    }


    /**
     * Enables the button only when both fields are non-empty. Whitespace counts as content, so an
     * email of " " with a password of "x" enables it.
     */
    private void enableLoginButton() {
        boolean enable= true;

        if ("".equals(mEmail.getText().toString()))
            enable = false;
        else if ("".equals(mPassword.getText().toString()))
            enable = false;
        mLoginButton.setEnabled(enable);
    }

    /**
     * Shows the loader and locks the form, then sends the untrimmed email and password to
     * LoginService; the outcome arrives later through mLoginReceiver.
     */
    private void loginNative() {
        ((ProgressLoader)getActivity()).showLoader(true);
        TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_login_email), getString(R.string.track_view_login_login), 0L);
        setAllEnabled(false);
        Intent intent = new Intent(getActivity(), LoginService.class);
        intent.putExtra("bundle_login_type", "login_type_native");
        intent.putExtra("bundle_email_address", mEmail.getText().toString());
        intent.putExtra("bundle_password", mPassword.getText().toString());
        getActivity().startService(intent);
    }

    /**
     * Builds a message dialog whose only button dismisses it; setCancelable(false) stops the back
     * key from closing it.
     */
    private void showDialog (String string) {
        new AlertDialog.Builder(getActivity()).setMessage(string)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.create_error_dialog_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    private void showVerificationDialog() {
        new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.login_error_not_verify))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.create_error_dialog_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Bundle bundle = new Bundle();
                                // The bundle names the verify-account screen for nextFragment to
                                // open.
                                bundle.putInt(ILoginNavigator.BUNDLE_FRAGMENT_TO_OPEN, ILoginNavigator.FRAGMENT_VERIFY_ACCOUNT);
                                nextFragment(bundle);
                            }
                        }).create().show();
    }

    /**
     * Builds the dialog once each time the view is created and reuses it on every tap, so the
     * email field keeps its text between openings.
     */
    private void initForgotPassword(final LayoutInflater inflater) {
        View emailEditView = inflater.inflate(R.layout.dialog_forgot_password, null);
        final EditText emailText = (EditText) emailEditView.findViewById(R.id.forgot_password_email);

        final AlertDialog forgotPasswordDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.login_forgot_password_dialog_send_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OnClickPushTagListener.onClick(getActivity(), "login_forgot_dialog_send");
                                // The email is trimmed here, unlike the login email in
                                // loginNative.
                                String email = emailText.getText().toString().trim();
                                callForgotPassword(email);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.login_forgot_password_dialog_cancel_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OnClickPushTagListener.onClick(getActivity(), "login_forgot_dialog_cancel");
                                dialog.dismiss();
                            }
                        })
                .setView(emailEditView)
                .create();
        // Tapping the link logs a view and opens the prepared dialog; callForgotPassword turns the
        // link off while a request is running.
        mForgotPassword.setClickable(true);
        mForgotPassword.setOnClickListener(new OnClickPushTagListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                TrackerService.trackView(getString(R.string.track_view_login_forgot_password));
                forgotPasswordDialog.show();
            }
        });
    }

    private void callForgotPassword(String email) {
        // The link is disabled before the request, so no second reminder can be sent until a
        // callback or the catch block turns it back on.
        ConsumerDataProvider provider = ((McdonaldsDataProvider)getActivity().getApplicationContext()).getConsumerDataProvider();
        mForgotPassword.setClickable(false);
        mForgotPassword.setEnabled(false);
        ((ProgressLoader)getActivity()).showLoader(true);

            try {
                // All strings are read here, while the fragment is attached, and the callbacks use
                // these captured values.
                final String failMessage = getResources().getString(R.string.login_error_unknown_login_id);
                final String success = getResources().getString(R.string.login_forgot_password_dialog_success);
                final String unknownError = getResources().getString(R.string.login_error_unknown_login_id);
                final String category = getString(R.string.event_category_main_app);
                final String action = getString(R.string.event_action_password_reminder_sent);
                final String label = getString(R.string.track_view_login_forgot_password);
                // The request runs asynchronously; exactly one of onSuccess or onFail restores the
                // link and hides the loader.
                provider.retrieveForgottenPassword(LoginFragment.this, email, null, new DataProviderListener<Response>() {

                    @Override
                    public void onSuccess(Response response) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            ((ProgressLoader) getActivity()).hideLoader();
                        }
                        mForgotPassword.setClickable(true);
                        mForgotPassword.setEnabled(true);
                        // The status code is compared as a number. Only 200 or 204 counts as sent
                        // and is logged; any other code, such as 404, shows the unknown-login-id
                        // message.
                        double code = response.getStatusData().getStatusCode();
                        if (code == 204 || code == 200) {
                            TrackerService.trackEvent(category, action, label, 0L);
                            showDialog(success);
                        } else {
                            showDialog(unknownError);
                        }
                    }

                    @Override
                    public void onFail(DataProviderError error) {
                        // Any failure from the provider shows the unknown-login-id message and
                        // restores the link.
                        showDialog(failMessage);
                        mForgotPassword.setClickable(true);
                        mForgotPassword.setEnabled(true);
                        Activity activity = getActivity();
                        if (activity != null) {
                            ((ProgressLoader) getActivity()).hideLoader();
                        }
                    }
                });
            } catch (ServiceException se) {
                // A ServiceException thrown straight from the call restores the link and hides the
                // loader just as a failed request does.
                mForgotPassword.setClickable(true);
                mForgotPassword.setEnabled(true);
                ((ProgressLoader) getActivity()).hideLoader();
                showDialog(getString(R.string.login_error_unknown_login_id));
                se.printStackTrace();
            }

    }

    /**
     * Locks or unlocks every input at once. When unlocking, the login button is re-checked rather
     * than simply enabled, so it stays off while either field is empty.
     */
    private void setAllEnabled(boolean enabled) {
        mEmail.setEnabled(enabled);
        mPassword.setEnabled(enabled);
        if (enabled)
            enableLoginButton();
        else
            mLoginButton.setEnabled(enabled);
        mFacebookButton.setEnabled(enabled);
        mForgotPassword.setEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The policy screen's result code goes to the host activity, which is then finished
        // whatever that code is; all other results go to FacebookHelper for its sign-in flow.
        if (requestCode == sPrivacyPolicyRequestCode) {
            getActivity().setResult(resultCode);
            getActivity().finish();
        } else {
            FacebookHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

}
