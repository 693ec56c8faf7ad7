/*
 * Shows one voucher's detail screen, with a product image, a title, a body and a footer fragment
 * picked by login state and voucher type. The voucher comes either from the arguments as a
 * parcelable or, when none is there, from the wallet loader by matching the promotion id stored
 * under KEY_VOUCHER_ID. Once the activity exists, the image slides in, then the information panel
 * drops down, and then the footer's animate() runs if a footer has been set. Activity results go
 * to the footer fragment before the base class sees them.
 */
package mcdonalds.voucher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.picasso.Picasso;

import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.model.voucherwallet.CountdownSliderVoucher;
import mcdonalds.model.voucherwallet.LoyaltyCard;
import mcdonalds.model.voucherwallet.Voucher;
import mcdonalds.voucher.R;
import mcdonalds.voucher.service.VoucherWalletLoader;

public class VoucherDetailFragment extends BaseVoucherFragment {
    private static final String KEY_VOUCHER = "key_voucher";
    private static final String KEY_VOUCHER_ID = "key_voucher_id";
    /**
     * The animate flag is read with a default of true, so both factories that omit it give an
     * animated screen.
     */
    private static final String KEY_ANIMATE_DETAIL_FRAGMENT = "key_animate_detail_fragment";
    private View mInformationPanel;
    private ImageView mProductImageView;
    private TextView mTitleTextView;
    private TextView mBodyTextView;
    /**
     * Assigned only by initVoucherFooter; it stays null until a voucher has been shown, and also
     * when a logged-in voucher's type matches no case.
     */
    private AnimateFooter mFooterAnimate;
    /**
     * Set by initView so that a later loader delivery does not build the view a second time.
     */
    private boolean mIsVoucherInitialize = false;

    public static VoucherDetailFragment newInstance(Voucher voucher) {
        final VoucherDetailFragment fragment = new VoucherDetailFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_VOUCHER, voucher);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Passing false makes animateView use a duration of 0, so the image is placed at once and the
     * panel animation follows right away.
     */
    public static VoucherDetailFragment newInstance(final Voucher voucher, final boolean animateDetailView) {
        final VoucherDetailFragment fragment = new VoucherDetailFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_VOUCHER, voucher);
        bundle.putBoolean(KEY_ANIMATE_DETAIL_FRAGMENT, animateDetailView);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * With only an id, onCreateView finds no parcelable and starts the loader, which looks the
     * voucher up by promotion id.
     */
    public static VoucherDetailFragment newInstance(String voucherId) {
        final VoucherDetailFragment fragment = new VoucherDetailFragment();

        final Bundle bundle = new Bundle();
        bundle.putString(KEY_VOUCHER_ID, voucherId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        final View contentView = inflater.inflate(R.layout.fragment_voucher_detail, null);

        mProductImageView = (ImageView) contentView.findViewById(R.id.image_product);
        mInformationPanel = contentView.findViewById(R.id.voucher_information_holder);
        mTitleTextView = (TextView) contentView.findViewById(R.id.voucher_title_text);
        mBodyTextView = (TextView) contentView.findViewById(R.id.voucher_body_text);

        // Null for fragments made from an id, which sends control to the loader branch.
        final Voucher voucher = getArguments().getParcelable(KEY_VOUCHER);

        if (voucher != null) {
            initView(voucher);
        } else {
            // The view fields above must be assigned first, because the callback's initView writes
            // into them.
            getLoaderManager().initLoader(0, null, new VoucherWalletCallback());
        }

        return contentView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, after onCreateView has assigned the image and panel views that the animation
        // uses.
        animateView();
    }

    private void initView(final Voucher voucher) {
        mIsVoucherInitialize = true;

        loadProductImage(voucher, mProductImageView);
        mTitleTextView.setText(voucher.getPageTitle());
        mBodyTextView.setText(voucher.getPageDescription());

        initVoucherFooter(voucher);
    }

    private void animateView() {
        int translateAnimationTime = 300;

        // Only an explicit false turns the slide off; a missing key keeps 300 ms.
        if(!getArguments().getBoolean(KEY_ANIMATE_DETAIL_FRAGMENT, true)){
            translateAnimationTime = 0;
        }

        // Moves the image from 1000 px right of its place back to its laid-out position.
        final TranslateAnimation animation = new TranslateAnimation(1000, 0, 0, 0);
        animation.setDuration(translateAnimationTime);

        mProductImageView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                //Do nothing
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // The panel is made visible only once the image has arrived, then moved from y =
                // -500 to 0 over 300 ms with a property animator.
                mInformationPanel.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(mInformationPanel, "y", -500, 0).setDuration(300);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        //Do nothing
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // If the loader delivers the voucher after this point, its footer is shown
                        // but this call is never made for it.
                        if (mFooterAnimate != null) {
                            mFooterAnimate.animate();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        //Do nothing
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        //Do nothing
                    }
                });
                animator.start();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                //Do nothing
            }
        });
    }

    private void loadProductImage(
            final Voucher voucher,
            final ImageView productImageView) {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The screen width is used for both dimensions, so a 1080 px wide screen asks for a 1080
        // by 1080 offer image.
        int width = display.getWidth();

        // Casts the application context, so the application class must implement this provider.
        final String url = ((McdonaldsDataProvider) getActivity()
                .getApplicationContext())
                .getConfigurationDataProvider()
                .getOfferImageUrl(
                        voucher.getProductImageId(),
                        width,
                        width);

        // The same drawable serves as the placeholder while loading and as the image when loading
        // fails.
        Picasso.with(getActivity())
                .load(url)
                .placeholder(R.drawable.missing_voucher_image)
                .error(R.drawable.missing_voucher_image)
                .into(productImageView);
    }

    private void initVoucherFooter(final Voucher voucher) {
        // A logged-out user always gets the login footer, whatever the voucher type.
        if (AccountHelper.isLoggedIn()) {
            switch (voucher.getType()) {
                case SLIDER_VOUCHER:
                    // The footer's tracking label is the detail-view tracking string, a slash and
                    // the voucher's page title.
                    mFooterAnimate = FooterSliderFragment.newInstance(getString(R.string.track_view_voucher_detail) + "/" + voucher.getPageTitle());
                    replaceFooterContent(mFooterAnimate.getFragment());
                    break;

                case LOYALTY_CARD:
                    // The cast relies on every voucher of type LOYALTY_CARD being a LoyaltyCard
                    // instance; the countdown case relies on the same for CountdownSliderVoucher.
                    final LoyaltyCard loyaltyCard = (LoyaltyCard) voucher;
                    mFooterAnimate = FooterLoyaltyCard.newInstance(loyaltyCard);
                    replaceFooterContent(mFooterAnimate.getFragment());
                    break;

                case COUNTDOWN_SLIDER_VOUCHER:
                    final CountdownSliderVoucher countdownSliderVoucher = (CountdownSliderVoucher) voucher;

                    // Zero or negative days left gives the same slider footer as a plain slider
                    // voucher; for example 3 days left gives a countdown footer showing 3.
                    if (countdownSliderVoucher.getDaysLeftUntilUnlocked() <= 0) {
                        mFooterAnimate = FooterSliderFragment.newInstance(getString(R.string.track_view_voucher_detail) + "/" + voucher.getPageTitle());
                        replaceFooterContent(mFooterAnimate.getFragment());
                    } else {
                        final int dayleft = countdownSliderVoucher.getDaysLeftUntilUnlocked();
                        mFooterAnimate = FooterDayCountdownFragment.newInstance(dayleft);
                        replaceFooterContent(mFooterAnimate.getFragment());
                    }
                    break;
                // Other types get no footer, and mFooterAnimate keeps its earlier value.
                default:
                    break;
            }
        } else {
            mFooterAnimate = FooterLoginVoucherFragment.newInstance();
            replaceFooterContent(mFooterAnimate.getFragment());
        }
    }

    private void replaceFooterContent(final Fragment fragment) {
        // The child fragment manager ties the footer to this fragment, and replace drops any
        // footer already in the container.
        final android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
        final android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.voucher_footer_content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The footer, where initView has run and the type has one, sees the result before the
        // base class.
        if (mFooterAnimate != null) {
            mFooterAnimate.getFragment().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Footer fragments implement this: getFragment supplies the fragment hosted in the footer
     * container and that receives activity results, and animate is called when the panel animation
     * ends.
     */
    public interface AnimateFooter {
        Fragment getFragment();

        void animate();
    }

    private class VoucherWalletCallback implements LoaderManager.LoaderCallbacks<VoucherWalletLoader.VoucherResponse> {

        @Override
        public Loader<VoucherWalletLoader.VoucherResponse> onCreateLoader(int i, Bundle bundle) {
            return new VoucherWalletLoader(getActivity(), false);
        }

        @Override
        public void onLoadFinished(Loader<VoucherWalletLoader.VoucherResponse> loader, VoucherWalletLoader.VoucherResponse vouchers) {
            // Skips any delivery once a voucher is shown, including a voucher passed in the
            // arguments.
            if (!mIsVoucherInitialize) {
                final String voucherId = getArguments().getString(KEY_VOUCHER_ID);
                Voucher voucher = null;

                // The scan does not stop at a match, so with duplicate ids the last one wins; a
                // voucher with a null promotion id throws here.
                for (final Voucher currVoucher : vouchers.vouchers) {
                    if (currVoucher.getPromotionId().equals(voucherId)) {
                        voucher = currVoucher;
                    }
                }

                // With no match the screen keeps empty text fields and gets no footer.
                if (voucher != null) {
                    initView(voucher);
                }
            }
        }

        /**
         * The fragment keeps no reference to the loader's data, so there is nothing to release.
         */
        @Override
        public void onLoaderReset(Loader<VoucherWalletLoader.VoucherResponse> loader) {

        }
    }

}
