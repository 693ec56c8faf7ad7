/*
 * Shows a footer whose show-to-staff text fades in over 2 s and adds one CurlSliderFragment to the
 * activity's content frame. The curl fragment is added on the first view creation and, after a
 * state save, is restored through the fragment manager instead of being added again. animate shows
 * the curl top image and asks the curl fragment to animate back, so it needs onViewCreated to have
 * set mCurlFragment first.
 */
package mcdonalds.voucher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;

import mcdonalds.voucher.R;

public class FooterSliderFragment extends Fragment implements VoucherDetailFragment.AnimateFooter {

    private static final String BUNDLE_ANALYTIC_NAME = "bundle_anaytic_name";
    private static final String BUNDLE_CURL_FRAGMENT = "bundle_curl_fragment";

    private ImageView mCurlTop;
    private CurlSliderFragment mCurlFragment;
    /**
     * True until state is saved or restored; once false, onViewCreated does not add a second curl
     * fragment.
     */
    private boolean mAddFooter = true;

    public static FooterSliderFragment newInstance(String analyticsViewName) {
        FooterSliderFragment fragment = new FooterSliderFragment();
        Bundle bundle = new Bundle();

        bundle.putString(BUNDLE_ANALYTIC_NAME, analyticsViewName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content_frame, fragment);
        // Allowing state loss lets the add be committed even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_footer_slider, null);

        mCurlTop = (ImageView) convertView.findViewById(R.id.slider_top);

        View text = convertView.findViewById(R.id.voucher_show_to_staff_text);
        ObjectAnimator showToCashierAnimator = ObjectAnimator.ofFloat(text, "alpha", 0, 1).setDuration(2000);
        showToCashierAnimator.start();
        return convertView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurlFragment != null && mCurlFragment.isAdded()) {
            // Stores a reference to the added curl fragment so onViewCreated can fetch the same
            // instance from the restored bundle.
            getActivity().getSupportFragmentManager().putFragment(outState, BUNDLE_CURL_FRAGMENT, mCurlFragment);
        }
        // After any save, a later view creation in this instance reuses the existing curl fragment
        // instead of adding one.
        mAddFooter = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_CURL_FRAGMENT)) {
            mAddFooter = false;
            mCurlFragment = (CurlSliderFragment) getActivity().getSupportFragmentManager()
                    .getFragment(savedInstanceState, BUNDLE_CURL_FRAGMENT);
        }
        if (mAddFooter) {
            // The analytics view name from the arguments is passed through to the curl fragment.
            mCurlFragment = CurlSliderFragment.newInstance(getArguments().getString(BUNDLE_ANALYTIC_NAME));
            addFragment(mCurlFragment);
        }
    }

    @Override
    public void animate() {
        mCurlTop.setVisibility(View.VISIBLE);
        mCurlFragment.animateBack();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
