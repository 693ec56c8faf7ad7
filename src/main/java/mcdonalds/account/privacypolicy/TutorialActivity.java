/*
 * Hosts the privacy-policy tutorial and keeps the user on it until they accept or log out.
 * onCreate requires a non-empty tag extra, passes it to TutorialFragment, and enables the Up
 * button. Both Back and Up open the same confirmation dialog. Its positive button logs out and
 * finishes with RESULT_CANCELED; its negative button only closes the dialog. The accept-and-finish
 * path is handled inside the fragment.
 */
package mcdonalds.account.privacypolicy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;

import mcdonalds.account.R;
import mcdonalds.account.privacypolicy.fragment.TutorialFragment;
import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.component.AccountHelper;

public class TutorialActivity extends McdonaldsActionbarActivity {

    public static final String PRIVACY_POLICY_TAG = "PRIVACY_POLICY_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra and an empty string both fail, so the caller must always supply the tag;
        // TutorialFragment.newInstance repeats the same check.
        String tag = null;
        if (getIntent().hasExtra(PRIVACY_POLICY_TAG)) {
            tag = getIntent().getExtras().getString(PRIVACY_POLICY_TAG);
        }

        if (tag == null || tag.isEmpty()) {
            throw new RuntimeException("No tag passed to this activity");
        }

        replaceFragment(TutorialFragment.newInstance(tag));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Back never closes the screen directly; it routes through the confirmation dialog just like
     * Up.
     */
    @Override
    public void onBackPressed() {
        showDialog();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {

            case android.R.id.home:
                showDialog();
                break;

            default:
                break;
        }
        // Returns true for every item, so each selection counts as handled even when it is not Up.
        return true;
    }

    private void showDialog() {
        // setCancelable(false) forces a choice between the two buttons; touching outside or
        // pressing Back does not dismiss the dialog.
        new AlertDialog.Builder(this).setCancelable(false).
                setMessage(getResources().getString(R.string.privacy_policy_update_alert_message)).
                setPositiveButton(getResources().getString(R.string.privacy_policy_update_alert_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Invoke push tag
                        OnClickPushTagListener.onClick(TutorialActivity.this, "privacy_policy_update_alert_yes");
                        // Log out and close this screen
                        AccountHelper.logout();
                        // RESULT_CANCELED tells the caller the policy was declined, whereas the
                        // fragment's done button finishes with RESULT_OK.
                        TutorialActivity.this.setResult(Activity.RESULT_CANCELED);
                        TutorialActivity.this.finish();
                    }
                }).setNegativeButton(getResources().getString(R.string.privacy_policy_update_alert_no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Invoke push tag and close the dialog
                OnClickPushTagListener.onClick(TutorialActivity.this, "privacy_policy_update_alert_no");
                // Dismiss the dialog
                dialog.dismiss();

            }
        }).create().show();
    }
}
