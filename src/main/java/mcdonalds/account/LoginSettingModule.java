/*
 * Routes login and settings links to one screen chosen by login state, and runs a privacy policy
 * version check when asked. The constructor registers three link patterns and one invoker name
 * with the module base, which calls back into the two inner classes. The context passed in must be
 * the application object that implements McdonaldsDataProvider, since it is cast to read the
 * configured URLs.
 */
package mcdonalds.account;

import android.content.Context;
import android.content.Intent;

import mcdonalds.account.login.activity.LoginActivity;
import mcdonalds.account.privacypolicy.TutorialActivity;
import mcdonalds.account.settings.activity.UserPreferenceActivity;
import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.DataProviders;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.helper.IPrivacyPolicyVersionDataProviderHelper;
import mcdonalds.dataprovider.base.helper.PrivacyPolicyPromptCallback;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;

/**
 * This class is responsible for managing the navigation to Login/Settings and also
 * checking if a new Privacy Policy is available and launching it
 */

public class LoginSettingModule extends ModuleBase {

    private Context mContext;

    public LoginSettingModule(Context appContext){
        mContext = appContext;
        // Throws ClassCastException if the context does not implement McdonaldsDataProvider.
        McdonaldsConfiguration.Url oldUrl =((McdonaldsDataProvider)mContext).getConfiguration().getUrl("APP_URL_LOGIN_OR_SETTINGS");
        // All three link forms map to the same behaviour, each with its own LoginSettingNavigate
        // instance.
        registerNavigation("/Login", new LoginSettingNavigate());
        registerNavigation(oldUrl.toString(), new LoginSettingNavigate()); // Register the url
        McdonaldsConfiguration.Url internalLinkScheme = ((McdonaldsDataProvider)mContext).getConfiguration().getUrl("APP_URL_INTERNAL_LINK_SCHEME");
        // The configured internal-link scheme is prefixed directly to "login", so any separator
        // must already be part of the scheme value.
        registerNavigation(internalLinkScheme.toString() + "login", new LoginSettingNavigate());
        registerModuleInvoker("/PrivacyPolicyCheck",new PrivacyPolicyCheck());
    }




    private class LoginSettingNavigate implements Module.NavigationMatchCallback{

        @Override
        public NavPoint onMatch(String url) {
            NavPoint point;
            // Login state is read on each match, not at registration, so the same link opens
            // preferences once the user is signed in and the login flow otherwise.
            if(AccountHelper.isLoggedIn()){
                Intent intent = new Intent(mContext, UserPreferenceActivity.class);
                point = new NavPoint(intent);
            }else{
                Intent intent = new Intent(mContext, LoginActivity.class);
                point = new NavPoint(intent);
            }
            return point;
        }
    }

    private class PrivacyPolicyCheck implements Module.ModuleInvoker {

        @Override
        public void invokeModule(final Context context, String s) {

            // Uses the caller's context rather than the stored one; the whole check is skipped
            // unless the version-controlled privacy policy feature is configured.
            if(((McdonaldsDataProvider) context.getApplicationContext()).getConfiguration()
                    .hasFeature(McdonaldsFeature.CFVersionControlledPrivacyPolicy)) {

                IPrivacyPolicyVersionDataProviderHelper dataProvider =
                        DataProviders.get(IPrivacyPolicyVersionDataProviderHelper.class);

                dataProvider.shouldPromptNewPrivacyPolicy(new PrivacyPolicyPromptCallback() {
                    @Override
                    public void showPrompt(String tag) {
                        // The tag given by the data provider is passed to TutorialActivity under
                        // "PRIVACY_POLICY_TAG" so it can show the matching policy.
                        Intent intent = new Intent(context, TutorialActivity.class);
                        intent.putExtra("PRIVACY_POLICY_TAG", tag);
                        context.startActivity(intent);
                    }

                    @Override
                    public void dontShowPrompt() {
                        // no op
                    }
                });
            }
        }
    }
}
