/*
 * Shows the food sections in an animated grid and opens a section's category screen when one is
 * tapped. A loader with id 0 fetches the sections and allergy filter names; on success the filters
 * go to AllergyFilter, the grid slides in once and the adapter gets the sections. A failure while
 * the grid is empty shows a network error dialog that can retry the loader or navigate home. A tap
 * disables the grid and slides every visible cell down; after the last cell's animation ends the
 * category activity starts, and onResume later re-enables the grid and clears the finished
 * animations.
 */
package mcdonalds.food.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.base.interfaces.Navigator;
import mcdonalds.core.base.loader.LoaderResult;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.food.R;
import mcdonalds.food.activity.FoodCategoryActivity;
import mcdonalds.food.adapter.FoodItemAdapter;
import mcdonalds.food.adapteritem.AllergyFilter;
import mcdonalds.food.loader.FoodItemLoader;
import mcdonalds.model.food.interfaces.IProductRow;
import mcdonalds.model.food.nutrition.NutritionAndFilters;
import mcdonalds.model.food.nutrition.NutritionSection;

public class FoodStartFragment extends BaseFragment {

    private FoodItemAdapter mFoodAdapter;
    /**
     * The hosting activity, cast in onAttach; used to go home when the error dialog is cancelled.
     */
    private Navigator mNavigator;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement Navigator; otherwise attaching fails with a ClassCastException
        // naming the missing interface.
        try {
            mNavigator = (Navigator) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("FoodStartFragment requires interface: Navigator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Log.d("FoodStartFragment", "onCreateView()");

        mFoodAdapter = new FoodItemAdapter(layoutInflater);
        mFoodAdapter.setFoodItemOnClickListener(new FoodItemClickListener());

        View view = layoutInflater.inflate(R.layout.food_grid, viewGroup, false);
        GridView gridView = (GridView) view.findViewById(R.id.food_grid);
        gridView.setAdapter(mFoodAdapter);

        // Id 0 is the one onRefresh later fetches with getLoader(0); initLoader reuses an existing
        // loader with that id instead of creating a new one.
        getLoaderManager().initLoader(0, null, new FoodItemLoaderCallback());

        return view;
    }
    
    @Override
    public void onStart() {
        Log.d("FoodStartFragment", "onStart()");
        super.onStart();
    }
    
    @Override
    public void onResume() {
        super.onResume();

        McdonaldsDataProvider dataProvider = (McdonaldsDataProvider)getActivity().getApplicationContext();

        if (dataProvider.getConfiguration().hasFeature(McdonaldsFeature.CFUKAlleryguideAsFoodMenu)) {
            TrackerService.trackView(getString(R.string.track_view_uk_food_menu));
        } else {
            TrackerService.trackView(getString(R.string.track_view_food_menu));
        }

        // Undoes a tap's exit animation: setFillAfter left the cells off screen and the grid was
        // disabled, so returning to this screen restores both.
        GridView gridView = (GridView) getView().findViewById(R.id.food_grid);
        gridView.setEnabled(true);
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View view = gridView.getChildAt(i);
            view.clearAnimation();
        }
    }
    

    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    public class FoodItemClickListener implements FoodItemAdapter.FoodItemOnClickListener {
        @Override
        public void OnItemClicked(View v, final IProductRow product) {
            // The adapter only receives NutritionSection items in onLoadFinished, so the cast
            // holds for its rows.
            final NutritionSection item = (NutritionSection) product;

            AnimationSet set = new AnimationSet(true);

            GridView gridView = (GridView) getView().findViewById(R.id.food_grid);

            // A disabled grid means an exit animation is already running, so further taps are
            // ignored until onResume enables the grid again.
            if (!gridView.isEnabled()) {
                return;
            }
            gridView.setEnabled(false);
            // One listener is shared by all cell animations and counts down from the number of
            // visible cells; only the last end event, with the fragment still visible, starts the
            // category activity, and overridePendingTransition(0, 0) drops the system transition
            // because the cells already slid away.
            DoneAnimationListener animationListener = new DoneAnimationListener(gridView.getChildCount()) {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (done() && isVisible()) {
                        Intent intent = FoodCategoryActivity.getIntent(getActivity(), item.getTitle());
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                    }
                }
            };
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View view = gridView.getChildAt(i);
                Log.d("FoodItemClickListener", "View: " + view);
                // Moves each cell down by the fragment's height plus the cell's own height, so it
                // ends fully below the view; cell i starts 30 times i ms late, so with 6 cells the
                // last starts at 150 ms and ends at 650 ms.
                Animation animation = new TranslateAnimation(0, 0, 0, getView().getHeight() + view.getHeight());
                animation.setDuration(500);
                animation.setFillAfter(true);
                animation.setStartOffset((int) (i * 30f));
                view.startAnimation(animation);
                animation.setAnimationListener(animationListener);
            }

        }
    }

    /**
     * Counts end events across a batch of animations; subclasses supply onAnimationEnd and call
     * done() there.
     */
    private abstract class DoneAnimationListener implements Animation.AnimationListener {

        private int mCount;

        public DoneAnimationListener(int count){
            mCount = count;
        }

        /**
         * Decrements on every call and returns true only on the call that reaches zero; with a
         * count of 3 the calls return false, false, true, and later calls go below zero and return
         * false.
         */
        public boolean done(){
            mCount--;
            return mCount == 0;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public class FoodItemLoaderCallback implements FoodItemLoader.LoaderCallbacks {

        /**
         * Null until the first successful load, so the slide-in layout animation is installed and
         * started once per callback instance, not on every delivered result.
         */
        GridLayoutAnimationController mController = null;

        @Override
        public Loader<LoaderResult<NutritionAndFilters>> onCreateLoader(int id, final Bundle args) {
            return new FoodItemLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<LoaderResult<NutritionAndFilters>> loader,
                                   LoaderResult<NutritionAndFilters> loaderResult) {
            Log.d("FoodStartFragment", "onLoadFinished()");
            if (loaderResult.isSuccess()) {
                ArrayList<String> allergyFilters = loaderResult.getData().getAvailableAllergyFilters();
                // Filter names are handed to AllergyFilter, whose allergen array the filter dialog
                // lists; when the result has none, AllergyFilter is not updated.
                if (allergyFilters != null) {
                    AllergyFilter.GSONuppdateAllergensFromStringArray(allergyFilters);
                }

                List<IProductRow> foodItems = new ArrayList<>();
                for (NutritionSection item : loaderResult.getData().getSectionItems()) {
                    foodItems.add(item);
                }

                if (mController == null) {
                    // Each cell slides from one parent height below into place over 500 ms; a
                    // column delay of 0.1 starts each next column 10% of the duration, 50 ms,
                    // after the previous one.
                    Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
                    animation.setDuration(500);
                    mController = new GridLayoutAnimationController(animation);
                    mController.setColumnDelay(0.1f);
                    GridView gridView = (GridView) getView().findViewById(R.id.food_grid);
                    gridView.setLayoutAnimation(mController);
                    gridView.startLayoutAnimation();
                }
                
                mFoodAdapter.setData(foodItems);
                
            } else {
                // An error only interrupts the user when nothing is shown yet; if sections are
                // already in the adapter they stay on screen and the failure shows no dialog.
                if (mFoodAdapter.isEmpty()) {
                    McdonaldsErrorDialog dialog = McdonaldsErrorDialog.getInstance(getActivity(), new McdonaldsErrorDialog.OnMcdonaldsErrorListener() {

                        @Override
                        public void onRefresh() {
                            Log.d("FoodItemLoaderCallback", "onRefresh()");
                            // Marks loader 0's content as changed, which makes it load again and
                            // deliver the new result through onLoadFinished.
                            getLoaderManager().getLoader(0).onContentChanged();
                        }

                        @Override
                        public void onCanceled(boolean onBackPressed) {
                            Log.d("FoodItemLoaderCallback", "onCanceled()");
                            mNavigator.navigateHome();
                        }

                    });
                    dialog.setErrorCode(McdonaldsErrorDialog.ErrorCode.NETWORK_ERROR);
                    dialog.show();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderResult<NutritionAndFilters>> loader) {
            Log.d("FoodItemLoaderCallback", "onLoaderReset");
        }
    }

}
