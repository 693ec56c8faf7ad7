/*
 * Lets the user type a code by hand and claims it through the same CodeValidatorListener the
 * camera scanner uses. The host activity must implement that interface, and this fragment passes
 * itself as the CodeClaimListener. Sending via the button or the keyboard's send action logs a
 * tracking event, locks the field and button, and waits for one of the three claim callbacks.
 * Success finishes the activity; either failure unlocks the inputs and shows a toast.
 */
package mcdonalds.ocrscanner.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.ocrscanner.R;
import mcdonalds.ocrscanner.components.ScannerHelper;

public class WriteCodeFragment extends BaseFragment implements ScannerFragment.CodeClaimListener{

    /**
     * Host activity, checked in onAttach; it receives each typed code.
     */
    private ScannerFragment.CodeValidatorListener mInstance;

    private EditText mCodeText;
    private Button mSendButton;
    private String mTrackCategory;
    private String mTrackEvent;
    private String mTrackView;

    public static WriteCodeFragment newInstance() {
        return new WriteCodeFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws if the host cannot claim codes, because sendCode calls mInstance without a null
        // check.
        if (activity instanceof ScannerFragment.CodeValidatorListener) {
            mInstance = (ScannerFragment.CodeValidatorListener)activity;
        } else {
            throw new IllegalArgumentException("The Activity need to implement CodeValidatorListener");
        }

        // Tracking strings are resolved here, once the fragment is attached and can read
        // resources.
        mTrackCategory = getString(R.string.event_category_main_app);
        mTrackEvent = getString(R.string.event_action_scanner_numpad_validation);
        mTrackView = getString(R.string.track_view_ocr_scanner_scanner);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_write_code, null);
        mCodeText = (EditText) contentView.findViewById(R.id.scanner_code_text_field);
        // Caps typed input at the length ScannerHelper returns for false, so longer text cannot be
        // entered.
        mCodeText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(ScannerHelper.getValidScanCodeLength(false))
        });

        mSendButton = (Button) contentView.findViewById(R.id.scanner_send_button);
        mSendButton.setOnClickListener(new OnClickPushTagListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                sendCode();
            }
        });

        mCodeText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Checking isEnabled stops a second send from the keyboard while a claim is still
                // pending.
                if (actionId == EditorInfo.IME_ACTION_SEND && mSendButton.isEnabled()) {
                    // Passes the send button to OnClickPushTagListener.onClickView before sending,
                    // as the button's own click does through super.onClick.
                    OnClickPushTagListener.onClickView(mSendButton);
                    sendCode();
                    handled = true;
                }
                return handled;
            }
        });
        return contentView;
    }

    /**
     * Reads the code as typed, without trimming or format checks; the claim callbacks report
     * invalid structure.
     */
    private void sendCode() {

        TrackerService.trackEvent(mTrackCategory, mTrackEvent,
                mTrackView, 0L);
        String code = mCodeText.getText().toString();

        // Both inputs stay disabled until a claim callback arrives; only the failure callbacks
        // enable them again.
        mSendButton.setEnabled(false);
        mCodeText.setEnabled(false);

        mInstance.claimCode(code, this);
    }

    private void resetButton() {
        mCodeText.setEnabled(true);
        mSendButton.setEnabled(true);
    }

    @Override
    public void onSuccessClaimedCode(String resultCode) {
        // Success closes the host activity instead of unlocking the inputs.
        getActivity().finish();
    }

    /**
     * Unlocks the inputs first so the user can correct the code after the toast.
     */
    @Override
    public void onInvalidCodeStructure() {
        resetButton();
        Toast.makeText(getActivity(), getString(R.string.scanner_scanner_invalid_code), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCodeAlreadyClaimed() {
        // Like the invalid case, but with the already-claimed message.
        resetButton();
        Toast.makeText(getActivity(), getString(R.string.scanner_scanner_code_already_used), Toast.LENGTH_SHORT).show();
    }
}
