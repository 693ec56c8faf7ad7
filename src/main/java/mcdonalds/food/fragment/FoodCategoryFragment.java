/*
 * Shows the products of one food category in a grid and keeps an allergy filter bar in step with
 * the stored allergy settings. The loader callback receives the nutrition data, merges the
 * server's allergy names into AllergyFilter preferences, keeps only the section matching the
 * requested category and hands its products to FoodItemAdapter. A tap on a product fades the grid
 * out and then opens the details screen, and onResume undoes that fade. The filter button opens a
 * FoodFilterFragment dialog, and both its onOk callback and the remove button rebind the grid so
 * allergy warning icons are recomputed, then refresh the filter bar.
 */
package mcdonalds.food.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.base.loader.LoaderResult;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.food.R;
import mcdonalds.food.activity.FoodDetailsActivity;
import mcdonalds.food.adapter.FoodItemAdapter;
import mcdonalds.food.adapteritem.AllergyFilter;
import mcdonalds.food.loader.FoodItemLoader;
import mcdonalds.food.view.Triangle;
import mcdonalds.model.food.interfaces.IProductRow;
import mcdonalds.model.food.nutrition.NutritionAndFilters;
import mcdonalds.model.food.nutrition.NutritionProduct;
import mcdonalds.model.food.nutrition.NutritionSection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodCategoryFragment extends BaseFragment {

	/**
	 * Bundle key for the category, which onLoadFinished matches against either a section title or
	 * a section image id.
	 */
	public static final String INTENT_KEY_CATEGORY = "INTENT_KEY_CATEGORY";
	private FoodItemAdapter mFoodAdapter;

	/**
	 * Starts as whatever newInstance was given and becomes the matching section's title once data
	 * loads, so later tags and tracking use the title.
	 */
	private String mCategory;

	/**
	 * Create a new instance of FoodCategoryFragment for the given category.
	 * 
	 * @param aCategory
	 *            the category title as a String.
	 */
	public static FoodCategoryFragment newInstance(String aCategory) {
		FoodCategoryFragment f = new FoodCategoryFragment();

		// Supply category input as an argument.
		Bundle args = new Bundle();
		args.putString(INTENT_KEY_CATEGORY, aCategory);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the key mCategory stays null; no section then matches in onLoadFinished and the
		// grid stays empty.
		if (getArguments().containsKey(INTENT_KEY_CATEGORY)) {
			mCategory = getArguments().getString(INTENT_KEY_CATEGORY);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.food_grid, container, false);
		// The holders this adapter creates cast the inflater's context to Activity to size each
		// cell at half the display width.
		mFoodAdapter = new FoodItemAdapter(inflater);
		mFoodAdapter.setFoodItemOnClickListener(new FoodItemClickListener());

		result.findViewById(R.id.filter_button_layout).setVisibility(View.VISIBLE);

		FilterButtonListener filterBtnListener = new FilterButtonListener();

		View filterInfoPanel = result.findViewById(R.id.food_filter_info);
		filterInfoPanel.setOnClickListener(filterBtnListener);

		Button filterButton = (Button) result.findViewById(R.id.food_filter_btn);
		filterButton.setOnClickListener(filterBtnListener);

		// A filter dialog that the fragment manager recreated (e.g. after a rotation) gets this
		// screen's callback again.
		Fragment filterDialog = getFragmentManager().findFragmentByTag("dialog");
		// instanceof is also false when no dialog is found, so a fresh screen skips this.
		if (filterDialog instanceof FoodFilterFragment) {
			((FoodFilterFragment) filterDialog).setFilterCallback(filterBtnListener);
		}

		View filterRemoveButton = result.findViewById(R.id.food_filter_remove_button);
		filterRemoveButton.setOnClickListener(new FilterRemoveListener());

		GridView grid = (GridView) result.findViewById(R.id.food_grid);
		grid.setAdapter(mFoodAdapter);
		// Loader id 0 is the one the error dialog's retry looks up with getLoader(0).
		getLoaderManager().initLoader(0, null, new FoodItemLoaderCallback());
		return result;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs here rather than in onCreateView because checkFilterInfoVisibility reaches its
		// views through getView(), which is still null until onCreateView has returned.
		checkFilterInfoVisibility();
	}

	@Override
	public void onResume() {
		McdonaldsTagManager.pushTag(getActivity(), "contentTitle", mCategory);
		super.onResume();
		// Needs a reset on the animation.
		View gridView = getView();
		gridView.clearAnimation();
		gridView.setEnabled(true);
		isPaused = false;
	}

	/**
	 * Checked when the click fade ends, so the details screen is not started if the fragment was
	 * paused during the 250 ms fade.
	 */
	boolean isPaused = false;

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	/**
	 * Check filter info visibility if there are any allergies in settings.
	 * <p>
	 * Shows a infobox describing that filter is active or not.
	 * </p>
	 */
	public void checkFilterInfoVisibility() {
		// Visibility is set based on active allergies

		String filter = "";
		// getAllergens yields an empty array when nothing is stored or the stored text does not
		// parse, which leaves the filter text empty and the bar hidden.
		JSONArray userAllergens = AllergyFilter.getAllergens();
		int numAllergy = userAllergens.length();
		for (int i = 0; i < numAllergy; i++) {
			JSONObject userAllergen;
			try {
				userAllergen = userAllergens.getJSONObject(i);
				String title = userAllergen.getString("title");
				boolean enabled = userAllergen.getBoolean("enabled");
				if (enabled) {
					// Builds a comma list of enabled titles only; enabled "Milk" and "Egg" with a
					// disabled "Nuts" give "Milk, Egg". Entries missing a field are logged and
					// skipped.
					if (!filter.equals("")) {
						filter += ", " + title;
					} else {
						filter += title;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		int visibility = View.GONE;

		if (!filter.equals("")) {
			visibility = View.VISIBLE;
		} else {
			visibility = View.GONE;
		}

		ImageView filterMarker = (ImageView) getView().findViewById(R.id.filter_marker);
		// A new Triangle drawable in the yellow color is set on every call, whether or not the
		// marker ends up visible.
		filterMarker
				.setImageDrawable(new Triangle(getResources().getColor(R.color.Mcdonalds_Yellow)));
		filterMarker.setBackgroundColor(Color.TRANSPARENT);
		filterMarker.setVisibility(visibility);
		View filterInfoPanel = getView().findViewById(R.id.food_filter_info);
		filterInfoPanel.setVisibility(visibility);
		TextView filterText = (TextView) (getView().findViewById(R.id.filter_text));
		filterText.setText(filter);
	}

	public class FoodItemClickListener implements FoodItemAdapter.FoodItemOnClickListener {

		@Override
		public void OnItemClicked(final View view, IProductRow item) {
			// onLoadFinished only ever adds NutritionProduct items to the adapter, which is what
			// this cast relies on.
			final NutritionProduct element = (NutritionProduct) item;
			final View gridView = getView();
			// onAnimationStart disables the grid, so further taps during the fade neither restart
			// it nor launch a second details screen.
			if (gridView.isEnabled()) {
				AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
				animation.setDuration(250);
				animation.setFillEnabled(true);
				animation.setFillAfter(true);
				gridView.startAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {
						gridView.setEnabled(false);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						if (!isPaused) {
							Intent intent = FoodDetailsActivity.getIntent(getActivity(),
									element.getId());
							startActivity(intent);
							// The fade has already played, so the default window transition is
							// switched off.
							getActivity().overridePendingTransition(0, 0);
						}
					}
				});
			}
		}
	}

	/**
	 * Implements the loader callbacks used by the foodItemLoader
	 */
	public class FoodItemLoaderCallback
			implements
				LoaderManager.LoaderCallbacks<LoaderResult<NutritionAndFilters>> {

		/**
		 * {@code GridLayoutAnimationController} that makes the rows "fly" in one by one, column by
		 * column.
		 */
		GridLayoutAnimationController mController = null;

		/* (non-Javadoc)
		 * @see
		 * android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle
		 * )
		 */
		@Override
		public Loader<LoaderResult<NutritionAndFilters>> onCreateLoader(int id, Bundle args) {
			// The args bundle is ignored; initLoader passes null.
			return new FoodItemLoader(getActivity());
		}

		/* (non-Javadoc)
		 * @see
		 * android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4
		 * .content
		 * .Loader, java.lang.Object)
		 */
		@Override
		public void onLoadFinished(Loader<LoaderResult<NutritionAndFilters>> loader,
				LoaderResult<NutritionAndFilters> loaderResult) {
			if (loaderResult.isSuccess()) {
				ArrayList<String> aaf = loaderResult.getData().getAvailableAllergyFilters();
				if (aaf != null) {
					// uppdateAllergens stores this list as the new settings, copying the enabled
					// state of titles already stored; new names start disabled and stored names
					// absent from the list are dropped.
					AllergyFilter.GSONuppdateAllergensFromStringArray(aaf);
				}

				List<IProductRow> data = new ArrayList<IProductRow>();
				// Only the first section whose title or image id equals mCategory is used; if none
				// matches, the adapter gets an empty list.
				for (NutritionSection section : loaderResult.getData().getSectionItems()) {
					if (section.getTitle().equals(mCategory)
							|| section.getImageId().equals(mCategory)) {

						// Normalises an image id given at creation to the section title.
						mCategory = section.getTitle();
						for (NutritionProduct item : section.getNutritionItems()) {
							data.add(item);
						}
						break;
					}
				}

				// Animate the GridView on the first load.
				if (mController == null) {
					// Each cell slides from one parent height below (y = 1) to its place over 500
					// ms; a column delay of 0.1 staggers columns by 0.1 × 500 = 50 ms.
					Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
							Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f,
							Animation.RELATIVE_TO_PARENT, 0f);
					animation.setDuration(500);
					mController = new GridLayoutAnimationController(animation);
					mController.setColumnDelay(0.1f);
					GridView gridView = (GridView) FoodCategoryFragment.this.getView()
							.findViewById(R.id.food_grid);
					gridView.setLayoutAnimation(mController);
					gridView.startLayoutAnimation();
				}
				mFoodAdapter.setData(data);
			} else {
				/*
				 * If its not successfull and the mFoodAdapter is empty its due to networkError =>
				 * notify user and give possibility to retry.
				 */
				if (mFoodAdapter.isEmpty()) {
					McdonaldsErrorDialog mErrorDialog = McdonaldsErrorDialog.getInstance(
							getActivity(), new McdonaldsErrorDialog.OnMcdonaldsErrorListener() {
								@Override
								public void onRefresh() {
									Log.d("FoodItemLoaderCallback", "onRefresh()");
									// Marks loader 0's content as changed so it loads again and
									// delivers to onLoadFinished.
									getLoaderManager().getLoader(0).onContentChanged();

								}

								@Override
								public void onCanceled(boolean wasBackButtonPressed) {
									Log.d("FoodItemLoaderCallback", "onCanceled()");
									// Cancelling the dialog leaves the screen, since there is
									// nothing to show.
									getActivity().onBackPressed();
								}
							});
					mErrorDialog.setErrorCode(McdonaldsErrorDialog.ErrorCode.NETWORK_ERROR);
					mErrorDialog.show();
				}
			}
		}

		/* (non-Javadoc)
		 * @see
		 * android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.
		 * v4.content
		 * .Loader)
		 */
		@Override
		public void onLoaderReset(Loader<LoaderResult<NutritionAndFilters>> loader) {
		}
	}

	public class FilterRemoveListener extends OnClickPushTagListener {
		@Override
		public void onClick(View view) {
			super.onClick(view);
			// disableAllFilters rewrites the stored settings first; notifyDataSetChanged then
			// rebinds the cells, and FoodItemViewHolder.setData hides every warning icon because
			// no allergen is enabled.
			AllergyFilter.disableAllFilters();
			mFoodAdapter.notifyDataSetChanged();
			checkFilterInfoVisibility();
		}
	}

	public class FilterButtonListener extends OnClickPushTagListener
			implements
				FoodFilterFragment.FilterCallback {

		@Override
		public void onClick(View view) {
			super.onClick(view);
			// Display simple dialog.
			if (getActivity() != null) {
				String action = getString(R.string.track_view_food_menu);
				// With the UK feature the tracked action uses the UK food menu prefix; either way
				// the category title is appended after a slash.
				if (((McdonaldsDataProvider) getActivity().getApplicationContext())
						.getConfiguration()
						.hasFeature(McdonaldsFeature.CFUKAlleryguideAsFoodMenu)) {
					action = getString(R.string.track_view_uk_food_menu);
				}

				action += "/" + mCategory;

				TrackerService.trackEvent(getString(R.string.event_category_main_app),
						getString(R.string.event_action_food_menu_filter_pressed), action, 0L);
			}

			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			// This listener is the dialog's callback, and the tag "dialog" is the one onCreateView
			// searches for to reconnect a recreated dialog.
			FoodFilterFragment newFragment = FoodFilterFragment.newInstance(this);
			newFragment.show(ft, "dialog");

		}

		@Override
		public void onOk() {
			// Rebinding makes each visible holder recheck its product against the stored allergy
			// settings, then the bar text and marker are rebuilt from the same settings.
			mFoodAdapter.notifyDataSetChanged();
			checkFilterInfoVisibility();

		}

	}
}
