package mcdonalds.account.privacypolicy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import mcdonalds.account.R;
import mcdonalds.account.privacypolicy.viewmodel.TutorialPageViewModel;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;

/**
 * Fragment to display the view model data onto the view. This fragment is used by the tutorial
 * activity to display Privacy Policy information.
 */
public class TutorialPageFragment extends Fragment {

    /**
     * Argument keys; they must match between newInstance and onCreate.
     */
    private static final String PRIVACY_POLICY_TAG = "PRIVACY_POLICY_TAG";
    private static final String PAGE = "page";

    private TutorialPageViewModel mPage;

    /**
     * Method to get a new instance of the {@link TutorialPageFragment} for the tutorial.
     * @param page - The TutorialPageViewModel
     * @param tag String
     * @return - Returns the TutorialPageFragment
     */
    public static TutorialPageFragment newInstance(TutorialPageViewModel page, String tag) {

        if (tag == null || tag.isEmpty()) {
            throw new RuntimeException("No tag passed to this fragment");
        }

        Bundle b = new Bundle();
        // The model travels in the arguments as a Parcelable, so it is restored when the fragment
        // is recreated.
        b.putParcelable(PAGE, page);
        b.putString(PRIVACY_POLICY_TAG, tag);
        TutorialPageFragment tutorialPageFragment = new TutorialPageFragment();
        tutorialPageFragment.setArguments(b);
        return tutorialPageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPage stays null without arguments, and onCreateView then fails on it. Only instances
        // from newInstance work.
        mPage = getArguments() != null ? (TutorialPageViewModel) getArguments().getParcelable(PAGE) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_page, container, false);

        // Get ready to assign the provided content to the correct views
        TextView primaryPageView = (TextView) view.findViewById(R.id.tutorial_primary_text);
        TextView secondaryPageView = (TextView) view.findViewById(R.id.tutorial_secondary_text);
        TextView linkTutorialView = (TextView) view.findViewById(R.id.tutorial_link);

        // Assign the image
        RequestCreator imageRequestCreator = null;
        // An image resource of 0 means no image, and the view is cleared instead.
        if (mPage.getImageRes() != 0) {
            imageRequestCreator = Picasso.with(getActivity()).load(mPage.getImageRes());
        }

        if (imageRequestCreator != null) {
            imageRequestCreator.into((ImageView) view.findViewById(R.id.tutorial_image));
        } else { // If no image, clean up the view
            ((ImageView) view.findViewById(R.id.tutorial_image)).setImageBitmap(null);
        }

        // Assign the primary text
        if (mPage.getPrimaryText() != null && !mPage.getPrimaryText().isEmpty()) {
            // Strings may carry HTML markup. Empty or null texts leave the view at its layout
            // visibility.
            primaryPageView.setText(Html.fromHtml(mPage.getPrimaryText()));
            primaryPageView.setVisibility(View.VISIBLE);
        }

        // Assign the secondary text
        if (mPage.getSecondaryText() != null && !mPage.getSecondaryText().isEmpty()) {
            secondaryPageView.setText(Html.fromHtml(mPage.getSecondaryText()));
            secondaryPageView.setVisibility(View.VISIBLE);
        }

        // Assign the link and its callback
        if (mPage.getLinkText() != null && !mPage.getLinkText().isEmpty()) {
            linkTutorialView.setText(Html.fromHtml(mPage.getLinkText()));
            linkTutorialView.setVisibility(View.VISIBLE);

            linkTutorialView.setOnClickListener(new OnClickPushTagListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Getting the campaign url from the configuration
                    McdonaldsDataProvider mcdonaldsDataProvider = (McdonaldsDataProvider) getActivity().getApplicationContext();
                    // The page's link URL is passed as the webAppUrl query value appended to the
                    // configured campaign URL, and that URL is mapped to a screen.
                    McdonaldsConfiguration.Url oldUrl = mcdonaldsDataProvider.getConfiguration().getUrl("APP_URL_CAMPAIGN");
                    NavPoint navPoint = ModuleManager.getManager().mapUrl(oldUrl + "?webAppUrl=" + mPage.getLinkUrl());
                    startActivity(navPoint.getIntent());
                }
            });
        }
        return view;
    }
}
