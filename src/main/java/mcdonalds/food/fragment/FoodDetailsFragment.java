/*
 * Shows the details of one food product: its image, title, description, nutrition table,
 * ingredients, allergens and disclaimer. The product id comes in through the fragment arguments,
 * and a loader fetches the whole nutrition dataset. When that load finishes, the callback finds
 * the product with that id in the dataset and stores it in shared fields. It then fills the views,
 * plays one-time entry animations for the image and the cards, and records a screen view for
 * tracking. The root view stays invisible until a product has been found and rendered. If loading
 * fails before any product was shown, an error dialog offers a retry or a way back.
 */
package mcdonalds.food.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.base.loader.LoaderResult;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.view.FontableTextView;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.food.R;
import mcdonalds.food.loader.FoodItemLoader;
import mcdonalds.food.view.CardLayout;
import mcdonalds.model.food.nutrition.NutritionAndFilters;
import mcdonalds.model.food.nutrition.NutritionField;
import mcdonalds.model.food.nutrition.NutritionIngredient;
import mcdonalds.model.food.nutrition.NutritionProduct;
import mcdonalds.model.food.nutrition.NutritionSection;

public class FoodDetailsFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the product id that onCreate reads back.
     */
    public static final String INTENT_KEY_FOODITEM_ID = "INTENT_KEY_FOODITEM_ID";
    /**
     * Product being shown. It is null until onLoadFinished finds a match, and every render method
     * reads it.
     */
    private NutritionProduct mMeal;
    /**
     * Inflater obtained lazily in addNutritionTable. The ingredient and allergen methods use it
     * without checking, so they must run after that method.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Set to true when the first nutrition field has a GDA adult value. Nothing here sets it back
     * to false.
     */
    private boolean mContainsGdaAdult = false;
    private String mFoodItemId;
    private View mView;
    private String mCategoryName;
    /**
     * One-shot flags, reset for each new view hierarchy in onCreateView, so the image and the
     * cards each animate only once per view.
     */
    private boolean mAnimateImage;
    /**
     * Whole loaded dataset. addAllergensTabel uses its list of available allergy filters as the
     * row set.
     */
    private NutritionAndFilters mNutritionAndFilters;
    private boolean mAnimateViews;

    /**
     * Use this factory so that onCreate can read the product id from the arguments.
     */
    public static FoodDetailsFragment newInstance(final String itemId) {
        final FoodDetailsFragment foodDetailsFragment = new FoodDetailsFragment();

        final Bundle arguments = new Bundle();
        arguments.putString(INTENT_KEY_FOODITEM_ID, itemId);
        foodDetailsFragment.setArguments(arguments);

        return foodDetailsFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked here, so the fragment relies on being built through
        // newInstance or given arguments some other way.
        if (getArguments().containsKey(INTENT_KEY_FOODITEM_ID)) {
            mFoodItemId = getArguments().getString(INTENT_KEY_FOODITEM_ID);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.food_details, container, false);
        // The view stays hidden until setUpViews runs, so an empty layout is never shown while the
        // data is loading.
        mView.setVisibility(View.INVISIBLE);

        mAnimateImage = true;
        mAnimateViews = true;

        // Loader id 0 is the id the error dialog's retry later looks up to force a reload.
        getLoaderManager().initLoader(0, null, new FoodItemLoaderCallback());
        return mView;
    }

    /**
     * Collects every descendant of viewGroup, at any depth, that is an instance of viewClass. The
     * root itself is not tested.
     */
    private <T> List<T> findViewsByType(final ViewGroup viewGroup, final Class<T> viewClass) {
        final List<T> viewList = new ArrayList<>();
        findViewsByTypeInternal(viewGroup, viewList, viewClass);
        return viewList;
    }

    /**
     * Walks the tree depth-first in pre-order. A matching child that is also a ViewGroup is still
     * searched, so nested matches are found too.
     */
    private <T> void findViewsByTypeInternal(final ViewGroup viewGroup, final List<T> viewList, final Class<T> viewClass) {
        final int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            final View child = viewGroup.getChildAt(index);
            if (viewClass.isInstance(child)) {
                viewList.add(viewClass.cast(child));
            }

            if (child instanceof ViewGroup) {
                findViewsByTypeInternal((ViewGroup) child, viewList, viewClass);
            }
        }
    }

    /**
     * Runs only after Picasso reports a successful load, so the drawable is the loaded image,
     * sized by its intrinsic dimensions.
     */
    private void animateImage(final ImageView imageView) {
        if (mAnimateImage) {
            // The flag is cleared first, so a later image load into the same view does not replay
            // the animation.
            mAnimateImage = false;

            imageView.setVisibility(View.VISIBLE);
            final Drawable drawable = imageView.getDrawable();

            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final int intrinsicHeight = drawable.getIntrinsicHeight();

            // The argument true makes both child animations share the set's interpolator. Each
            // child keeps its own duration and start offset.
            final AnimationSet animationSet = new AnimationSet(true);

            // Grows the height from 0 to intrinsicHeight over 500 ms while the width stays at
            // intrinsicWidth. For a 600x400 drawable, the height is 200 at the halfway point.
            final ResizeAnimation resizeAnimation = new ResizeAnimation(imageView, intrinsicWidth, 0, intrinsicWidth, intrinsicHeight);
            resizeAnimation.setDuration(500);

            animationSet.addAnimation(resizeAnimation);
            // The height is collapsed to 0 before the animation starts, so the image does not show
            // at full size for one frame.
            imageView.getLayoutParams().height = 0;
            imageView.requestLayout();

            // After the resize finishes at 500 ms, this slides the image down from one
            // image-height above its place to its resting position, from 500 ms to 1000 ms.
            final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -intrinsicHeight, 0);
            translateAnimation.setDuration(500);
            translateAnimation.setStartOffset(500);

            animationSet.addAnimation(translateAnimation);
            imageView.startAnimation(animationSet);
        }
    }

    /**
     * Slides each visible card up from one screen-height below its position, staggering the cards
     * so they arrive one after another.
     */
    private void animateViews() {
        if (mAnimateViews) {
            mAnimateViews = false;
            Log.d("animateImage", "isVisible(): " + isVisible());
            final Display display = getActivity().getWindowManager().getDefaultDisplay();

            // Raw display height in pixels, used as the starting vertical offset so each card
            // begins off screen.
            final int height = display.getHeight();

            final int baseDuration = 500;
            final float offsetMultiplier = .3f;

            // extra delay while the fragment is not yet visible
            final int startOffset = isVisible() ? 0 : baseDuration;
            // Counts only the visible cards, so hidden cards do not add to the stagger.
            int itemCount = 0;

            final List<CardLayout> cardLayouts = findViewsByType((ViewGroup) mView, CardLayout.class);
            Log.d("FoodDetailsFragment", "animateViews: cardLayouts count " + cardLayouts.size());
            for (CardLayout cardLayout : cardLayouts) {
                Log.d("FoodDetailsFragment", "animateViews: cardLayout" + cardLayout.getClass().getSimpleName());
                if (cardLayout.getVisibility() == View.VISIBLE) {
                    TranslateAnimation moveAnimation = new TranslateAnimation(0, 0, height, 0);
                    moveAnimation.setDuration(baseDuration);


                    // The delay is startOffset + 500 * 0.3 * n for the n-th visible card. When the
                    // fragment is visible, the cards start at 150, 300 and 450 ms. When it is not
                    // yet visible, they start at 650, 800 and 950 ms.
                    moveAnimation.setStartOffset((int) (startOffset + baseDuration * offsetMultiplier * ++itemCount));
                    cardLayout.startAnimation(moveAnimation);
                }
            }
        }
    }

    /**
     * Fills every section of the details layout from mMeal and then starts the card animations.
     * The caller must set mMeal first.
     */
    private void setUpViews(final View foodDetailsView) {
        mView.setVisibility(View.VISIBLE);

        final ImageView productImage = (ImageView) foodDetailsView.findViewById(R.id.food_details_product_image);
        final Display display = getActivity().getWindowManager().getDefaultDisplay();

        // The display width in pixels is used for both sides, so a square image is requested. For
        // a 1080-pixel-wide display, "&width=1080&height=1080" is appended to the image URL.
        final int imageSize = display.getWidth();
        String imageUrl = mMeal.getImageUrl() + "&width=" + imageSize + "&height=" + imageSize;

        // On error, Picasso shows the missing-product drawable and no animation runs, so
        // mAnimateImage stays true.
        Picasso.with(getActivity()).load(imageUrl).error(R.drawable.missing_product_image).into(productImage, new Callback() {
            @Override
            public void onSuccess() {
                animateImage(productImage);
            }

            @Override
            public void onError() {

            }
        });

        final TextView titleTextView = (TextView) foodDetailsView.findViewById(R.id.title_text);
        titleTextView.setText(mMeal.getTitle());

        // An empty or null description hides the whole description block instead of showing an
        // empty card.
        if (TextUtils.isEmpty(mMeal.getDescription())) {
            foodDetailsView.findViewById(R.id.description_layout).setVisibility(View.GONE);
        } else {
            final TextView descriptionTextView = (TextView) foodDetailsView.findViewById(R.id.description_text);
            descriptionTextView.setText(Html.fromHtml(mMeal.getDescription()));

            foodDetailsView.findViewById(R.id.description_layout).setVisibility(View.VISIBLE);
        }

        // This must run before the ingredient and allergen methods because it initialises
        // mLayoutInflater, which they use directly.
        addNutritionTable((CardLayout) foodDetailsView.findViewById(R.id.food_details_nutrition_holder));
        addIngredients((CardLayout) foodDetailsView.findViewById(R.id.food_details_ingredients_holder));

        final McdonaldsConfiguration mcdConfig = ((McdonaldsDataProvider) getActivity().getApplicationContext()).getConfiguration();
        // A configuration feature flag chooses between the allergen table and the plain allergen
        // list. Both render into the same holder card.
        if (mcdConfig.hasFeature(McdonaldsFeature.CFUseNewAllergenTable)) {
            addAllergensTabel((CardLayout) foodDetailsView.findViewById(R.id.food_details_allergen_holder));
        } else {
            addAllergens((CardLayout) foodDetailsView.findViewById(R.id.food_details_allergen_holder));
        }

        // Runs last, so the cards' final visibility is known and hidden cards are not animated.
        animateViews();
    }

    /**
     * Builds the nutrition table card with a row per field and columns for per-100, per-portion
     * and RI/GDA values. Columns with no value in any row are collapsed.
     */
    private void addNutritionTable(CardLayout view) {
        // The card is cleared first, so rendering again does not leave duplicate tables.
        view.removeAllViews();
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        ArrayList<NutritionField> nutritionFields = mMeal.getNutritionField();

        // Any portion value that parses to -1 or less hides the whole card. For example, "-1"
        // hides it, while a value such as "n/a" only logs a stack trace and is skipped.
        for (NutritionField nutritionField : nutritionFields) {
            try {
                if (nutritionField.getValue() != null && Float.parseFloat(nutritionField.getValue()) <= -1) {
                    view.setVisibility(View.GONE);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        view.setVisibility(View.VISIBLE);

        final RelativeLayout tableView = (RelativeLayout) mLayoutInflater.inflate(R.layout.food_details_nutrition_table, view, false);

        final TextView footer = (TextView) tableView.findViewById(R.id.nutrition_footer);
        // An empty footer string resource hides the footer view.
        if (TextUtils.isEmpty(getString(R.string.food_details_nutrition_footer))) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setText(getString(R.string.food_details_nutrition_footer));
            footer.setVisibility(View.VISIBLE);
        }

        final TableLayout tableLayout = (TableLayout) tableView.findViewById(R.id.food_details_nutrition_table);
        // Only the first field decides mContainsGdaAdult. An empty field list would make get(0)
        // throw.
        checkIfGdaContains(nutritionFields.get(0));

        if (!mContainsGdaAdult) {
            tableLayout.setColumnCollapsed(3, true);
        } else {
            tableLayout.setColumnCollapsed(3, false);
        }

        // Each column starts as empty, and the &= below keeps it empty only while every row so far
        // has no value. One row with value100 "12" keeps column 1 shown.
        boolean column100Empty = true;
        boolean columnPortionEmpty = true;
        boolean columnRiEmpty = true;

        for (final NutritionField nutritionField : nutritionFields) {
            String value100 = nutritionField.getValue100();
            String valuePortion = nutritionField.getValue();
            // The RI column uses the GDA adult value only when getValueRi() is null. An empty RI
            // string does not fall back.
            String valueRi = (nutritionField.getValueRi() != null) ? nutritionField.getValueRi() : nutritionField.getGdaAdult();

            column100Empty &= TextUtils.isEmpty(value100);
            columnPortionEmpty &= TextUtils.isEmpty(valuePortion);
            columnRiEmpty &= TextUtils.isEmpty(valueRi);

            final TableRow tableRow = (TableRow) mLayoutInflater.inflate(R.layout.food_details_nutrition_table_row, null);

            final FontableTextView rowTitle = (FontableTextView) tableRow.findViewById(R.id.food_details_nutrition_row_title);
            rowTitle.setText(nutritionField.getTitle());
            final FontableTextView row100Column = (FontableTextView) tableRow.findViewById(R.id.food_details_nutrition_row_column_100);
            // Null values are shown as empty cells. Zero values are kept, unlike in
            // getEmptyIfNoValue.
            row100Column.setText(value100 == null ? "" : value100);
            final FontableTextView rowPortionColumn = (FontableTextView) tableRow.findViewById(R.id.food_details_nutrition_row_column_portion);
            rowPortionColumn.setText(valuePortion == null ? "" : valuePortion);
            final FontableTextView rowRiColumn = (FontableTextView) tableRow.findViewById(R.id.food_details_nutrition_row_column_ri);
            rowRiColumn.setText(valueRi == null ? "" : valueRi);

            tableLayout.addView(tableRow);
        }

        /**
         * hide columns where no value is set
         */
        tableLayout.setColumnCollapsed(1, column100Empty);
        tableLayout.setColumnCollapsed(2, columnPortionEmpty);
        tableLayout.setColumnCollapsed(3, columnRiEmpty);

        view.addView(tableView);
    }


    /**
     * Renders the nutrition values as parallel vertical lists (titles, per-portion values and
     * optionally GDA adult values) instead of a table. It uses the same hide rule for values of -1
     * or less.
     */
    private void addNutritionItems(CardLayout view) {
        view.removeAllViews();
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        ArrayList<NutritionField> nutritionFields = mMeal.getNutritionField();

        for (NutritionField nutritionField : nutritionFields) {
            try {
                if (nutritionField.getValue() != null && Float.parseFloat(nutritionField.getValue()) <= -1) {
                    view.setVisibility(View.GONE);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        view.setVisibility(View.VISIBLE);

        final RelativeLayout nutritionView = (RelativeLayout) mLayoutInflater.inflate(R.layout.food_details_nutrition_holder, view, false);
        final LinearLayout nutritionItemsLayout = (LinearLayout) nutritionView.findViewById(R.id.nutrition_contains_holder);

        final LinearLayout nutritionPerPortionLayout = (LinearLayout) nutritionView.findViewById(R.id.nutrition_per_portion_holder);
        final LinearLayout nutritionGdaAdultLayout = (LinearLayout) nutritionView.findViewById(R.id.nutrition_gda_adult_holder);

        // As in the table version, only the first field decides whether the GDA adult list is
        // shown.
        checkIfGdaContains(nutritionFields.get(0));

        if (!mContainsGdaAdult) {
            nutritionGdaAdultLayout.setVisibility(View.GONE);
        } else {
            nutritionGdaAdultLayout.setVisibility(View.VISIBLE);
        }

        // Each field adds one view to every shown list in the same order, which keeps the lists
        // aligned row by row.
        for (NutritionField nutritionField : nutritionFields) {
            TextView nutritionItem = (FontableTextView) mLayoutInflater.inflate(R.layout.food_details_nutrition_item, null);
            nutritionItem.setText(nutritionField.getTitle());
            nutritionItem.setTextColor(getResources().getColor(R.color.Mcdonalds_Grey));
            ((FontableTextView) nutritionItem).setFont("Roboto-Light.ttf");
            nutritionItemsLayout.addView(nutritionItem);

            nutritionItem = (TextView) mLayoutInflater.inflate(R.layout.food_details_nutrition_item, null);
            // Zero values show as blank cells here, through getEmptyIfNoValue.
            nutritionItem.setText(getEmptyIfNoValue(nutritionField.getValue()));
            nutritionPerPortionLayout.addView(nutritionItem);

            if (mContainsGdaAdult) {
                nutritionItem = (TextView) mLayoutInflater.inflate(R.layout.food_details_nutrition_item, null);
                nutritionItem.setText(getEmptyIfNoValue(nutritionField.getGdaAdult()));
                nutritionGdaAdultLayout.addView(nutritionItem);
            }

        }

        view.addView(nutritionView);
    }

    /**
     * Maps null and the zero spellings "0", "0.0" and "0,0" (decimal comma) to an empty string.
     * Any other value, such as "0.5", is returned unchanged.
     */
    private String getEmptyIfNoValue(final String value) {
        if (value == null || "0".equals(value) || "0.0".equals(value) || "0,0".equals(value)) {
            return "";
        }

        return value;
    }

    /**
     * Builds one item per ingredient with its HTML ingredient text and, when present, the
     * allergens it causes. The card is hidden when there are no ingredients.
     */
    private void addIngredients(final CardLayout view) {
        view.removeAllViews();
        if (mMeal.getNutritionIngredients().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);
        final LinearLayout ingredietsView = (LinearLayout) mLayoutInflater.inflate(R.layout.food_details_ingredients_holder, view, false);

        final LinearLayout ingredietsLayout = (LinearLayout) ingredietsView.findViewById(R.id.food_details_ingredients);
        for (NutritionIngredient nutritionIngredient : mMeal.getNutritionIngredients()) {
            final LinearLayout nutritionItemView = (LinearLayout) mLayoutInflater.inflate(R.layout.food_details_ingredients_item, ingredietsLayout, false);

            ((TextView) nutritionItemView.findViewById(R.id.food_details_ingredients_item_title)).setText(nutritionIngredient.getTitle());
            ((TextView) nutritionItemView.findViewById(R.id.food_details_ingredients_item_ingredients)).setText(Html.fromHtml(nutritionIngredient.getIngredients()));

            // Ingredients without allergens hide the allergen sub-layout, so no empty heading is
            // left.
            if (nutritionIngredient.getAllergiesCausedByIngredient().size() != 0) {
                final LinearLayout nutritionItemAllergensLayout = (LinearLayout) nutritionItemView.findViewById(R.id.food_details_ingredients_item_allergens);
                nutritionItemAllergensLayout.removeAllViews();
                for (String allergiesCausedByIngredient : nutritionIngredient.getAllergiesCausedByIngredient()) {
                    nutritionItemAllergensLayout.addView(createAllergenTextView(allergiesCausedByIngredient));
                }
            } else {
                nutritionItemView.findViewById(R.id.food_details_ingredients_item_allergens_layout).setVisibility(View.GONE);
            }

            ingredietsLayout.addView(nutritionItemView);
        }

        view.addView(ingredietsView);
    }

    /**
     * Builds the allergen table from the dataset's full list of available allergens, marking each
     * one this product contains or may contain. Unlike addAllergens, it never hides the card.
     */
    private void addAllergensTabel(final CardLayout view) {
        view.removeAllViews();

        final LinearLayout allergenHolderLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.food_details_allergens_table, view, false);
        final TableLayout tableLayout = (TableLayout) allergenHolderLayout.findViewById(R.id.food_details_allergens_table);

        final int containsColor = getResources().getColor(R.color.Mcdonalds_Grey);
        // Keeps the RGB of the grey colour and sets the alpha to 0x11 (17 of 255, about 7%
        // opacity), giving a faint stripe colour.
        final int stripeColor = 0x11000000 | (containsColor & 0xFFFFFF);
        boolean allergenMayContainEmpty = true;

        final List<String> allergensInMeal = mMeal.getAllergiesInMeal();
        final List<String> allergensMayContain = mMeal.getAllergensMayContain();

        // The flag is flipped before use, so the first row is striped, the second is transparent,
        // and the pattern repeats.
        boolean highlighted = true;
        for (String allergenName : mNutritionAndFilters.getAvailableAllergyFilters()) {
            final TableRow tableRow = (TableRow) mLayoutInflater.inflate(R.layout.food_details_allergens_table_row, tableLayout, false);

            highlighted = !highlighted;
            tableRow.setBackgroundColor(highlighted ? Color.TRANSPARENT : stripeColor);

            final TextView allergenNameTextView = (TextView) tableRow.findViewById(R.id.food_details_allergens_row_title);
            allergenNameTextView.setText(allergenName);

            // Null allergen lists are treated as empty, so no icons are shown.
            if (allergensInMeal != null && allergensInMeal.contains(allergenName)) {
                final ImageView allergenContains = (ImageView) tableRow.findViewById(R.id
                        .food_details_allergens_row_contains_image);
                allergenContains.setVisibility(View.VISIBLE);
            }

            if (allergensMayContain != null && allergensMayContain.contains(allergenName)) {
                allergenMayContainEmpty = false;
                final ImageView allergenMayContain = (ImageView) tableRow.findViewById(R.id
                        .food_details_allergens_row_may_contains_image);
                allergenMayContain.setVisibility(View.VISIBLE);
            }

            tableLayout.addView(tableRow);
        }

        final View footerView = mLayoutInflater.inflate(R.layout.food_details_allergens_table_footer, view, false);
        final ViewGroup viewGroup = (ViewGroup) footerView;

        // When no allergen is in the may-contain list, the may-contain column is collapsed and the
        // footer's second child is removed.
        if (allergenMayContainEmpty) {
            tableLayout.setColumnCollapsed(2, allergenMayContainEmpty);
            viewGroup.removeViewAt(1);
        }

        allergenHolderLayout.addView(viewGroup);
        view.addView(allergenHolderLayout);
    }

    /**
     * Lists the product's allergens as text views and hides the card when there are none.
     */
    private void addAllergens(final CardLayout view) {
        view.removeAllViews();
        if (mMeal.getAllergiesInMeal().size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);

        final LinearLayout allergenHolderLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.food_details_allergens_holder, view, false);
        final LinearLayout allergenLayout = (LinearLayout) allergenHolderLayout.findViewById(R.id.food_details_allergens);

        for (String allergen : mMeal.getAllergiesInMeal()) {
            allergenLayout.addView(createAllergenTextView(allergen));
        }

        view.addView(allergenHolderLayout);
    }

    /**
     * Creates a wrap-content text view with the light font. The allergen string is parsed as HTML,
     * so markup in the data is rendered.
     */
    private View createAllergenTextView(final String allergen) {
        final FontableTextView textView = new FontableTextView(getActivity());
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setFont("Roboto-Light.ttf");
        textView.setText(Html.fromHtml(allergen));

        return textView;
    }

    /**
     * Uses getView(), so the view must already be created. It is called from onLoadFinished, which
     * runs after onCreateView.
     */
    private void setDisclaimer(final String disclaimerText) {
        if (TextUtils.isEmpty(disclaimerText)) {
            getView().findViewById(R.id.food_details_disclaimer_layout).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.food_details_disclaimer_layout).setVisibility(View.VISIBLE);

            final TextView disclaimerTextView = (TextView) getView().findViewById(R.id.food_details_disclaimer_text);
            disclaimerTextView.setText(Html.fromHtml(disclaimerText));
        }
    }

    /**
     * Sets mContainsGdaAdult only when the field has a non-empty GDA adult value. A null field or
     * an empty value leaves the flag unchanged.
     */
    private void checkIfGdaContains(NutritionField field) {
        if (field == null) {
            return;
        }
        if (!TextUtils.isEmpty(field.getGdaAdult())) {
            mContainsGdaAdult = true;
        }
    }

    /**
     * Animates a view's layout width and height by rewriting its LayoutParams on every frame, so
     * the surrounding layout reflows, unlike with a scale transform.
     */
    public class ResizeAnimation extends Animation {
        private float mToHeight;
        private float mToWidth;

        private float mFromHeight;
        private float mFromWidth;

        private View mView;

        public ResizeAnimation(final View view, final float fromWidth, final float fromHeight, final float toWidth, final float toHeight) {
            mToHeight = toHeight;
            mToWidth = toWidth;
            mFromHeight = fromHeight;
            mFromWidth = fromWidth;
            mView = view;
            // This 300 ms default is overridden by callers that set their own duration, as
            // animateImage does with 500 ms.
            setDuration(300);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation: the value is from + (to - from) * t. From 0 to 400 at t = 0.25
            // gives 100. The values are truncated to whole pixels.
            final float height = (mToHeight - mFromHeight) * interpolatedTime + mFromHeight;
            final float width = (mToWidth - mFromWidth) * interpolatedTime + mFromWidth;
            final ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = (int) width;
            mView.requestLayout();
        }
    }

    @Override
    public void onResume() {
        // Usually a no-op on first resume because mMeal is still null then. onLoadFinished calls
        // trackFoodView again once the product is known.
        trackFoodView();
        super.onResume();
    }

    private void trackFoodView() {
        Context context = getActivity();
        // Tracking is skipped until the activity, the category and the product are all available.
        if (context != null && mCategoryName != null && mMeal != null) {
            String trackViewName;

            if (((McdonaldsDataProvider) context.getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFUKAlleryguideAsFoodMenu)) {
                trackViewName = getString(R.string.track_view_uk_food_menu);
            } else {
                trackViewName = getString(R.string.track_view_food_menu);
            }

            // The view path is "<menu view name>/<category title>/<product title>", where the menu
            // view name depends on a configuration feature flag.
            String trackViewCategoryNameName = trackViewName + "/" + mCategoryName + "/" + mMeal.getTitle();
            TrackerService.trackView(trackViewCategoryNameName);
            McdonaldsTagManager.pushTag(getActivity(),"contentTitle", mMeal.getTitle());
        }
    }

    /**
     * Receives the loader result and connects loading to rendering, tracking and error handling
     * for this fragment.
     */
    public class FoodItemLoaderCallback implements LoaderManager.LoaderCallbacks<LoaderResult<NutritionAndFilters>> {

        @Override
        public Loader<LoaderResult<NutritionAndFilters>> onCreateLoader(final int id, final Bundle args) {
            return new FoodItemLoader(getActivity());
        }

        @Override
        public void onLoadFinished(final Loader<LoaderResult<NutritionAndFilters>> loader, final LoaderResult<NutritionAndFilters> loaderResult) {
            // On success, every section is scanned for the product whose id equals mFoodItemId. If
            // no product matches, nothing is rendered and the view stays invisible.
            if (loaderResult.isSuccess()) {
                List<NutritionSection> items = new ArrayList<NutritionSection>();
                mNutritionAndFilters = loaderResult.getData();
                for (NutritionSection section : mNutritionAndFilters.getSectionItems()) {
                    for (NutritionProduct item : section.getNutritionItems()) {
                        if (item.getId().equals(mFoodItemId)) {
                            mMeal = item;

                            // The short disclaimer is preferred. The long disclaimer is used only
                            // when the short one is null or empty.
                            String disclaimer = mNutritionAndFilters.getDisclaimer();
                            if (TextUtils.isEmpty(disclaimer)) {
                                disclaimer = mNutritionAndFilters.getLongDisclaimer();
                            }
                            setDisclaimer(disclaimer);
                            setUpViews(getView());
                            // The category name is set after setUpViews and before trackFoodView,
                            // which needs it to build the view path.
                            mCategoryName = section.getTitle();
                            trackFoodView();
                            // This leaves only the inner loop over the current section's products.
                            break;
                        }
                    }
                }
            } else if (mMeal == null) {
                McdonaldsErrorDialog errorDialog = McdonaldsErrorDialog.getInstance(getActivity(), new McdonaldsErrorDialog.OnMcdonaldsErrorListener() {
                    @Override
                    public void onRefresh() {
                        Log.d("FoodItemLoaderCallback", "onRefresh()");
                        // Marks loader 0 as changed, which makes it load again and call
                        // onLoadFinished with the new result.
                        getLoaderManager().getLoader(0).onContentChanged();
                    }

                    @Override
                    public void onCanceled(boolean btnBackClicked) {
                        Log.d("FoodItemLoaderCallback", "onCanceled()");
                        // Cancelling the dialog leaves the screen through the activity's back
                        // handling.
                        getActivity().onBackPressed();
                    }
                });

                errorDialog.setErrorCode(McdonaldsErrorDialog.ErrorCode.NETWORK_ERROR);
                errorDialog.show();
            }
        }

        @Override
        public void onLoaderReset(final Loader<LoaderResult<NutritionAndFilters>> loader) {
        }
    }
}
