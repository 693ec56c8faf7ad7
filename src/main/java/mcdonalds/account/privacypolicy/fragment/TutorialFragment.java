/*
 * Builds a four-page privacy-policy pager and collects the user's acceptance. onCreateView creates
 * one TutorialPageFragment per page, each with its own view model and the tag; the last page also
 * carries a link URL read from configuration. A page-change listener keeps the indicator in sync
 * and shows the agree checkbox and done button only on the last page. The checkbox gates the
 * button. The button saves the tag as the accepted policy version through a data-provider helper,
 * then finishes the host activity. CrossfadePageTransformer slides and fades every ImageView on a
 * page while it scrolls.
 */
package mcdonalds.account.privacypolicy.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;

import mcdonalds.account.R;
import mcdonalds.account.privacypolicy.adapter.TutorialPageAdapter;
import mcdonalds.account.privacypolicy.view.PageIndicator;
import mcdonalds.account.privacypolicy.viewmodel.TutorialPageViewModel;
import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.DataProviders;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.exception.PrivacyPolicyException;
import mcdonalds.dataprovider.base.helper.IPrivacyPolicyVersionDataProviderHelper;

/**
 * This is the fragment that is used within the TutorialActivity to hold the viewpager with the
 * tutorial pages
 */
public class TutorialFragment extends BaseFragment {

    /**
     * Argument key: newInstance stores the tag under it, and onCreateView and the done-button
     * click read it back from getArguments().
     */
    private static final String PRIVACY_POLICY_TAG = "PRIVACY_POLICY_TAG";

    /**
     * All six view fields are assigned in onCreateView, and the listener fields below read them,
     * so those listeners only work once the view exists.
     */
    private ViewPager mPager;
    private TutorialPageAdapter mAdapter;
    private PageIndicator mPageIndicator;
    private CheckBox mTutorialCheckbox;
    private Button mTutorialDoneButton;
    private View mTutorialCheckboxHolder;

    /**
     * Instance method to create a new Fragment of type {@link TutorialFragment}.
     * @param tag String
     * @return Creates a new Fragment of the class {@link TutorialFragment}
     */
    public static TutorialFragment newInstance(String tag) {

        // The activity performs the same check, so an empty tag is rejected even if this fragment
        // is created from somewhere else.
        if (tag == null || tag.isEmpty()) {
            throw new RuntimeException("No tag passed to this fragment");
        }

        TutorialFragment tutorialFragment = new TutorialFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRIVACY_POLICY_TAG, tag);
        tutorialFragment.setArguments(bundle);
        return tutorialFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reports another view event.
        TrackerService.trackView(getString(R.string.track_view_settings_privacy_policy));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_pager, container, false);

        // ViewPager and its adapters use support library fragments nested in this one, so use
        // getChildFragmentManager.
        mAdapter = new TutorialPageAdapter(getChildFragmentManager());
        // Insertion order is pager order; the last entry added is the page whose selection reveals
        // the checkbox and done button.
        ArrayList<Fragment> pages = new ArrayList<>();
        TutorialPageViewModel tutorialPageViewModel;
        TutorialPageFragment tutorialPageFragment;

        tutorialPageViewModel = new TutorialPageViewModel(R.drawable.privacy_policy_1, getString(R.string.privacy_policy_page1_text));
        tutorialPageFragment = TutorialPageFragment.newInstance(tutorialPageViewModel, getArguments().getString(PRIVACY_POLICY_TAG));
        pages.add(tutorialPageFragment);

        tutorialPageViewModel = new TutorialPageViewModel(R.drawable.privacy_policy_2, getString(R.string.privacy_policy_page2_text));
        tutorialPageFragment = TutorialPageFragment.newInstance(tutorialPageViewModel, getArguments().getString(PRIVACY_POLICY_TAG));
        pages.add(tutorialPageFragment);

        tutorialPageViewModel = new TutorialPageViewModel(R.drawable.privacy_policy_3, getString(R.string.privacy_policy_page3_text));
        tutorialPageFragment = TutorialPageFragment.newInstance(tutorialPageViewModel, getArguments().getString(PRIVACY_POLICY_TAG));
        pages.add(tutorialPageFragment);

        // Getting the url for 'more information' from the configuration
        McdonaldsDataProvider mcdonaldsDataProvider = (McdonaldsDataProvider) getActivity().getApplicationContext();
        // The URL is read once per view creation and stored in the fourth page's model; that page
        // opens it when its link is tapped.
        String termsLink = mcdonaldsDataProvider.getConfiguration().getUrl("URL_PERSONAL_DATA_POLICY").toString();

        // Only the fourth page uses the longer constructor, which adds secondary text, link text
        // and the link URL.
        tutorialPageViewModel = new TutorialPageViewModel(
                R.drawable.privacy_policy_4, getString(R.string.privacy_policy_page4_primary_text),
                getString(R.string.privacy_policy_page4_secondary_text), getString(R.string.privacy_policy_page4_link_text), termsLink);
        tutorialPageFragment = TutorialPageFragment.newInstance(tutorialPageViewModel, getArguments().getString(PRIVACY_POLICY_TAG));
        pages.add(tutorialPageFragment);

        // Pages are set on the adapter before it is attached to the pager at the end of this
        // method.
        mAdapter.setPages(pages);

        // Get the buttons and checkbox views
        mTutorialDoneButton = (Button) view.findViewById(R.id.tutorial_done_button);
        mTutorialCheckboxHolder = view.findViewById(R.id.tutorial_checkbox_holder);
        mTutorialCheckbox = (CheckBox) view.findViewById(R.id.tutorial_checkbox);

        // Html.fromHtml lets markup in the string resource render in the checkbox label.
        mTutorialCheckbox.setText(Html.fromHtml(getString(R.string.privacy_policy_page4_agree_check_box_text)));

        // Toggling the checkbox from the holder fires the checked-change listener below, so the
        // whole row behaves like the checkbox.
        mTutorialCheckboxHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTutorialCheckbox.setChecked(!mTutorialCheckbox.isChecked());
            }
        });

        mTutorialCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button's enabled state follows the checkbox. Before the first toggle it
                // comes from the layout, because nothing here sets it.
                mTutorialDoneButton.setEnabled(isChecked);
            }
        });

        mTutorialDoneButton.setText(Html.fromHtml(getString(R.string.privacy_policy_page4_button_text)));
        mTutorialDoneButton.setOnClickListener(new OnClickPushTagListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Keep the activity, since the fragment may be detached when the callback arrives
                final Activity activity = getActivity();
                // The helper is looked up by its interface type rather than constructed here.
                IPrivacyPolicyVersionDataProviderHelper privacyPolicyVersionDataProviderHelper = DataProviders.get(IPrivacyPolicyVersionDataProviderHelper.class);

                // The tag passed through the activity and the arguments is the value stored as the
                // accepted policy version.
                privacyPolicyVersionDataProviderHelper.saveAcceptedPrivacyPolicyVersion(getArguments().getString(PRIVACY_POLICY_TAG),
                        new IPrivacyPolicyVersionDataProviderHelper.PrivacyPolicyVersionCallback() {
                            @Override
                            public void onSuccess(String privacyVersionTag) {
                                if (activity != null) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onError(PrivacyPolicyException privacyPolicyException) {
                                if (activity != null) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            }
                        });
            }
        });
        // Assign the adapter to the view pager
        mPager = (ViewPager) view.findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        // Setting an adapter does not dispatch onPageSelected for page 0, so before the first
        // swipe the checkbox row, button and indicator visibility come from the layout.
        mPager.setOnPageChangeListener(mOnPageChangeListener);
        // true draws pages in reverse order, so later pages sit beneath earlier ones while the
        // images crossfade.
        mPager.setPageTransformer(true, new CrossfadePageTransformer());

        mPageIndicator = (PageIndicator) view.findViewById(R.id.pager_radio_group);
        // The count comes from the adapter, four pages here, so the indicator matches the page
        // list built above.
        mPageIndicator.setPageCount(mAdapter.getCount());
        // Set explicitly because the page-change listener only updates the indicator when the page
        // actually changes.
        mPageIndicator.setCurrentPage(0);
        mPageIndicator.setOnClickPageIndicator(mOnClickPageIndicator);
        return view;
    }

    private final PageIndicator.OnClickPageIndicator mOnClickPageIndicator = new PageIndicator.OnClickPageIndicator() {
        @Override
        public void onClick(final PageIndicator pageIndicator, final int pos) {
            // A smooth scroll to the tapped position; the resulting onPageSelected then moves the
            // indicator and applies the last-page visibility rules.
            mPager.setCurrentItem(pos, true);
        }
    };

    private final ViewPager.SimpleOnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            super.onPageSelected(position);
            mPageIndicator.setCurrentPage(position);
            // On last page only, include the checkbox and hide the page indicator
            if (position == mAdapter.getCount() - 1) {
                mTutorialCheckboxHolder.setVisibility(View.VISIBLE);
                mTutorialDoneButton.setVisibility(View.VISIBLE);
                mPageIndicator.setVisibility(View.GONE);
            } else {
                mTutorialCheckboxHolder.setVisibility(View.GONE);
                mTutorialDoneButton.setVisibility(View.GONE);
                mPageIndicator.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Scrolls each page's images faster than the page and fades them by their offset from the
     * centre; text and other views move normally with the page.
     */
    public static class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(final View view, final float position) {

            // setTranslationX and setAlpha require Honeycomb, so older devices get plain sliding
            // pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                final int pageWidth = view.getWidth();

                applyTransformRecursively(pageWidth, position, view);
            }
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private void applyTransformRecursively(final int pageWidth, final float position, final View view) {
            // The cast requires every page root to be a ViewGroup.
            final ViewGroup viewGroup = (ViewGroup) view;
            // Depth-first: nested groups are walked first, so an ImageView at any depth is
            // transformed, and non-image views are left untouched.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                final View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    applyTransformRecursively(pageWidth, position, child);
                }

                if (child instanceof ImageView) {
                    // Example: width 300 and position 0.5 give 300 / 0.3 = 1000, times 0.5 = 500
                    // px, which is more than the page's own 150 px offset, creating a parallax
                    // slide.
                    child.setTranslationX(pageWidth / 0.3f * position);

                    // Take care of the page fading
                    if (position <= -1.0f || position >= 1.0f) {
                        child.setAlpha(0.0f);
                    } else if (Math.abs(position - 0) < 0.00001) { // Fully visible when centered
                        child.setAlpha(1);
                    } else {
                        // Example: position 0.25 gives 1 - 0.5 = 0.5 alpha, so the image fades
                        // twice as fast as the page moves.
                        child.setAlpha(1.0f - Math.abs(2 * position));
                    }
                }
            }
        }
    }
}
