package mcdonalds.food.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.food.fragment.FoodDetailsFragment;

/**
 * Shows one product of the food menu (FoodDetailsFragment), opened from a section.
 */
public class FoodDetailsActivity extends McdonaldsActionbarActivity {

    /**
     * @param productId the product's id, handed on to the fragment.
     */
    public static Intent getIntent(Context context, String productId) {
        return new Intent(context, FoodDetailsActivity.class)
                .putExtra(FoodDetailsFragment.INTENT_KEY_FOODITEM_ID, productId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(FoodDetailsFragment.newInstance(getIntent().getStringExtra(FoodDetailsFragment.INTENT_KEY_FOODITEM_ID)));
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
