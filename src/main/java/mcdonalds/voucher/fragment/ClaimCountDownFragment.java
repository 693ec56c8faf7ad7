/*
 * Shows a claim screen with a watermark of the current date and time and a circular progress bar
 * that counts down claimTime seconds, reporting screen views and completion to TrackerService.
 * onCreateView builds and starts the ObjectAnimator that drives both the bar and the seconds
 * label. onResume, onBackPressed and onDestroyView all read that same animator, so they rely on
 * onCreateView having run first; after onDestroyView it is null. A back press during the countdown
 * asks for confirmation before finishing the activity, while after it the activity finishes at
 * once.
 */
package mcdonalds.voucher.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import de.passsy.holocircularprogressbar.HoloCircularProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.voucher.R;

public class ClaimCountDownFragment extends Fragment {
    private static final String ARG_CLAIM_TIME = "claimTime";

    /**
     * Read from the arguments, so a fragment the system recreates keeps it; 60 when none is given.
     */
    private int claimTime = 60;
    private ObjectAnimator mProgressAnimate;

    /**
     * Builds a fragment whose countdown lasts claimTimeSecond seconds; onCreateView reads the
     * value back from the bundle.
     */
    public static ClaimCountDownFragment newInstance(int claimTimeSecond) {
        ClaimCountDownFragment fragment = new ClaimCountDownFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CLAIM_TIME, claimTimeSecond);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_voucher_countdown, null);
        if (getArguments() != null) {
            // The current field value is the default, so a bundle without the key keeps 60.
            claimTime = getArguments().getInt(ARG_CLAIM_TIME, claimTime);
        }

        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();

        // The date watermark uses a pattern from a string resource; the same formatter is then
        // switched to a time pattern for the second watermark.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.voucher_countdown_used_date_formatter));

        TextView waterMarkDate = (TextView) contentView.findViewById(R.id.watermark_date);
        waterMarkDate.setText(dateFormat.format(currentDate));

        // "HH" counts hours 0 to 23, so a time just after midnight shows as 00:05.
        dateFormat.applyPattern("HH:mm");
        TextView waterMarkTime = (TextView) contentView.findViewById(R.id.watermark_time);
        waterMarkTime.setText(dateFormat.format(currentDate));

        final HoloCircularProgressBar progressBar = (HoloCircularProgressBar) contentView.findViewById(R.id.voucher_circle_progress);
        final TextView countDownText = (TextView) contentView.findViewById(R.id.voucher_countdown_text);

        // The animator moves the bar's progress property from 0 to 1 over claimTime seconds at a
        // constant rate.
        mProgressAnimate = ObjectAnimator.ofFloat(progressBar, "progressBar", 0f, 1f);
        mProgressAnimate.setInterpolator(new LinearInterpolator());
        // Seconds to milliseconds, e.g. 60 gives 60000.
        mProgressAnimate.setDuration(claimTime * 1000);
        mProgressAnimate.reverse();
        mProgressAnimate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();

                progressBar.setProgress(value);
                value = value * claimTime;

                // The label shows seconds left: with claimTime 60 and an animated value of 0.25,
                // 0.25 * 60 rounds to 15 and the label reads 45.
                int time = claimTime - Math.round(value);
                countDownText.setText("" + time);
            }
        });

        mProgressAnimate.start();
        // The end callback records completion. Cancelling a running animator also calls
        // onAnimationEnd; that case is skipped so only a finished countdown is recorded.
        mProgressAnimate.addListener(new Animator.AnimatorListener() {
            // Starts false and is set only by onAnimationCancel, which the animator calls before
            // onAnimationEnd.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    TrackerService.trackView(getString(R.string.track_view_voucher_redeem_animation_complete));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        RelativeLayout progressHolder = (RelativeLayout) contentView.findViewById(R.id.voucher_countdown_progress_holder);
        // Both holders animate in with the view: the progress area fades in, and the watermark
        // uses the zoom_out_fade_in animation resource.
        progressHolder.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));

        RelativeLayout watermarkHolder = (RelativeLayout) contentView.findViewById(R.id.watermark_holder);
        watermarkHolder.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out_fade_in));

        return contentView;
    }

    @Override
    public void onResume(){
        super.onResume();

        // Reports the running view while the countdown is in progress and the completion view once
        // it has ended, so returning to a finished screen is recorded as complete again.
        if(mProgressAnimate.isRunning()){
            TrackerService.trackView(getString(R.string.track_view_voucher_redeem_animation));
        }else{
            TrackerService.trackView(getString(R.string.track_view_voucher_redeem_animation_complete));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling fires onAnimationCancel before onAnimationEnd, so tearing down the view
        // records no completion. The animator is then dropped, so anything that reads it needs a
        // new view first.
        mProgressAnimate.cancel();
        mProgressAnimate = null;
    }

    public void onBackPressed() {
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        // Confirmation is asked only while the countdown runs, and the dialog can't be dismissed
        // without picking a button.
        if (mProgressAnimate.isRunning()) {
            new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.voucher_dialog_title))
                    .setMessage(getResources().getString(R.string.voucher_dialog_leave_message))
                    .setPositiveButton(getResources().getString(R.string.voucher_dialog_leave_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each button pushes a tag before acting. Confirming finishes the
                            // hosting activity; cancelling only closes the dialog and lets the
                            // countdown continue.
                            OnClickPushTagListener.onClick(getActivity(), "voucher_leave_dialog_ok");
                            getActivity().finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.voucher_dialog_leave_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OnClickPushTagListener.onClick(getActivity(), "voucher_leave_dialog_cancel");
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            getActivity().finish();
        }
    }


}
