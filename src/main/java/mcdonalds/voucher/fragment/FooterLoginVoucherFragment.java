package mcdonalds.voucher.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;

import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.voucher.R;

/**
 * Footer for a logged-out user: a login button, handed to the host activity, which shows the
 * voucher again after the login.
 */
public class FooterLoginVoucherFragment extends Fragment implements VoucherDetailFragment.AnimateFooter {

    private LoginButtonListener mInterface;
    private View mLoginHolder;

    public interface LoginButtonListener {
        void OnLoginButtonClicked();
    }

    public static FooterLoginVoucherFragment newInstance() {
        return new FooterLoginVoucherFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof LoginButtonListener) {
            mInterface = (LoginButtonListener) activity;
        } else {
            throw new IllegalArgumentException("The Activity need to implement LoginButtonListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_footer_login_voucher, null);

        mLoginHolder = convertView.findViewById(R.id.voucher_login_holder);
        convertView.findViewById(R.id.voucher_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClickPushTagListener.onClickView(view, "voucher_login");
                mInterface.OnLoginButtonClicked();
            }
        });
        return convertView;
    }

    @Override
    public void animate() {
        mLoginHolder.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(mLoginHolder, "alpha", 0, 1).setDuration(250).start();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
