/*
 * Shows an error popup near the bottom of the screen with an icon, a message and a retry button,
 * and keeps one current instance in a static field. getInstance dismisses that instance and builds
 * a new one for the caller's context and listener. onCreate reads the error code once to pick the
 * icon and text, so setErrorCode must come before the first show. Retry reports onRefresh and then
 * dismisses; a cancel reports onCanceled with whether the back key caused it.
 */
package mcdonalds.core.base.component.error;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import mcdonalds.core.R;

public class McdonaldsErrorDialog extends AlertDialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {

    /**
     * Cleared by onDismiss and onStop only while it still points at that dialog, so an older
     * dialog closing later cannot wipe a newer one.
     */
    private static McdonaldsErrorDialog mSingleton = null;
    private OnMcdonaldsErrorListener mListener;
    private ErrorCode mErrorCode = ErrorCode.UNKNOWN_ERROR;
    private TextView mMessageView;
    private View mRefreshImage;
    /**
     * Set to true only in onBackPressed and never reset here, so onCanceled reports false for
     * cancels that do not come from the back key.
     */
    private boolean mOnBackPressed;

    public interface OnMcdonaldsErrorListener {
        void onRefresh();

        void onCanceled(boolean onBackPressed);
    }

    public enum ErrorCode {
        NETWORK_ERROR, UNKNOWN_ERROR
    }

    public McdonaldsErrorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Lifts the window 20 dp above the bottom edge, converted to pixels with the display
        // density; at density 2.0 this is 40 px.
        p.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getContext().getResources().getDisplayMetrics());
        p.alpha = 0.9f;

        mOnBackPressed = false;
        // The protected constructors skip this listener registration and the window setup above.
        this.setOnCancelListener(this);
        this.setOnDismissListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("McdonaldsErrorDialog", "onCancel()");
        if (mListener != null) {
            mListener.onCanceled(mOnBackPressed);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which cancels the dialog when it is cancelable, so onCancel reports
        // true.
        mOnBackPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mSingleton == this) {
            mSingleton = null;
        }
        Log.d("McdonaldsErrorDialog", "onDismiss()");
    }

    protected McdonaldsErrorDialog(Context context, int theme) {
        super(context, theme);
    }

    protected McdonaldsErrorDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private McdonaldsErrorDialog(Context context, OnMcdonaldsErrorListener listener) {
        this(context);
        mListener = listener;
    }

    public static McdonaldsErrorDialog getInstance(Context context, OnMcdonaldsErrorListener listener) {
        if (mSingleton == null) {
            mSingleton = new McdonaldsErrorDialog(context, listener);
        } else {
            try {
                // An IllegalArgumentException from dismissing the old dialog is printed and the
                // field cleared; a new dialog is built either way.
                mSingleton.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                mSingleton = null;
            }
            mSingleton = new McdonaldsErrorDialog(context, listener);
        }
        return mSingleton;
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismiss();
        // Drops the shared reference as soon as this dialog stops, without waiting for onDismiss.
        if (mSingleton == this) {
            mSingleton = null;
        }
    }

    public void setErrorCode(ErrorCode errorCode) {
        // Has an effect only before the first show, because only onCreate reads it.
        mErrorCode = errorCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogContent = View.inflate(getContext(), R.layout.dialog_error_dialog, null);

        ImageView image = (ImageView) dialogContent.findViewById(R.id.error_icon_image);
        mMessageView = (TextView) dialogContent.findViewById(R.id.error_message_text);

        String message = null;

        // NETWORK_ERROR selects the no-connection icon and text; UNKNOWN_ERROR and any other value
        // select the generic pair.
        switch (mErrorCode) {
            case NETWORK_ERROR: {
                image.setImageResource(R.drawable.no_connection_ic);
                message = getContext().getResources().getString(R.string.core_error_dialog_no_internet);
            }
            break;
            case UNKNOWN_ERROR:
            default: {
                image.setImageResource(R.drawable.general_error);
                message = getContext().getResources().getString(R.string.core_error_dialog_generic_text);
            }
            break;
        }

        mMessageView.setText(message);
        mRefreshImage = dialogContent.findViewById(R.id.error_retry_button);
        // Retry calls onRefresh and then dismiss; dismiss does not trigger the cancel listener, so
        // a retry never reports onCanceled.
        mRefreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRefresh();
                }
                dismiss();
            }
        });
        setContentView(dialogContent);
    }
}
