package mcdonalds.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsApplication;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.core.start.activity.HomeWrapperActivity;
import mcdonalds.dataprovider.request.exait.base.ExaitSignature;
import mcdonalds.food.activity.FoodCategoryActivity;
import mcdonalds.food.activity.FoodDetailsActivity;
import mcdonalds.food.adapteritem.AllergyFilter;
import mcdonalds.food.service.FoodService;

/**
 * The food and allergen guide as the program joins it: the app menu's food item (or the guides
 * URL) shows the menu grid, a section opens its products with the allergen filter, a product its
 * details; the guide comes from the stand-in server through FoodService.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodGuideTest {

    private McdonaldsApplication app;

    @Before
    public void setUp() {
        app = (McdonaldsApplication) RuntimeEnvironment.getApplication();
        Launcher.bindable(FoodService.class);
    }

    @Test
    public void theAppMenuItemShowsTheGuideSectionsWithTheirImages() {
        McdonaldsHomeActivity home = Launcher.start(Launcher.launchIntent());
        Launcher.tapMenuRow(home, "Ruoka ja allergeenit");

        GridView grid = Launcher.waitFor("the sections", 50, () -> loadedGrid(home, 4));
        assertEquals(Arrays.asList("Hampurilaiset", "Lisukkeet", "Juomat", "Jälkiruoat"), titles(grid));
        // Each cell shows the server's picture of the section, of the size the cell asked for
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            BitmapDrawable image = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.image)).getDrawable();
            assertEquals(cell.getLayoutParams().height, image.getBitmap().getWidth());
        }
    }

    @Test
    public void aSectionShowsItsProductsAndTheAllergenFilterMarksThemUntilRemoved() {
        Activity category = openSection("Hampurilaiset").get();
        GridView grid = Launcher.waitFor("the products", 50, () -> loadedGrid(category, 4));
        assertEquals(Arrays.asList("Juustohampurilainen", "Tupla juustohampurilainen", "Kanahampurilainen", "Kasvisburgeri"), titles(grid));
        assertEquals(new ArrayList<String>(), marked(grid));

        category.findViewById(R.id.food_filter_btn).performClick();
        AlertDialog dialog = filterDialog();
        // Soya is in the veggie burger; the cheeseburgers only may contain it, which is not marked
        row(list(dialog), "Soija").performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals(Arrays.asList("Kasvisburgeri"), marked(grid));
        assertTrue(AllergyFilter.isAllergyFilterEnabled("Soija"));
        assertEquals(View.VISIBLE, category.findViewById(R.id.food_filter_info).getVisibility());
        assertEquals("Soija", ((TextView) category.findViewById(R.id.filter_text)).getText().toString());

        category.findViewById(R.id.food_filter_remove_button).performClick();
        run(100);
        assertEquals(new ArrayList<String>(), marked(grid));
        assertFalse(AllergyFilter.isAllergyFilterEnabled("Soija"));
        assertEquals(View.GONE, category.findViewById(R.id.food_filter_info).getVisibility());
    }

    @Test
    public void theFilterDialogKeepsWorkingAfterTheScreenIsRecreated() {
        ActivityController<FoodCategoryActivity> controller = openSection("Jälkiruoat");
        Launcher.waitFor("the products", 50, () -> loadedGrid(controller.get(), 1));
        controller.get().findViewById(R.id.food_filter_btn).performClick();
        filterDialog();
        // Rotated while the dialog is open: the dialog comes back and still sets the filter
        controller.recreate();
        AlertDialog dialog = filterDialog();
        row(list(dialog), "Gluteeni").performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GridView grid = Launcher.waitFor("the products", 50, () -> loadedGrid(controller.get(), 1));
        assertEquals(Arrays.asList("Omenapiirakka"), marked(grid));
    }

    @Test
    public void aProductShowsImageDescriptionNutritionIngredientsAndAllergenTable() {
        Activity category = openSection("Hampurilaiset").get();
        GridView grid = Launcher.waitFor("the products", 50, () -> loadedGrid(category, 4));
        grid.getChildAt(0).performClick();
        run(500);
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(FoodDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(FoodDetailsActivity.class, next).setup().get();

        ImageView image = (ImageView) details.findViewById(R.id.food_details_product_image);
        Launcher.waitFor("the product image", 50, () -> image.getDrawable() instanceof BitmapDrawable ? image : null);
        int width = details.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals("Juustohampurilainen", text(details, R.id.title_text));
        assertEquals("Naudanlihapihvi, juusto, suolakurkku, sipuli, ketsuppi ja sinappi.", text(details, R.id.description_text));

        // Nutrition: per 100 g, portion and reference intake under the column titles
        TableLayout nutrition = (TableLayout) details.findViewById(R.id.food_details_nutrition_table);
        assertEquals(6, nutrition.getChildCount());
        assertEquals(Arrays.asList("Energia (kcal)", "143", "300", "15 %"), cells((TableRow) nutrition.getChildAt(1)));

        // Ingredients: one item per raw item, with the allergens it causes
        ViewGroup ingredients = (ViewGroup) details.findViewById(R.id.food_details_ingredients);
        assertEquals(4, ingredients.getChildCount());
        View bun = ingredients.getChildAt(0);
        assertEquals("Sämpylä", ((TextView) bun.findViewById(R.id.food_details_ingredients_item_title)).getText().toString());
        ViewGroup bunAllergens = (ViewGroup) bun.findViewById(R.id.food_details_ingredients_item_allergens);
        assertEquals("Gluteeni", ((TextView) bunAllergens.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, ingredients.getChildAt(1).findViewById(R.id.food_details_ingredients_item_allergens_layout).getVisibility());

        // The allergen table lists every allergen of the guide, marking contains and may contain
        TableLayout allergens = (TableLayout) details.findViewById(R.id.food_details_allergens_table);
        assertEquals(9, allergens.getChildCount());
        assertEquals(Arrays.asList("Gluteeni", "Maito", "Seesami", "Sinappi"), allergenMarks(allergens, R.id.food_details_allergens_row_contains_image));
        assertEquals(Arrays.asList("Soija"), allergenMarks(allergens, R.id.food_details_allergens_row_may_contains_image));
        assertEquals("Tuotteiden ravintoarvot ovat keskimääräisiä.", text(details, R.id.food_details_disclaimer_text));
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheGuide() {
        // The server refuses the guide (wrong signature), and there is no saved copy yet
        String key = app.getConfiguration().getKey("TROMB_APP_KEY");
        ExaitSignature.setKeys(key, "wrong secret");
        HomeWrapperActivity start = startGuide();
        Launcher.waitFor("the error dialog", 50, () -> ShadowDialog.getLatestDialog());
        ExaitSignature.setKeys(key, app.getConfiguration().getKey("TROMB_SECRET_KEY"));
        ShadowDialog.getLatestDialog().findViewById(R.id.error_retry_button).performClick();
        GridView grid = Launcher.waitFor("the sections", 50, () -> loadedGrid(start, 4));
        assertEquals("Hampurilaiset", titles(grid).get(0));
    }

    /** The guides URL through HomeWrapperActivity, as a link to the module opens it. */
    private HomeWrapperActivity startGuide() {
        String url = app.getConfiguration().getUrl("APP_URL_GUIDES").toString();
        return Robolectric.buildActivity(HomeWrapperActivity.class, HomeWrapperActivity.newIntent(app, url)).setup().get();
    }

    /** Taps the section on the menu grid and opens the screen it starts. */
    private ActivityController<FoodCategoryActivity> openSection(String title) {
        HomeWrapperActivity start = startGuide();
        GridView grid = Launcher.waitFor("the sections", 50, () -> loadedGrid(start, 4));
        grid.getChildAt(titles(grid).indexOf(title)).performClick();
        // The cells slide out before the category opens
        run(1000);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(FoodCategoryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FoodCategoryActivity.class, next).setup();
    }

    private static AlertDialog filterDialog() {
        AlertDialog dialog = (AlertDialog) Launcher.waitFor("the filter dialog", 50, () -> ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // Every allergen of the guide, the first ones on screen
        Launcher.waitFor("the allergens", 50, () -> list(dialog).getCount() == 8 && list(dialog).getChildCount() > 4 ? dialog : null);
        return dialog;
    }

    private static ListView list(AlertDialog dialog) {
        return (ListView) dialog.findViewById(R.id.filter_list_view);
    }

    /** The grid once it shows the count of cells, each with its image loaded. */
    private static GridView loadedGrid(Activity activity, int count) {
        GridView grid = (GridView) activity.findViewById(R.id.food_grid);
        if (grid == null || grid.getChildCount() != count) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            if (!(((ImageView) grid.getChildAt(i).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable)) {
                return null;
            }
        }
        return grid;
    }

    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        }
        return titles;
    }

    /** The titles of the cells that show the allergy warning. */
    private static List<String> marked(GridView grid) {
        List<String> marked = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.findViewById(R.id.allergyWarning).getVisibility() == View.VISIBLE) {
                marked.add(((TextView) cell.findViewById(R.id.text_title)).getText().toString());
            }
        }
        return marked;
    }

    private static List<String> allergenMarks(TableLayout table, int markId) {
        List<String> marked = new ArrayList<String>();
        for (int i = 1; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            if (row.findViewById(markId).getVisibility() == View.VISIBLE) {
                marked.add(((TextView) row.findViewById(R.id.food_details_allergens_row_title)).getText().toString());
            }
        }
        return marked;
    }

    private static List<String> cells(TableRow row) {
        List<String> cells = new ArrayList<String>();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return cells;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the list that shows the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the app run: the servers' answers, pictures and animations arrive on the main looper. */
    private static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
