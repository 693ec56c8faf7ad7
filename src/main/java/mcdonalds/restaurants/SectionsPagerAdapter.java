package mcdonalds.restaurants;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

import mcdonalds.restaurants.favourite.McDonaldsRestaurantsFavouritesFragment;
import mcdonalds.restaurants.list.McDonaldsRestaurantsListFragment;
import mcdonalds.restaurants.map.fragment.McDonaldsRestaurantsMapFragment;

/**
 * Joins the tabs of a TabHost with the pages of a ViewPager: a tab selects its page and a swipe
 * selects the page's tab. Each tab's page is the given fragment of the tab's class; all pages are
 * kept.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    private final Fragment[] mFragments;
    private final Context mContext;
    private final TabHost mTabHost;
    private final ViewPager mViewPager;
    private final ArrayList<Class<?>> mTabClasses = new ArrayList<>();

    public SectionsPagerAdapter(McDonaldsRestaurantsMapFragment mapFragment, McDonaldsRestaurantsListFragment listFragment,
                                McDonaldsRestaurantsFavouritesFragment favouritesFragment, Context context, FragmentManager fragmentManager,
                                TabHost tabHost, ViewPager viewPager) {
        super(fragmentManager);
        mFragments = new Fragment[] {mapFragment, listFragment, favouritesFragment};
        mContext = context;
        mTabHost = tabHost;
        mViewPager = viewPager;
        mTabHost.setOnTabChangedListener(this);
        // The three pages stay made: the map keeps its pins and the lists their rows when another
        // tab shows
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(this);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Adds a tab whose page is the fragment of the given class (the arguments are those the
     * fragment was made with).
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        // The TabHost shows no content of its own: the pages are in the ViewPager
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View view = new View(mContext);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        mTabClasses.add(fragmentClass);
        mTabHost.addTab(tabSpec);
        notifyDataSetChanged();
    }

    public void setCurrentTab(int position) {
        mTabHost.setCurrentTab(position);
    }

    @Override
    public Fragment getItem(int position) {
        for (Fragment fragment : mFragments) {
            if (fragment.getClass() == mTabClasses.get(position)) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return mTabClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.restaurant_tab_map);
            case 1:
                return mContext.getString(R.string.restaurant_tab_list);
            default:
                return mContext.getString(R.string.restaurant_tab_favourites);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        mViewPager.setCurrentItem(mTabHost.getCurrentTab());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mTabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
