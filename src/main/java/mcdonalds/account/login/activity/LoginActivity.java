/*
 * Hosts the account flow of welcome, login, account creation and SMS verification fragments, and
 * implements ILoginNavigator so those fragments ask it to switch screens. nextFragment picks the
 * fragment and records it in mCurrentFragment, which the back and up handlers read to decide
 * whether to close, step back to welcome, or offer to delete an unverified account. A stored
 * temporary SMS key forces the verification screen whatever was requested. A successful deletion
 * clears that key and closes the activity.
 */
package mcdonalds.account.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import mcdonalds.account.R;
import mcdonalds.account.login.component.ILoginNavigator;
import mcdonalds.account.login.fragment.CreateAccountFragment;
import mcdonalds.account.login.fragment.LoginFragment;
import mcdonalds.account.login.fragment.VerifyFragment;
import mcdonalds.account.login.fragment.WelcomeFragment;
import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;

public class LoginActivity extends McdonaldsActionbarActivity implements ILoginNavigator {

    private enum loginFragment{
        WELCOME,CREATE,LOGIN,VERIFY
    }

    /**
     * Set by every branch of nextFragment; it is null only before onCreate has called
     * nextFragment.
     */
    private loginFragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras may be null, which nextFragment treats as a request for the welcome screen.
        nextFragment(getIntent().getExtras());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow is tagged for analytics and then behaves exactly like the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            OnClickPushTagListener.onClick(this, item.getItemId());
            backOrHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        backOrHome();
    }

    private void backOrHome(){
        // From login or create, back returns to welcome rather than closing. From verification it
        // must go through the dialog, so an unverified account is not left silently behind.
        if(mCurrentFragment == loginFragment.WELCOME){
            finish();
        }else if(mCurrentFragment == loginFragment.VERIFY){
            showDeleteAccountDialog();
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt(ILoginNavigator.BUNDLE_FRAGMENT_TO_OPEN,ILoginNavigator.FRAGMENT_WELCOME);
            nextFragment(bundle);
        }
    }

    private void showDeleteAccountDialog(){
        // The dialog cannot be dismissed by tapping outside, so the user has to confirm deletion
        // or choose to stay on verification.
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getResources().getString(R.string.verify_cancel_verify_dialog_title))
                .setMessage(getResources().getString(R.string.verify_cancel_verify_dialog_caption))
                .setPositiveButton(getResources().getString(R.string.verify_cancel_verify_dialog_positive),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnClickPushTagListener.onClick(LoginActivity.this,"create_delete_user_ok");
                        deleteAccount();
                    }
                }).setNegativeButton(getResources().getString(R.string.verify_cancel_verify_dialog_negative),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnClickPushTagListener.onClick(LoginActivity.this,"create_delete_user_cancel");
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void deleteAccount(){
        ConsumerDataProvider dataProvider = ((McdonaldsDataProvider)getApplicationContext()).getConsumerDataProvider();
        try{
            // The pending account is identified by the temporary SMS key plus the session key.
            dataProvider.deleteAccount(this, AccountHelper.getTemporarySMSDpKey(), AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
                @Override
                public void onSuccess(Response result) {
                    // Clearing the temporary key matters: while it is set, nextFragment would keep
                    // forcing the verification screen.
                    AccountHelper.saveTemporarySMSDPkey(null);
                    AccountHelper.saveTempAccount(null);
                    finish();
                }

                @Override
				public void onFail(DataProviderError dataProviderError) {
                    // No op
                }
            });
        }catch(ServiceException se){
            // A ServiceException is only printed, leaving the activity and stored keys unchanged.
            se.printStackTrace();
        }
    }

    @Override
    public void nextFragment(Bundle bundle) {
        // This check runs before the bundle is read, so for example a bundle asking for
        // FRAGMENT_LOGIN still opens VerifyFragment while a temporary key exists.
        if(AccountHelper.getTemporarySMSDpKey() != null) {
            mCurrentFragment = loginFragment.VERIFY;
            replaceFragment(VerifyFragment.newInstance());
        }else if(bundle != null) {
            // A missing key and any unknown number, such as 7, both fall through to the welcome
            // screen.
            int fragmentNum = bundle.getInt(BUNDLE_FRAGMENT_TO_OPEN,FRAGMENT_WELCOME);
            switch(fragmentNum){
                case FRAGMENT_LOGIN:
                    mCurrentFragment = loginFragment.LOGIN;
                    replaceFragment(LoginFragment.newInstance());
                    break;
                case FRAGMENT_CREATE_ACCOUNT:
                    mCurrentFragment = loginFragment.CREATE;
                    replaceFragment(CreateAccountFragment.newInstance());
                    break;

                case FRAGMENT_VERIFY_ACCOUNT:
                    mCurrentFragment = loginFragment.VERIFY;
                    replaceFragment(VerifyFragment.newInstance());
                    break;

                case FRAGMENT_WELCOME:
                default:
                    mCurrentFragment = loginFragment.WELCOME;
                    replaceFragment(WelcomeFragment.newInstance());
                    break;
            }
        } else {
            mCurrentFragment = loginFragment.WELCOME;
            replaceFragment(WelcomeFragment.newInstance());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
