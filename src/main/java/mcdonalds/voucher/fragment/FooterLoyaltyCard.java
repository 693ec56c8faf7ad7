/*
 * Shows a loyalty card as a row of stamps, one per button, with unlocked stamps drawn rotated, and
 * animates newly earned stamps one at a time. Stamps are animated after a scanner result or after
 * an activation count passed in the activity intent. onCreateView builds one AnimatorSet per stamp
 * into mLockedAnimation, and mNextAnimation indexes the first stamp still to animate.
 * triggerStampAnimation installs a Handler whose StampAnimationHandler starts those sets 250 ms
 * apart; a full card shows a toast, resets after 3 s and goes on with any remaining count. A
 * loader refreshes vouchers so the toast can name the unlocked voucher, and stamp taps open the
 * scanner only while no animation handler exists.
 */
package mcdonalds.voucher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mcdonalds.core.lib.helpers.ArgumentCheckHelper;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.core.view.FontableTextView;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ImageUrlsConfigurationDataProvider;
import mcdonalds.model.voucherwallet.LoyaltyCard;
import mcdonalds.model.voucherwallet.SmallButton;
import mcdonalds.model.voucherwallet.Voucher;
import mcdonalds.voucher.R;
import mcdonalds.voucher.service.VoucherWalletLoader;

public class FooterLoyaltyCard extends Fragment implements VoucherDetailFragment.AnimateFooter {

    private static final int MESSAGE_ANIMATE_STAMP = 1;
    private static final int MESSAGE_RESET_ANIMATION = 2;
    private static final int VOUCHER_WALLET_LOADER_ID = 0;
    public static final String EXTRA_EXPECTED_COUPON_NUMBER = "extra_expected_coupon_number";
    public static final String EXTRA_VOUCHER_ID = "extra_voucher_id";
    public static final String SCAN_RESULT_VOUCHER_ID = "scan_result_voucher_id";
    public static final String SCAN_RESULT_MESSAGE = "scan_result_message";
    public static final String SCAN_RESULT_NUMBER_OF_PRODUCTS_UNLOCKED = "scan_result_number_of_products_unlocked";
    public static final String BUNDLE_ACTIVITY_EXTERNAL_ACTIVATED_STAMP_NUMBER = "bundle_activity_external_activated_stamp_number";
    /**
     * Evaluates to 84; onActivityResult matches on it to recognise the scanner's result.
     */
    public static final int REQUEST_CODE_SCANNER = 12 * 7;

    private static final String BUNDLE_VOUCHER = "bundle_loyalty_card_voucher";

    /**
     * Read from the arguments in onCreate; its buttons' lock flags may be changed in place by
     * checkExternalActivation.
     */
    private LoyaltyCard mLoyaltyCard;

    private LinearLayout mStampHolder;
    private View mStampTop;
    /**
     * One stamp-in animation per button, in button order, so an index into it is also a button
     * index.
     */
    private ArrayList<AnimatorSet> mLockedAnimation;

    /**
     * Index of the next stamp to animate: starts as the count of unlocked buttons, grows by one
     * per animated stamp and returns to 0 when a full card is reset.
     */
    private int mNextAnimation;

    private View mUnlockToastView;

    /**
     * Set when a stamp animation is triggered; the next loader result then fills the toast with a
     * voucher and clears it.
     */
    private boolean mChangeToastMessage = false;

    /**
     * Non-null only while stamps are being animated; the stamp click listener checks it to ignore
     * taps during animation.
     */
    private Handler mAnimationHandler;
    private TextSwitcher mStampLeftText;
    private ArrayList<ImageView> mStampFrontImages;
    /**
     * Builds each child of the stamps-left TextSwitcher as a top-centred text view in the regular
     * app text style.
     */
    private ViewSwitcher.ViewFactory mLeftStampTextFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            FontableTextView fontableTextView = new FontableTextView(getActivity());

            fontableTextView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            fontableTextView.setTextAppearance(getActivity(), R.style.McDonaldsTextAppearance_Regular);

            return fontableTextView;
        }
    };
    /**
     * -1 means no external activation; otherwise the number of stamps to animate in on first
     * display.
     */
    private int mExternalActivatedStamps = -1;

    /**
     * The card travels as a Parcelable argument so onCreate can read it back after the fragment is
     * recreated.
     */
    public static FooterLoyaltyCard newInstance(LoyaltyCard loyaltyCard) {
        FooterLoyaltyCard fragment = new FooterLoyaltyCard();
        Bundle bundle = new Bundle();

        bundle.putParcelable(BUNDLE_VOUCHER, loyaltyCard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails early if the card argument is absent, since every later step reads mLoyaltyCard.
        ArgumentCheckHelper.checkArgument(getArguments(), BUNDLE_VOUCHER);

        mLoyaltyCard = getArguments().getParcelable(BUNDLE_VOUCHER);
        mExternalActivatedStamps = getActivity().getIntent().getIntExtra(BUNDLE_ACTIVITY_EXTERNAL_ACTIVATED_STAMP_NUMBER, -1);
        if(mExternalActivatedStamps > -1) {
            // The extra is removed from the activity's intent so a later onCreate on the same
            // intent does not replay the activation.
            getActivity().getIntent().removeExtra(BUNDLE_ACTIVITY_EXTERNAL_ACTIVATED_STAMP_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_footer_loyalty_card, null);
        // Before Honeycomb the root clips its children, which keeps the sliding stamp top inside
        // the footer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            root.setClipChildren(true);
        }

        mStampTop = root.findViewById(R.id.voucher_stamp_top);
        // Slides the stamp top from y = -500 to 0 over 250 ms after a 450 ms delay, making it
        // visible as the slide starts.
        ObjectAnimator topAnimation = ObjectAnimator.ofFloat(mStampTop, "y", -500, 0).setDuration(250);
        topAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mStampTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        topAnimation.setStartDelay(450);
        topAnimation.start();

        mStampHolder = (LinearLayout) root.findViewById(R.id.voucher_stamp_holder);
        // The weight sum equals the button count and each stamp is added with weight 1, so 4
        // buttons give each stamp a quarter of the row.
        mStampHolder.setWeightSum(mLoyaltyCard.getButtons().size());

        mLockedAnimation = new ArrayList<>();
        mStampFrontImages = new ArrayList<>();
        Random random = new Random();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps open the scanner only when no stamp animation is running; the scanner URL
                // carries the card's promotion id and card type.
                if (mAnimationHandler == null) {
                    OnClickPushTagListener.onClickView(view, "loyaltyButton");
                    NavPoint navPoint = ModuleManager.getManager().mapUrl("/Loyalty-Scanner?voucherId=" + mLoyaltyCard.getPromotionId() + "&loyaltyCardType=" + mLoyaltyCard.getLoyaltyCardType());
                    if (navPoint != null && navPoint.getIntent() != null) {
                        // The result comes back to onActivityResult under REQUEST_CODE_SCANNER.
                        startActivityForResult(navPoint.getIntent(), REQUEST_CODE_SCANNER);
                    }
                }
            }
        };
        // Must run before the loop below, which reads each button's lock flag to decide which
        // stamps are drawn filled and where mNextAnimation starts.
        checkExternalActivation();
        mNextAnimation = 0;

        for (SmallButton button : mLoyaltyCard.getButtons()) {
            View stampImageView = inflater.inflate(R.layout.item_loyalty_stamp, null);
            ImageView stampFront = (ImageView) stampImageView.findViewById(R.id.stamp_image_view);
            ImageView stampBack = (ImageView) stampImageView.findViewById(R.id.stamp_add_image_view);

            mStampFrontImages.add(stampFront);
            // nextInt(60) yields 0 to 59, so the angle lies between -29 and 30 degrees; the same
            // angle is used for the static tilt and the stamp-in animation.
            int angle = 30 - random.nextInt(60);
            // Unit 1 is density-independent pixels, so the icon size is 70 dp in pixels, requested
            // for both width and height.
            i = (int) TypedValue.applyDimension(1, 70.0F, getResources().getDisplayMetrics());
            // The front image uses the button's first icon and the back image its second icon.
            String imageUrl = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfigurationDataProvider().getOfferImageUrl(button.getFirstIconImageId(), i, i, ImageUrlsConfigurationDataProvider.ImageType.PNG);
            Picasso.with(getActivity()).load(imageUrl).into(stampFront);
            imageUrl = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfigurationDataProvider().getOfferImageUrl(button.getSecondIconImageId(), i, i, ImageUrlsConfigurationDataProvider.ImageType.PNG);
            Picasso.with(getActivity()).load(imageUrl).into(stampBack);
            // Unlocked stamps are shown at once, tilted about their centre; fill-after keeps the
            // tilt once the zero-length rotation ends.
            if (!button.isLocked()) {
                mNextAnimation++;
                stampFront.setVisibility(View.VISIBLE);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0F, (float) angle, 1, 0.5F, 1, 0.5F);
                rotateAnimation.setFillAfter(true);
                stampFront.startAnimation(rotateAnimation);
            }
            stampImageView.setOnClickListener(onClickListener);
            ImageView background = (ImageView) stampImageView.findViewById(R.id.stamp_background_image);

            // Called once per button in order, keeping mLockedAnimation aligned with the button
            // list.
            initStampAnimation(background, stampFront, angle);
            // -1 is MATCH_PARENT for both sides; the weight of 1 shares the row equally.
            mStampHolder.addView(stampImageView, new LinearLayout.LayoutParams(-1, -1, 1.0F));
        }
        mStampLeftText = (TextSwitcher) root.findViewById(R.id.voucher_stamp_left_text);
        // The zoom-in animation for new text is only set above Honeycomb.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            mStampLeftText.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out_bom));
        }
        int neededStamps = mLoyaltyCard.getButtons().size() - mNextAnimation;

        mStampLeftText.setFactory(mLeftStampTextFactory);
        // The card title shows first; StampAnimationHandler later replaces it with the count of
        // stamps still needed.
        mStampLeftText.setText(mLoyaltyCard.getListTitle());
        initUnlockToastMessage();
        getLoaderManager().initLoader(VOUCHER_WALLET_LOADER_ID, null, new VoucherWalletCallback());
        // Runs after the loader is set up; it sets mChangeToastMessage, so the loader's next
        // result fills the toast without a forced reload.
        triggerExternalActivatedStampAnimation();
        return root;
    }

    // Locks again the stamps activated from outside so that they can be animated in.
    private void checkExternalActivation() {
        // The loop below relocks unlocked buttons from the last one backwards, as many as there
        // are stamps to animate, so the animation can fill them in again.
        if(mExternalActivatedStamps > -1) {
            int numberOfActivatedStamps = 0;
            int numberOfStamps = mLoyaltyCard.getButtons().size();

            for(SmallButton request : mLoyaltyCard.getButtons()) {
                if(!request.isLocked()) {
                    numberOfActivatedStamps++;
                }
            }

            // A count above the card size is reduced by whole cards; for 5 stamps, 7 becomes 2 and
            // 10 becomes 5, a full card.
            int shouldBeOnMax = mExternalActivatedStamps;
            if(shouldBeOnMax > numberOfStamps) {
                while (shouldBeOnMax > numberOfStamps) {
                    shouldBeOnMax = shouldBeOnMax - numberOfStamps;
                }
            }
            boolean deleteBecauseOfOverflow = false;
            // When more stamps must be animated than are unlocked, every button is unlocked in the
            // loop and the excess is relocked instead.
            if(shouldBeOnMax > numberOfActivatedStamps) {
                shouldBeOnMax = shouldBeOnMax - numberOfActivatedStamps;
                deleteBecauseOfOverflow = true;
            }
            int stampLeft = shouldBeOnMax;
            // Example: 5 stamps, 3 unlocked, count 2 relocks the last two unlocked buttons,
            // leaving 1. With 1 unlocked and count 7, the count becomes 2, then 1 with the
            // overflow flag, so all are unlocked and only the last is relocked.
            for (int i = mLoyaltyCard.getButtons().size() - 1; i >= 0; i--) {
                if(deleteBecauseOfOverflow) {
                    mLoyaltyCard.getButtons().get(i).setIsLocked(false);
                }
                if(!mLoyaltyCard.getButtons().get(i).isLocked() && stampLeft > 0) {
                    mLoyaltyCard.getButtons().get(i).setIsLocked(true);
                    stampLeft--;
                }
            }
        }
    }

    private void triggerExternalActivatedStampAnimation() {
        if(mExternalActivatedStamps > -1) {
            // false skips the forced voucher reload; the loader started in onCreateView delivers
            // the data.
            triggerStampAnimation(mExternalActivatedStamps, false);
            // Cleared so the external count is animated only once.
            mExternalActivatedStamps = -1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SCANNER) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing count defaults to 0, which animates no stamp.
                int unlockCount = data.getIntExtra(SCAN_RESULT_NUMBER_OF_PRODUCTS_UNLOCKED, 0);
                triggerStampAnimation(unlockCount, true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void triggerStampAnimation(int unlockCount, boolean refreshVouchers) {
        mChangeToastMessage = true;
        if (refreshVouchers) {
            // The loader was started in onCreateView, so it exists here; its next result updates
            // the toast.
            getLoaderManager().getLoader(VOUCHER_WALLET_LOADER_ID).forceLoad();
        }

        // Animates one stamp per message. The first stamp starts after 1 s, and a count of zero
        // or less animates no stamp.
        mAnimationHandler = new Handler(new StampAnimationHandler(unlockCount));
        mAnimationHandler.sendEmptyMessageDelayed(MESSAGE_ANIMATE_STAMP, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAnimationHandler != null) {
            // Drops pending stamp messages so none runs on the destroyed views, and nulling
            // re-enables taps on a new view.
            mAnimationHandler.removeCallbacksAndMessages(null);
            mAnimationHandler = null;
        }
    }

    /**
     * Builds the stamp-in animation for one button and appends it to mLockedAnimation; it is not
     * started here.
     */
    private void initStampAnimation(ImageView stampBackground, ImageView stampForeground, int angle) {
        // Repeat mode 2 reverses and a repeat count of 1 plays once more, so the background grows
        // to 1.2 and shrinks back.
        ObjectAnimator stampScaleAnimationY = ObjectAnimator.ofFloat(stampBackground, "scaleY", 1, 1.2F);
        stampScaleAnimationY.setRepeatMode(2);
        stampScaleAnimationY.setRepeatCount(1);

        ObjectAnimator stampScaleAnimationX = ObjectAnimator.ofFloat(stampBackground, "scaleX", 1, 1.2F);
        stampScaleAnimationX.setRepeatMode(2);
        stampScaleAnimationX.setRepeatCount(1);

        AnimatorSet bounceAnimator = new AnimatorSet();
        bounceAnimator.playTogether(stampScaleAnimationY, stampScaleAnimationX);
        // Each pass lasts 100 ms and starts 150 ms after the set, so the bounce lands as the stamp
        // settles.
        bounceAnimator.setDuration(100).setStartDelay(150);
        bounceAnimator.setInterpolator(new DecelerateInterpolator());

        // The stamp drops from a quarter of the background's intrinsic height, turns from 0 to the
        // angle, jumps to 1.5 scale and full alpha, then shrinks to 1 over 200 ms.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(stampForeground, "translationY", stampBackground.getDrawable().getIntrinsicHeight() * 0.25F, 0).setDuration(200),
                ObjectAnimator.ofFloat(stampForeground, "rotation", 0, angle).setDuration(200),
                ObjectAnimator.ofFloat(stampForeground, "scaleY", 1, 1.5F).setDuration(0),
                ObjectAnimator.ofFloat(stampForeground, "scaleX", 1, 1.5F).setDuration(0),
                ObjectAnimator.ofFloat(stampForeground, "alpha", 0, 1).setDuration(0),
                ObjectAnimator.ofFloat(stampForeground, "scaleY", 1.5F, 1).setDuration(200),
                ObjectAnimator.ofFloat(stampForeground, "scaleX", 1.5F, 1).setDuration(200),
                bounceAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible on start because a locked stamp, or one hidden by
                // resetStampAnimation, is not visible yet.
                stampForeground.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mLockedAnimation.add(animatorSet);
    }

    @Override
    public void animate() {
        // Shows the stamp row and gives it a layout animation that slides each stamp up 500 px
        // over 250 ms when the row is next laid out.
        mStampHolder.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 500.0F, 0.0F);
        animation.setDuration(250);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
        mStampHolder.setLayoutAnimation(layoutAnimationController);
    }

    /**
     * Empties the card for another round: the text returns to the full stamp count and each stamp
     * fades out over 1 s, 250 ms after the previous one, then is set GONE.
     */
    private void resetStampAnimation() {
        int stampNumber = mLoyaltyCard.getButtons().size();

        // With 5 stamps the plural string is given 5 both to choose its form and as its argument.
        mStampLeftText.setText(getResources().getQuantityString(R.plurals.voucher_loyalty_card_stamp_left, stampNumber, stampNumber));

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mStampLeftText, "alpha", 0, 1);
        fadeIn.setDuration(2000);
        fadeIn.setInterpolator(new LinearInterpolator());
        fadeIn.start();

        // Starts at 1 after the increment, so the first stamp waits 250 ms and the fifth 1250 ms.
        int i = 0;
        for (final ImageView imageView : mStampFrontImages) {
            i++;
            ViewPropertyAnimator.animate(imageView).alpha(0.0F)
                    .setDuration(1000)
                    .setStartDelay(i * 250)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            imageView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    private void initUnlockToastMessage() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The toast layout is inflated with the activity's toast root view as parent, if one is
        // found, and starts with the generic congratulation texts.
        mUnlockToastView = inflater.inflate(R.layout.toast_unlocked_loyaltycard, (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));
        TextView header = (TextView) mUnlockToastView.findViewById(R.id.toast_unlock_title_textview);
        TextView body = (TextView) mUnlockToastView.findViewById(R.id.toast_unlock_body_textview);

        header.setText(getResources().getString(R.string.voucher_loyalty_card_congrats));
        body.setText(getResources().getText(R.string.voucher_loyalty_card_congrats_body));
    }

    /**
     * Reuses the inflated toast view, adding the voucher's product icon and appending the voucher
     * title to the body text.
     */
    private void setUnLockToastView(Voucher voucher) {
        ImageView iconImageView = (ImageView) mUnlockToastView.findViewById(R.id.toast_voucher_image);
        TextView header = (TextView) mUnlockToastView.findViewById(R.id.toast_unlock_title_textview);
        TextView body = (TextView) mUnlockToastView.findViewById(R.id.toast_unlock_body_textview);

        // The icon is requested at the wallet list icon size in pixels, for both width and height.
        int size = (int) getResources().getDimension(R.dimen.voucher_wallet_list_icon_size);
        String finalImageUrl = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfigurationDataProvider().getOfferImageUrl(voucher.getProductIconId(), size, size);

        Picasso.with(getActivity()).load(finalImageUrl).into(iconImageView);
        header.setText(getResources().getString(R.string.voucher_loyalty_card_congrats));
        body.setText(getResources().getText(R.string.voucher_loyalty_card_congrats_body) + " " + voucher.getListTitle());
    }

    /**
     * Fades the stamps-left text out over 2 s while a long custom toast shows at the bottom
     * centre, 10% of the screen height above the edge.
     */
    private void showUnlockToast() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mStampLeftText, "alpha", 1, 0);
        fadeOut.setDuration(2000);
        fadeOut.setInterpolator(new LinearInterpolator());
        fadeOut.start();

        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setView(mUnlockToastView);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setMargin(0.0F, 0.1F);
        toast.show();
    }

    private class VoucherWalletCallback implements LoaderManager.LoaderCallbacks<VoucherWalletLoader.VoucherResponse> {

        @Override
        public Loader<VoucherWalletLoader.VoucherResponse> onCreateLoader(int i, Bundle bundle) {
            // Starts a voucher wallet load for the activity; the loader runs again on forceLoad in
            // triggerStampAnimation.
            return new VoucherWalletLoader(getActivity(), false, true);
        }

        @Override
        public void onLoadFinished(Loader<VoucherWalletLoader.VoucherResponse> loader, VoucherWalletLoader.VoucherResponse vouchers) {
            Log.d("McdTest", "onLoadFinished at footer loyaltycard");
            // Only the first result after a trigger changes the toast, using the last voucher in
            // the response.
            if (mChangeToastMessage) {
                mChangeToastMessage = false;
                setUnLockToastView(vouchers.vouchers[vouchers.vouchers.length - 1]);
            }
        }

        @Override
        public void onLoaderReset(Loader<VoucherWalletLoader.VoucherResponse> loader) {

        }
    }

    /**
     * Counts down the stamps still to animate. Example: 5 stamps, 3 filled, count 4 fills the 4th
     * and 5th stamps 250 ms apart and shows the toast. It resets 3 s later, fills the 1st stamp 2
     * s after that and then stops.
     */
    private class StampAnimationHandler implements Handler.Callback {
        int mAnimationLeft;

        public StampAnimationHandler(int animationId) {
            mAnimationLeft = animationId;
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ANIMATE_STAMP:
                    // A count of zero or less ends the run and clears the handler, so taps work
                    // again.
                    if (mAnimationLeft <= 0) {
                        mAnimationHandler.removeCallbacksAndMessages(null);
                        mAnimationHandler = null;
                        return true;
                    }
                    mAnimationLeft--;
                    // Starts the stamp at mNextAnimation, which the increment then moves on to the
                    // next stamp.
                    mLockedAnimation.get(mNextAnimation).start();
                    mNextAnimation++;

                    int neededStamps = mLoyaltyCard.getButtons().size() - mNextAnimation;
                    // The plural text shows how many stamps the card still needs, e.g. 5 buttons
                    // and 4 filled gives 1.
                    mStampLeftText.setText(getResources().getQuantityString(R.plurals.voucher_loyalty_card_stamp_left, neededStamps, neededStamps));

                    // A full card shows the toast and schedules a reset 3 s later, even if no
                    // count is left.
                    if (mNextAnimation >= mLoyaltyCard.getButtons().size()) {
                        showUnlockToast();
                        mAnimationHandler.sendEmptyMessageDelayed(MESSAGE_RESET_ANIMATION, 3 * 1000);
                    } else if (mAnimationLeft > 0) {
                        mAnimationHandler.sendEmptyMessageDelayed(MESSAGE_ANIMATE_STAMP, 250);
                    } else {
                        mAnimationHandler.removeCallbacksAndMessages(null);
                        mAnimationHandler = null;
                    }

                    return true;
                case MESSAGE_RESET_ANIMATION:
                    resetStampAnimation();
                    // Back to the first stamp, so the next round refills the card from the start.
                    mNextAnimation = 0;

                    // Leftover count continues 2 s after the reset; otherwise the run ends here.
                    if (mAnimationLeft > 0) {
                        mAnimationHandler.sendEmptyMessageDelayed(MESSAGE_ANIMATE_STAMP, 2000);
                    } else {
                        mAnimationHandler.removeCallbacksAndMessages(null);
                        mAnimationHandler = null;
                    }
                    return true;
            }

            // Other message codes are not handled here.
            return false;
        }
    }
}
