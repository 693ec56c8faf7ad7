/*
 * Drives an SMS verification screen where the user either enters a four-character code to verify
 * or enters a phone number to have the code sent again. Each request shows the host activity's
 * loader and starts VerifyAccountService; the Intent's "bundle_call_what" extra selects the call,
 * 0 to verify and 1 to resend. The result comes back as a local broadcast handled by
 * mBroadcastReceiver, which shows a dialog or finishes, hides the loader and re-enables input. The
 * host activity must implement ProgressLoader, because both paths cast getActivity() to it. While
 * a request runs, all inputs stay disabled, and setEveryThingEnabled later re-applies the same
 * checks the text watchers use.
 */
package mcdonalds.account.login.fragment;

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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mcdonalds.account.R;
import mcdonalds.account.login.network.VerifyAccountService;
import mcdonalds.core.base.interfaces.ProgressLoader;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.component.AccountHelper;

public class VerifyFragment extends BaseLoginFragment {

    private EditText mVerifyCode;
    private EditText mMobileNumber;

    private Button mVerifyBtn;
    private Button mResendBtn;

    /**
     * Handles the four actions registered in onCreate. Verify success calls finishSuccess from the
     * base class. Each of the other three shows a dialog and re-enables the inputs; both failure
     * actions read their message from the same extra key.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("action_verify_success".equals(action)) {
                finishSuccess();
            } else if ("action_verify_fails".equals(action)) {
                String errorMessage = intent.getStringExtra("response_bundle_verify_fail_message");
                showDialog(errorMessage);
                setEveryThingEnabled(true);
            } else if ("action_resend_mobile_success".equals(action)) {
                String msg = getResources().getString(R.string.verify_mobile_number_sucess_resend_dialog);
                showDialog(msg);
                setEveryThingEnabled(true);
            } else if ("action_resend_failed".equals(action)) {
                String errorMessage = intent.getStringExtra("response_bundle_verify_fail_message");
                showDialog(errorMessage);
                setEveryThingEnabled(true);
            }
            ((ProgressLoader) getActivity()).hideLoader();
        }
    };

    /**
     * The alert cannot be cancelled by back or outside taps; its single OK button is the only way
     * to close it.
     */
    private void showDialog(String message) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setMessage(message).setCancelable(false)
                .setPositiveButton(getString(R.string.create_error_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogPositive, int whichButton) {
                dialogPositive.dismiss();
            }
        });
        dialog.create().show();
    }

    public static VerifyFragment newInstance() {
        return new VerifyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so results are delivered
        // for the fragment's whole lifetime, not only while it is resumed.
        IntentFilter intentFilter = new IntentFilter("action_verify_success");
        intentFilter.addAction("action_verify_fails");
        intentFilter.addAction("action_resend_mobile_success");
        intentFilter.addAction("action_resend_failed");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering makes a repeated onDestroy skip the unregister
        // call.
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackerService.trackView(getString(R.string.track_view_login_sms_validation));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_verify_account, null);

        //Layout animator
        TranslateAnimation anim = new TranslateAnimation(0, 0, 2000, 0);
        anim.setStartOffset(100);
        anim.setDuration(300);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(anim);
        layout.setLayoutAnimation(layoutAnimationController);

        mVerifyBtn = (Button) layout.findViewById(R.id.verify_send_button);
        mVerifyCode = (EditText) layout.findViewById(R.id.edit_verify_code);
        mMobileNumber = (EditText) layout.findViewById(R.id.edit_mobile_number);
        mResendBtn = (Button) layout.findViewById(R.id.resend_mobile_button);

        // Verify starts disabled; the watcher on mVerifyCode turns it on only when the code is
        // exactly 4 characters long.
        mVerifyBtn.setEnabled(false);
        mVerifyBtn.setOnClickListener(new OnClickPushTagListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_sms_verification_verify_button), getString(R.string.track_view_login_create_account), 0L);
                sendVerifyCode(mVerifyCode.getText().toString());
                // Inputs are disabled once the service has been started and stay off until the
                // receiver re-enables them.
                setEveryThingEnabled(false);
            }
        });

        // Set again after the prefill, which runs before the watcher is added, so the prefilled
        // number is checked against the pattern there.
        mResendBtn.setEnabled(true);
        mResendBtn.setOnClickListener(new OnClickPushTagListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_sms_verification_send_button), getString(R.string.track_view_login_create_account), 0L);
                resendMobile(mMobileNumber.getText().toString());
                setEveryThingEnabled(false);
            }
        });

        //Bind event
        mVerifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mVerifyBtn.isEnabled()) {
                        OnClickPushTagListener.onClickView(mVerifyBtn);
                        sendVerifyCode(mVerifyCode.getText().toString());
                        setEveryThingEnabled(false);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        mVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked: "123" and "12345" keep Verify off, while any 4
                // characters turn it on.
                if (s.length() == 4) {
                    mVerifyBtn.setEnabled(true);
                } else {
                    mVerifyBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Prefills the number from the temporary account when one exists.
        if (AccountHelper.getTempAccount() != null) {
            mMobileNumber.setText(AccountHelper.getTempAccount().getmMobile());
        }
        // Only the PHONE pattern is applied at this point. The 8-character minimum takes effect
        // once the number is edited.
        mResendBtn.setEnabled(Patterns.PHONE.matcher(mMobileNumber.getText().toString()).matches());
        mMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mResendBtn.isEnabled()) {
                        OnClickPushTagListener.onClickView(mResendBtn);
                        resendMobile(mMobileNumber.getText().toString());
                        setEveryThingEnabled(false);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Runs on every edit to the number, so the resend button always reflects the current text.
        mMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Pattern pattern = Patterns.PHONE;
                Matcher matcher = pattern.matcher(s.toString());
                // Resend needs a full Patterns.PHONE match and at least 8 characters, separators
                // included. For example, "1234567" fails on length, while "123 4567" and
                // "12345678" pass.
                if (matcher.matches() && mMobileNumber.getText().toString().length() >= 8) {
                    mResendBtn.setEnabled(true);
                } else {
                    mResendBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return layout;
    }

    /**
     * The code is sent as typed under call 0. The reply arrives as action_verify_success or
     * action_verify_fails.
     */
    private void sendVerifyCode(String code) {
        ((ProgressLoader) getActivity()).showLoader(true);
        Intent intent = new Intent(getActivity(), VerifyAccountService.class);
        intent.putExtra("bundle_call_what", 0);
        intent.putExtra("bundle_verify_sms_code", code);
        getActivity().startService(intent);
    }

    /**
     * Call 1 asks the service to resend. Both callers run only while mResendBtn is enabled, which
     * requires the number to match PHONE.
     */
    private void resendMobile(String mobileCode) {
        ((ProgressLoader) getActivity()).showLoader(true);
        Intent intent = new Intent(getActivity(), VerifyAccountService.class);
        intent.putExtra("bundle_call_what", 1);
        Matcher phoneOK = Patterns.PHONE.matcher(mobileCode);
        // matches() must run first so the matcher holds a match. digitsAndPlusOnly then keeps only
        // digits and '+' from the matched text; for example, "+1 (555) 010-0100" becomes
        // "+15550100100".
        phoneOK.matches();
        intent.putExtra("bundle_resend_mobile_number", Patterns.digitsAndPlusOnly(phoneOK));
        getActivity().startService(intent);
    }

    /**
     * Disabling turns off both buttons and both fields unconditionally. Enabling always turns the
     * fields back on, but each button only when its own rule holds: the code has exactly 4
     * characters, or the number matches PHONE. Otherwise that button stays off from the earlier
     * disable.
     */
    private void setEveryThingEnabled(final boolean isEnabled) {
        if (isEnabled) {
            if (mVerifyCode.getText().toString().length() == 4) {
                mVerifyBtn.setEnabled(isEnabled);
            }
            if (Patterns.PHONE.matcher(mMobileNumber.getText().toString()).matches()) {
                mResendBtn.setEnabled(isEnabled);
            }
        } else {
            mVerifyBtn.setEnabled(isEnabled);
            mResendBtn.setEnabled(isEnabled);
        }
        mMobileNumber.setEnabled(isEnabled);
        mVerifyCode.setEnabled(isEnabled);
    }

}
