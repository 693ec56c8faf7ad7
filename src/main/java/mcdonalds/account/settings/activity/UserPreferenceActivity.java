package mcdonalds.account.settings.activity;

import android.os.Bundle;
import android.view.MenuItem;

import mcdonalds.account.settings.activity.fragment.PrefsFragment;
import mcdonalds.core.account.component.FacebookHelper;
import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.component.AccountHelper;

/**
 * The logged-in user's settings (PrefsFragment). Logging out forgets the account and the Facebook
 * login, and closes the screen.
 */
public class UserPreferenceActivity extends McdonaldsActionbarActivity implements PrefsFragment.PreferenceListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(PrefsFragment.newInstance());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            OnClickPushTagListener.onClick(this, item.getItemId());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLogout() {
        AccountHelper.logout();
        FacebookHelper.closeFacebook();
        finish();
    }
}
