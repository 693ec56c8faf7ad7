/*
 * Lists the wallet's vouchers below a hero image header, loading them with the wallet loader into
 * a list adapter wrapped in a swing-in animation adapter. Tapping a row disables the list, records
 * tracking, slides the rows off to the left, and 400 ms later a handler starts the detail activity
 * with the chosen voucher. onResume clears the leftover row animations and enables the list again,
 * and onStop drops a pending launch.
 */
package mcdonalds.voucher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mcdonalds.core.base.fragment.BaseListFragment;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.model.voucherwallet.Voucher;
import mcdonalds.model.voucherwallet.VoucherType;
import mcdonalds.voucher.R;
import mcdonalds.voucher.activity.VoucherDetailActivity;
import mcdonalds.voucher.adapter.VoucherListAdapter;
import mcdonalds.voucher.service.VoucherWalletLoader;

public class VoucherWalletFragment extends BaseListFragment {
    /**
     * Null until the loader delivers; getVoucherItems turns null into an empty list.
     */
    private Voucher[] mVouchers;

    private VoucherListAdapter mListArrayAdapter;

    private ImageView mHeroImage;

    private ViewGroup mEmptyView;

    private Handler mAnimationHandler;

    public static VoucherWalletFragment newInstance() {
        final VoucherWalletFragment fragment = new VoucherWalletFragment();

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        final View listView = inflater.inflate(R.layout.fragment_voucher_wallet, null);

        // Init the header image.
        mHeroImage = new ImageView(getActivity());
        mHeroImage.setImageResource(R.drawable.voucher_hero_image);
        mHeroImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHeroImage.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        mEmptyView = (ViewGroup) listView.findViewById(android.R.id.empty);

        // A delivery that comes before initAdapter is kept in mVouchers and read when the adapter
        // is built; later deliveries go through setVouchers.
        getLoaderManager().initLoader(0, null, new VoucherWalletCallBack());

        return listView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clear leftover item animations so the list items are clickable again
        for (int i = 0; i < getListView().getChildCount(); ++i) {
            final View view = getListView().getChildAt(i);

            if (view != null) {
                view.clearAnimation();
            }
        }
        // Undoes the disable done in onListItemClick.
        getListView().setEnabled(true);
        TrackerService.trackView(getString(R.string.track_view_voucher_wallet_list));
    }

    private List<Voucher> getVoucherItems() {
        // Arrays.asList gives a fixed-size view backed by the array.
        return (mVouchers != null) ? Arrays.asList(mVouchers) : new ArrayList<Voucher>();
    }

    private void initAdapter() {
        // Added before setAdapter, which older Android versions require; passing false for
        // selectable keeps the header from being clicked.
        getListView().addHeaderView(mHeroImage, null, false);
        mListArrayAdapter = new VoucherListAdapter(getActivity(), getVoucherItems());
        final SwingBottomInAnimationAdapter swingInAdapter = new SwingBottomInAnimationAdapter(mListArrayAdapter);
        swingInAdapter.setAbsListView(getListView());
        getListView().setAdapter(swingInAdapter);

        // Rows and the empty view start 2000 px below their place and slide up over 300 ms after a
        // 100 ms delay.
        final TranslateAnimation anim = new TranslateAnimation(0, 0, 2000, 0);
        anim.setStartOffset(100);
        anim.setDuration(300);
        final LayoutAnimationController controller = new LayoutAnimationController(anim);

        getListView().setLayoutAnimation(controller);
        mEmptyView.setLayoutAnimation(controller);
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Disabled so that a second tap during the 400 ms delay cannot start another launch.
        getListView().setEnabled(false);

        // Offset by one for the header view
        final Voucher selectedVoucher = mListArrayAdapter.getItem(position - 1);
        final Bundle bundle = new Bundle();
        // The detail activity receives this bundle as its intent extras.
        bundle.putParcelable("extra_voucher", selectedVoucher);

        trackOfferClick(selectedVoucher);

        // Time to animate the List Items
        final TranslateAnimation trans = new TranslateAnimation(
                0,
                -2000,
                0,
                0);
        trans.setDuration(250);
        trans.setFillAfter(true);

        // A delay of 0.2 staggers each row by 0.2 × 250 = 50 ms, so row i slides from 50·i ms to
        // 50·i + 250 ms.
        final LayoutAnimationController controller = new LayoutAnimationController(trans, 0.2f);
        getListView().setLayoutAnimation(controller);
        controller.start();

        // Each click makes a new handler, and only the latest one is kept for onStop to clear.
        mAnimationHandler = new Handler(new AnimationHandler());

        final Message message = new Message();
        message.what = 0;
        message.setData(bundle);

        // With four visible rows, the last one finishes sliding at 150 + 250 = 400 ms, just as the
        // launch fires.
        mAnimationHandler.sendMessageDelayed(message, 400);

        McdonaldsTagManager.pushTag(
                l.getContext(),
                "eventContent",
                selectedVoucher.getListTitle());


        OnClickPushTagListener.onClickView(v, "voucheritem_click");
    }

    /**
     * Track the offer click once the user click's the offer.
     *
     * @param selectedVoucher, selected voucher by the user.
     */
    private void trackOfferClick(Voucher selectedVoucher) {

        // Slider and countdown slider vouchers send 9999, loyalty cards 11111 and any other type
        // 0.
        int trackerType = 0;

        if (selectedVoucher.getType().equals(VoucherType.COUNTDOWN_SLIDER_VOUCHER)
                || selectedVoucher.getType().equals(VoucherType.SLIDER_VOUCHER)) {
            trackerType = 9999;
        } else if (selectedVoucher.getType().equals(VoucherType.LOYALTY_CARD)) {
            trackerType = 11111;
        }

        TrackerService.trackEvent("",
                getString(R.string.track_view_voucher_wallet_list),
                "", -1, trackerType,
                selectedVoucher.getPromotionId());

    }


    @Override
    public void onStop() {
        super.onStop();

        if (mAnimationHandler != null) {
            // Removing all messages cancels a launch that has not fired yet; setting the field to
            // null lets the next click create a new handler.
            mAnimationHandler.removeCallbacksAndMessages(null);
            mAnimationHandler = null;
        }
    }

    private class VoucherWalletCallBack
            implements LoaderManager.LoaderCallbacks<VoucherWalletLoader.VoucherResponse> {

        @Override
        public Loader<VoucherWalletLoader.VoucherResponse> onCreateLoader(int i, Bundle bundle) {
            return new VoucherWalletLoader(getActivity(), true);
        }

        @Override
        public void onLoadFinished(
                Loader<VoucherWalletLoader.VoucherResponse> loader,
                VoucherWalletLoader.VoucherResponse vouchers) {

            mVouchers = vouchers.vouchers;
            if (mListArrayAdapter != null) {
                // fromCache is passed along with the vouchers so the adapter can tell cached
                // results from fresh ones.
                mListArrayAdapter.setVouchers(mVouchers, vouchers.fromCache);
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
            // No action required
        }
    }

    private class AnimationHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            boolean handled = false;

            if (message.what == 0) {
                final Activity activity = getActivity();
                // While the fragment is detached there is no activity, so nothing is launched and
                // the message is reported as unhandled.
                if (activity != null) {
                    final Intent intent = new Intent(activity, VoucherDetailActivity.class);
                    intent.putExtras(message.getData());
                    startActivity(intent);

                    // Turns off the window transition, since the row slide-out has already played.
                    activity.overridePendingTransition(0, 0);

                    handled = true;
                }
            }

            return handled;
        }
    }
}
