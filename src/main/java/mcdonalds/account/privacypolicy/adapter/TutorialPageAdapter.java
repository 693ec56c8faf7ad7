package mcdonalds.account.privacypolicy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the privacy-policy tutorial, in the order they were set.
 */
public class TutorialPageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mPages = new ArrayList<>();

    public TutorialPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setPages(ArrayList<Fragment> pages) {
        mPages = pages;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }
}
