package mcdonalds.voucher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import mcdonalds.voucher.R;

/**
 * Footer for a countdown voucher that is still locked: the days left until it can be claimed.
 */
public class FooterDayCountdownFragment extends Fragment implements VoucherDetailFragment.AnimateFooter {

    private static final String BUNDLE_DAYS_LEFT = "bundle_days_left";

    private View mCountdownHolder;

    public static FooterDayCountdownFragment newInstance(int daysLeft) {
        FooterDayCountdownFragment fragment = new FooterDayCountdownFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(BUNDLE_DAYS_LEFT, daysLeft);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_footer_day_countdown, null);

        int daysLeft = getArguments().getInt(BUNDLE_DAYS_LEFT);
        mCountdownHolder = convertView.findViewById(R.id.voucher_countdown_days_holder);
        TextView daysLeftText = (TextView) convertView.findViewById(R.id.voucher_countdown_days_left_text);
        daysLeftText.setText(getResources().getQuantityString(R.plurals.voucher_countdown_days_left, daysLeft, daysLeft));
        return convertView;
    }

    @Override
    public void animate() {
        mCountdownHolder.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(mCountdownHolder, "alpha", 0, 1).setDuration(250).start();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
