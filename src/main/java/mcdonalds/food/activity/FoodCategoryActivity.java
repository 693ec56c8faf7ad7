package mcdonalds.food.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.food.fragment.FoodCategoryFragment;

/**
 * Shows the products of one food menu section (FoodCategoryFragment), opened from the menu grid.
 */
public class FoodCategoryActivity extends McdonaldsActionbarActivity {

    /**
     * @param category the section's title (or image id), handed on to the fragment.
     */
    public static Intent getIntent(Context context, String category) {
        return new Intent(context, FoodCategoryActivity.class)
                .putExtra(FoodCategoryFragment.INTENT_KEY_CATEGORY, category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(FoodCategoryFragment.newInstance(getIntent().getStringExtra(FoodCategoryFragment.INTENT_KEY_CATEGORY)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            OnClickPushTagListener.onClick(this, item.getItemId());
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
