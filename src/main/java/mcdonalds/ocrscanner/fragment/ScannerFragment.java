/*
 * Hosts a live camera preview and reads a numeric code from camera frames with Tesseract OCR, then
 * asks the host activity to claim that code and animates the outcome. Frames reach onPicture,
 * which runs scanText only while mValidating is false. A readable result sets that flag, starts a
 * fill bar and a cycling-digits display, and hands the code to CodeValidatorListener.claimCode.
 * The CodeClaimListener callbacks lead through endScanAnimation to showScanComplete, which either
 * finishes the activity or resets the view. onResume builds the Tesseract engine and both
 * handlers, and onPause tears them down, so every scan step depends on the fragment being resumed.
 */
package mcdonalds.ocrscanner.fragment;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.ocrscanner.R;
import mcdonalds.ocrscanner.components.CustomCameraView;

public class ScannerFragment extends BaseFragment implements CustomCameraView.OnCameraDataListener {

    /**
     * Delay in milliseconds between camera focus requests; the focus message reschedules itself
     * with this delay.
     */
    private static final int SCAN_FOCUS_TIMEOUT = 3 * 1000;

    /**
     * The first three "what" codes are handled by ScannerCallback and the last by
     * AutoFocusCallback.
     */
    public static final int MESSAGE_START_RANDOM_NUMBER = 1;
    public static final int MESSAGE_RESET_ANIMATION = 2;
    public static final int MESSAGE_FINISH_ACTIVITY = 3;
    public static final int MESSAGE_FOCUS_CAMERA = 4;

    /**
     * Host activity, set in onAttach; it receives every recognized code.
     */
    private CodeValidatorListener mInterface;
    /**
     * Created in onResume and set to null in onPause; showScanComplete checks it for null so a
     * claim result that arrives after onPause changes nothing.
     */
    private Handler mScannerHandler;
    private Handler mAutoFocusHandler;

    private View mFillBarView;
    private TextView mGuessText;
    private ImageView mCheckIcon;
    /**
     * Kept so endScanAnimation can tell whether the bar is still filling and wait for it to end.
     */
    private AnimatorSet mFillBarAnimation;
    private int mScanCompleteColor;
    private int mScanFailColor;
    private int mScanResetColor;
    private TessBaseAPI mTesseract;

    private CustomCameraView mCameraView;
    /**
     * True from the moment a code is sent for claiming until a failed result is reset, so
     * onPicture skips frames meanwhile.
     */
    private boolean mValidating = false;
    private boolean mCodeClaimed = false;
    /**
     * Built once in onCreate and passed with each claim; all three outcomes route through
     * endScanAnimation.
     */
    private CodeClaimListener mClaimListener;



    public interface CodeValidatorListener {
        void claimCode(String code, CodeClaimListener codeClaimListener);
    }

    public static ScannerFragment newInstance() {
        ScannerFragment fragment = new ScannerFragment();
        return fragment;
    }

    /**
     * Resolves both failure messages once, so the listener callbacks can show them without looking
     * up resources again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String invalidCodeText = getString(R.string.scanner_scanner_invalid_code);
        final String codeAlreadyUsedText = getString(R.string.scanner_scanner_code_already_used);

        mClaimListener = new CodeClaimListener() {

            @Override
            public void onSuccessClaimedCode(String resultCode) {
                endScanAnimation(true, resultCode);
            }

            @Override
            public void onInvalidCodeStructure() {
                endScanAnimation(false, invalidCodeText);
            }

            @Override
            public void onCodeAlreadyClaimed() {
                endScanAnimation(false, codeAlreadyUsedText);

            }
        };
    }

    /**
     * Fails fast with IllegalArgumentException if the host activity cannot receive codes, because
     * scanText calls mInterface without a null check.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof CodeValidatorListener) {
            mInterface = (CodeValidatorListener)activity;
        } else {
            throw new IllegalArgumentException("The Activity need to implement CodeValidatorListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_scan_code, null);

        mCameraView = (CustomCameraView) contentView.findViewById(R.id.scanner_preview);
        mGuessText = (TextView) contentView.findViewById(R.id.guess_text_field);
        mFillBarView = contentView.findViewById(R.id.fill_animation);
        mCheckIcon = (ImageView) contentView.findViewById(R.id.good_check);

        // Background colors for the fill bar: success, failure, and the neutral color it gets back
        // on reset.
        mScanCompleteColor = getActivity().getResources().getColor(R.color.scan_transperent_green);
        mScanFailColor = getActivity().getResources().getColor(R.color.scan_transperent_red);
        mScanResetColor = getActivity().getResources().getColor(R.color.Mcdonalds_80Opacity_White);

        return contentView;
    }

    /**
     * Shows the fill bar growing from nothing to full size over 1000 ms and starts the digit
     * display cycling; requires mScannerHandler, so it only works between onResume and onPause.
     */
    private void startScanAnimation() {

        mFillBarView.setVisibility(View.VISIBLE);

        mFillBarAnimation = new AnimatorSet();
        mFillBarAnimation.playTogether(
                ObjectAnimator.ofFloat(mFillBarView, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(mFillBarView, "scaleY", 0, 1));
        mFillBarAnimation.setDuration(1000).setInterpolator(new LinearInterpolator());
        mFillBarAnimation.start();

        mGuessText.setText("");
        mGuessText.setVisibility(View.VISIBLE);

        // Starts the self-repeating MESSAGE_START_RANDOM_NUMBER loop, which runs until
        // showScanComplete or onPause removes the handler's messages.
        mScannerHandler.sendEmptyMessage(MESSAGE_START_RANDOM_NUMBER);

    }

    /**
     * Delays the result until the fill bar finishes: if the 1000 ms fill is still running, the
     * result is shown when it ends; otherwise it is shown at once.
     */
    private void endScanAnimation(final boolean validCode, final String completeNumber) {
        if (mFillBarAnimation != null && mFillBarAnimation.isRunning()) {
            // Clears earlier listeners so only the outcome from this call is shown when the
            // animation ends.
            mFillBarAnimation.removeAllListeners();
            mFillBarAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) { }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showScanComplete(validCode, completeNumber);
                }

                @Override
                public void onAnimationCancel(Animator animation) { }

                @Override
                public void onAnimationRepeat(Animator animation) { }
            });
        } else {
            showScanComplete(validCode, completeNumber);
        }
    }

    /**
     * Drives the scan display on the main looper: cycles placeholder digit strings, resets the
     * view after a failure, and finishes the activity after a success.
     */
    private class ScannerCallback implements Handler.Callback {

        private int mChangeDelay;
        /**
         * Ten fixed placeholder strings shown in turn while a claim is pending; indices 0 to 9
         * match nextInt(10).
         */
        private String[] mRandomNumbers = {"1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 2 0 4",
                                           "1 6 2 3 6 9 5 0 2 6 4 3 9 5 2 7 0 9 5",
                                           "5 9 4 9 7 8 2 3 7 5 0 2 4 7 9 7 1 2 1",
                                           "7 1 7 8 3 4 0 7 2 3 5 0 7 9 2 3 1 5 8",
                                           "2 4 7 3 7 2 9 2 0 1 6 3 6 4 8 3 2 6 8",
                                           "9 7 4 6 3 9 3 7 5 8 3 9 3 6 7 9 2 5 5",
                                           "6 8 6 3 0 2 0 5 6 3 0 2 7 6 9 2 3 4 5",
                                           "4 6 6 1 8 3 6 4 8 3 6 0 8 6 1 2 6 7 8",
                                           "0 6 3 0 0 2 3 6 4 6 3 0 4 0 5 1 5 6 2",
                                           "2 6 5 8 1 9 3 2 4 7 0 2 3 0 2 0 8 2 3"};

        private Random mRandom;

        public ScannerCallback(int changeDelay) {
            mChangeDelay = changeDelay;
            mRandom = new Random();
        }

        /**
         * Returns false only for message codes it does not know, so the Handler can apply its
         * default handling.
         */
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = true;
            String newRandomNumber;
            switch (msg.what) {
                case MESSAGE_START_RANDOM_NUMBER :
                    if (mGuessText != null) {
                        // If the first pick equals the text already shown, it draws once more; a
                        // repeat is still possible.
                        newRandomNumber = mRandomNumbers[mRandom.nextInt(10)];
                        if (newRandomNumber.equals(mGuessText.getText())) {
                            newRandomNumber = mRandomNumbers[mRandom.nextInt(10)];
                        }
                        mGuessText.setText(newRandomNumber);

                        // Reschedules itself, so with the delay of 100 given in onResume the text
                        // changes about ten times a second.
                        mScannerHandler.sendEmptyMessageDelayed(MESSAGE_START_RANDOM_NUMBER, mChangeDelay);
                    }
                    break;
                // Hides the result text and bar and restores the neutral color; clearing
                // mValidating then lets onPicture scan frames again.
                case MESSAGE_RESET_ANIMATION :
                    mGuessText.setVisibility(View.GONE);
                    mFillBarView.setBackgroundColor(mScanResetColor);
                    mFillBarView.setVisibility(View.GONE);
                    if (mCodeClaimed) {
                        startScanAnimation();
                    }
                    mValidating = false;
                    break;

                // Sent 1500 ms after a successful claim, giving the check-mark animation time to
                // play.
                case MESSAGE_FINISH_ACTIVITY:
                    getActivity().finish();
                    break;

                default:
                    // Unknown codes are reported as unhandled.
                    result = false;
                    break;
            }

            return result;
        }
    }

    //  //////////////////////////////////////
    //
    //  Inherited methods from camera lifecycle
    //
    // ///////////////////////////////////////


    @Override
    public void onPause() {
        // The listener is detached first so no frame reaches scanText after the Tesseract engine
        // is ended on the next lines.
        mCameraView.setOnCameraDataListener(null);
        mCameraView.stopPreview();
        mTesseract.end();

        mScannerHandler.removeCallbacksAndMessages(null);
        mScannerHandler = null;
        mAutoFocusHandler.removeCallbacksAndMessages(null);
        mAutoFocusHandler = null;
        System.gc();

        super.onPause();
    }

    /**
     * Order matters: the engine is built before frames are delivered, and the handlers are
     * recreated because onPause set them to null.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the engine on every resume, since onPause calls end() on the previous one.
        initTesseract();
        mCameraView.startCamera(getActivity());
        mCameraView.setOnCameraDataListener(this);
        // 100 is the digit-cycling delay in milliseconds.
        mScannerHandler = new Handler(new ScannerCallback(100));

        mAutoFocusHandler = new Handler(new AutoFocusCallback());
        // The first focus request comes 3000 ms after resume and then repeats every 3000 ms.
        mAutoFocusHandler.sendEmptyMessageDelayed(MESSAGE_FOCUS_CAMERA, SCAN_FOCUS_TIMEOUT);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Removing all pending messages first stops the digit cycling, so the final text is not
     * overwritten; validCode picks green plus check mark and finish, or red plus reset after 700
     * ms.
     */
    private void showScanComplete(boolean validCode, final String completeText) {
        if (mScannerHandler != null) {

            mScannerHandler.removeCallbacksAndMessages(null);
            mFillBarView.setBackgroundColor(validCode ? mScanCompleteColor : mScanFailColor);
            mGuessText.setText(completeText);

            if (validCode) {
                mCheckIcon.setVisibility(View.VISIBLE);
                // The check icon rises 200 pixels while scaling from 0 to 1 over 250 ms, slowing
                // toward the end.
                AnimatorSet checkAnimation = new AnimatorSet();
                checkAnimation.playTogether(
                        ObjectAnimator.ofFloat(mCheckIcon, "translationY", 0, -200),
                        ObjectAnimator.ofFloat(mCheckIcon, "scaleX", 0, 1),
                        ObjectAnimator.ofFloat(mCheckIcon, "scaleY", 0, 1));
                checkAnimation.setDuration(250).setInterpolator(new DecelerateInterpolator());
                checkAnimation.start();
                mScannerHandler.sendEmptyMessageDelayed(MESSAGE_FINISH_ACTIVITY, 1500);
            } else {
                // Time to reset the fill view and get new code
                mScannerHandler.sendEmptyMessageDelayed(MESSAGE_RESET_ANIMATION, 700);
            }
        }

    }

//  //////////////////////////////////////
//
//  Tesseract methods
//
// ///////////////////////////////////////

    private void initTesseract() {
        // Copies the bundled trained-data asset into the app's private "tesseract/tessdata" folder
        // on every call, overwriting any earlier copy, and then starts an engine limited to one
        // line of digits and '#'.
        AssetManager assetsManager = getActivity().getAssets();
        File tesseractFolder = getActivity().getDir("tesseract", Activity.MODE_PRIVATE);

        // mkdir's result is ignored; if the folder already exists, the copy still writes into it.
        File tesseractPath = new File(tesseractFolder.getPath() + "/tessdata");
        tesseractPath.mkdir();

        String curLocation = tesseractPath.getPath();

        // Streams the asset in 1024-byte chunks; both streams close automatically, and a failed
        // copy is only printed, so init below still runs.
        try (InputStream inputStream = assetsManager.open("mcd.traineddata");
             BufferedOutputStream mcdFile = new BufferedOutputStream( new FileOutputStream(curLocation
                    + "/mcd.traineddata"))) {

            byte[] buf = new byte[1024];

            int read;

            while ((read = inputStream.read(buf)) != -1) {
                mcdFile.write(buf, 0, read);
            }
            mcdFile.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mTesseract = new TessBaseAPI();
        // The engine is given the parent of tessdata, and the language name "mcd" selects
        // mcd.traineddata inside it.
        curLocation = tesseractFolder.getPath();
        mTesseract.init(curLocation, "mcd");
        // Restricts recognized characters to '#' and the ten digits, so any other marks in the
        // frame are not reported as text.
        mTesseract.setVariable("tessedit_char_whitelist", "#0123456789");
        // Treats the image as one line of text.
        mTesseract.setPageSegMode(TessBaseAPI.PageSegMode.PSM_SINGLE_LINE);
    }


    /**
     * Runs OCR on one frame and, if the result passes both checks, sends it for claiming; any
     * exception is printed and the frame is dropped.
     */
    private void scanText(Bitmap input) {

        if (input != null) {
            try {
                Pix pixFromBitmap = ReadFile.readBitmap(input);
                if (pixFromBitmap != null) {

                    mTesseract.setImage(pixFromBitmap);
                    String scannerResult = mTesseract.getUTF8Text();

                    // Mean confidence, read before the Pix is recycled; frames scoring below 50
                    // are ignored.
                    int confidence = mTesseract.meanConfidence();
                    pixFromBitmap.recycle();

                    if (confidence >= 50 && scannerResult != null) {
                        // The length check counts spaces too: a 27-character result such as digits
                        // separated by spaces passes here, and is shorter once spaces are removed
                        // below.
                        if (scannerResult.length() >= 27) {
                            TrackerService.trackEvent(getString(R.string.event_category_main_app), getString(R.string.event_action_scanner_code_scanned), getString(R.string.track_view_ocr_scanner_scanner), 0L);
                            // Set before the claim so frames arriving during validation are
                            // ignored by onPicture.
                            mValidating = true;
                            // Spaces Tesseract places between characters are removed, so only
                            // digits and '#' are sent on.
                            scannerResult = scannerResult.replaceAll(" ", "");
                            startScanAnimation();
                            mInterface.claimCode(scannerResult, mClaimListener);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void initCameraView() {
        int rotation = getActivity().getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 90; break;
            case Surface.ROTATION_90: degrees = 0; break;
            case Surface.ROTATION_180: degrees = 270; break;
            case Surface.ROTATION_270: degrees = 180; break;
        }

        mCameraView.setOnCameraDataListener(this);
        mCameraView.setDisplayOrientation(degrees);
    }

    /**
     * Result of a claim attempt; exactly one method is expected per claimCode call, and each
     * implementer restores its UI from it.
     */
    public interface CodeClaimListener {
        void onSuccessClaimedCode(String resultCode);
        void onInvalidCodeStructure();
        void onCodeAlreadyClaimed();
    }

    /**
     * Asks the camera to focus and reschedules the same message, repeating every
     * SCAN_FOCUS_TIMEOUT until onPause removes its messages.
     */
    private class AutoFocusCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = false;
            if (msg.what == MESSAGE_FOCUS_CAMERA) {
                mCameraView.setFocus();
                handled = true;
                mAutoFocusHandler.sendEmptyMessageDelayed(MESSAGE_FOCUS_CAMERA, SCAN_FOCUS_TIMEOUT);
            }

            return handled;
        }
    }

    //  ////////////////////////////////////////
    //
    //  OnCameraDataListener Inherited Methods
    //
    // /////////////////////////////////////////


    @Override
    public void onPicture(Bitmap input) {
        // Frames are dropped while a code is being validated, so only one claim is in progress at
        // a time.
        if (!mValidating) {
            scanText(input);
        }
    }


}
