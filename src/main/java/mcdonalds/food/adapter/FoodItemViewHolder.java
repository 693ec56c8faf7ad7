package mcdonalds.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.food.R;
import mcdonalds.food.adapteritem.AllergyFilter;
import mcdonalds.model.food.interfaces.IProductRow;
import mcdonalds.model.food.nutrition.NutritionProduct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ViewHolder responsible for the view hierarchy of the foodItem.
 */
public class FoodItemViewHolder
		implements
			View.OnTouchListener {

	/**
	 * The title of the product.
	 */
	private TextView mText;

	/**
	 * The image of the product.
	 */
	private ImageView mImage;

	/**
	 * The context of the inflater.
	 */
	private Context mContext;

	/**
	 * The root view i.e. holding the rest of them.
	 */
	private View mView;

	/**
	 * The image view size.
	 */
	private int mImageViewSize;

	/**
	 * The product item.
	 */
	private IProductRow mItem;

	/**
	 * Represents the image view containing the allergy warning.
	 */
	private ImageView mAllergenWarningImage;

	/**
	 * Creates an instance.
	 * 
	 * @param inflater
	 *            - the {@link LayoutInflater} to be used
	 * @param aParent
	 *            the parent
	 */
	public FoodItemViewHolder(LayoutInflater inflater, ViewGroup aParent) {
		mContext = inflater.getContext();
		mView = inflater.inflate(R.layout.food_item, aParent, false);
		// The touch listener drives the pressed overlay. The tag lets the adapter get this holder
		// back from a recycled or clicked view.
		mView.setOnTouchListener(this);
		mView.setTag(this);

		// The inflater's context must be an Activity, otherwise this cast throws.
		Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
		// Half the display width minus 5 dp. For example, 1080 px at density 3.0 gives 540 - 15 =
		// 525 px. This is used as the row height and as both requested image dimensions.
		mImageViewSize = (int) ((display.getWidth() / 2) - 5 * mContext.getResources()
				.getDisplayMetrics().density);
		mView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImageViewSize));
		mView.invalidate();
		mText = (TextView) mView.findViewById(R.id.text_title);
		mImage = (ImageView) mView.findViewById(R.id.image);
		mAllergenWarningImage = (ImageView) mView.findViewById(R.id.allergyWarning);

	}

	/**
	 * Gets the view to be used. (As in every {@link ViewHolder}).
	 * 
	 * @return the root {@link View}
	 */
	public View getView() {
		return mView;
	}

	/**
	 * Reset the data in the root view.
	 */
	public void resetData() {
		Picasso.with(mContext).cancelRequest(mImage);
	}

	/**
	 * Sets the data to be shown in the field found in this {@link ViewHolder}.
	 * 
	 * @param data
	 *            the {@link IProductRow} containing the data.
	 */
	public void setData(IProductRow data) {
		mItem = data;
		// The application context must be a McdonaldsDataProvider for this cast to succeed.
		String url = ((McdonaldsDataProvider) mContext.getApplicationContext())
				.getConfigurationDataProvider().getFoodImageUrl(data.getImageId(), mImageViewSize,
						mImageViewSize);
		// If the load fails, missing_list_image is shown instead.
		Picasso.with(mContext).load(url).error(R.drawable.missing_list_image).into(mImage);
		mText.setText(mItem.getTitle());

		// Visibility is set in both branches because recycled views keep the previous row's state.
		if (containsAllergens()) {
			mAllergenWarningImage.setVisibility(View.VISIBLE);
		} else {
			mAllergenWarningImage.setVisibility(View.GONE);
		}

	}

	/**
	 * Check if the nutrition product contains some allergy.
	 * 
	 * @return <code>true</code> if contains allergen.
	 */
	public boolean containsAllergens() {

		boolean result = false;

		// Only NutritionProduct items are checked. Any other row always reports no allergens.
		if (mItem instanceof NutritionProduct) {

			NutritionProduct item = (NutritionProduct) mItem;

			// Reads the stored filters from preferences on every call, which means once per bound
			// row.
			JSONArray userAllergens = AllergyFilter.getAllergens();
			int numAllergy = userAllergens.length();

			loop1: for (int i = 0; i < numAllergy; i++) {
				try {
					JSONObject userAllergen = userAllergens.getJSONObject(i);
					String title = userAllergen.getString("title");
					boolean enabled = userAllergen.getBoolean("enabled");
					if (enabled) {
						for (String allergyInMeal : item.getAllergiesInMeal()) {
							// An exact string match between an enabled filter title and an allergy
							// in the meal.
							if (allergyInMeal.equals(title)) {
								result = true;
								break loop1;
							}
						}
					}
				} catch (JSONException exception) {
					// A malformed filter entry is skipped, and the remaining entries are still
					// checked.
					exception.printStackTrace();
				}
			}
		}

		return result;
	}

	public IProductRow getItem() {
		return mItem;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 * android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View imagePressedOverlay = v.findViewById(R.id.image_pressed);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			imagePressedOverlay.setVisibility(View.VISIBLE);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			imagePressedOverlay.setVisibility(View.GONE);
		}
		// Returning false lets the click still reach the adapter's onClick.
		return false;
	}
}
