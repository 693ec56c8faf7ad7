package mcdonalds.core.start.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.base.interfaces.Navigator;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;

public class HomeWrapperActivity extends McdonaldsActionbarActivity implements Navigator {

    public static final String INTENT_KEY_OPEN_URL = "INTENT_KEY_OPEN_URL";

    public static Intent newIntent(Context packageContext, String uri) {
        return new Intent(packageContext, HomeWrapperActivity.class)
                .putExtra(INTENT_KEY_OPEN_URL, uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        String url = getIntent().getStringExtra(INTENT_KEY_OPEN_URL);
        if (url != null) {
            Log.d("HomeWrapperActivity", "::onCreate():Map Url: " + url);
            NavPoint navPoint = ModuleManager.getManager().mapUrl(url);
            if (navPoint != null) {
                if (navPoint.getType().equals(NavPoint.NavPointType.Fragment)) {
                    replaceFragment(navPoint.getFragment());
                } else if (navPoint.getType().equals(NavPoint.NavPointType.Activity)) {
                    startActivity(navPoint.getIntent());
                    finish();
                }
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }

    }

    @Override
    public boolean navigate(String url) {

        Log.d("HomeWrapperActivity", "Map Url: " + url);
        NavPoint navPoint = ModuleManager.getManager().mapUrl(url);
        if (navPoint != null) {
            if (navPoint.getType().equals(NavPoint.NavPointType.Fragment)) {
                replaceFragment(navPoint.getFragment());
                return true;
            } else if (navPoint.getType().equals(NavPoint.NavPointType.Activity)) {
                startActivity(navPoint.getIntent());
                return true;
            }
        } else {
            onBackPressed();
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            OnClickPushTagListener.onClick(this, item.getItemId());
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean navigateHome() {
        onBackPressed();
        return true;
    }
}
