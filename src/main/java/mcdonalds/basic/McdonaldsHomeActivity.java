/*
 * Serves as the home screen: on creation it checks for a mandatory update, chooses when to show
 * the promotions page through an optional VMob login chain, and runs one-time account,
 * advertising-ID and push setup. The VMob path is asynchronous, so the promotions page is pushed
 * either directly (feature off, or a token already exists) or later from a listener callback. Each
 * resume handles an incoming deep link and registers express users with a background service, and
 * startActivityFromExternalUrl clears the intent once a link is dispatched so later resumes skip
 * it. Feature flags from the shared application configuration gate the VMob, privacy, device-ID,
 * beacon, Adform and push behaviour.
 */
package mcdonalds.basic;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.ixridor.adformtrackingsdk.AdformTrackingSdk;

import java.util.Random;

import mcdonalds.core.account.RegisterMobileService;
import mcdonalds.core.account.component.FacebookHelper;
import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.navigation.activity.McdonaldsNavigationActivity;
import mcdonalds.core.lib.component.GoogleAccountHandler;
import mcdonalds.core.lib.helpers.ExternalLinkHelper;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.service.gcm.GCMHelper;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.start.activity.HomeWrapperActivity;
import mcdonalds.core.start.component.HockeyAppManager;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.DataProviders;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.IVMobDataProviderHelper;
import mcdonalds.dataprovider.base.helper.IVMobInitializationHelper;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.dataprovider.configuration.analytics.Tracker;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.version.VersionCheck;

public class McdonaldsHomeActivity extends McdonaldsNavigationActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.d("Lifecycle", "onCreate(" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);

        // Drop the restored fragment back stack when the activity is recreated
        if (savedInstanceState != null) {
            // Clearing here, before any fragment is pushed below, keeps the fragments restored by
            // the framework from stacking under the new home fragment.
            clearFragmentBackstack();
        }

        // The version check is asynchronous, so a mandatory-update dialog may appear over
        // whichever home page is pushed next.
        checkVersion();

        // With the VMob feature on, the promotions page waits for a VMob session; otherwise it is
        // pushed at once.
        if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.VMob)) {
            checkPrivacyPolicyVersion();
            IVMobDataProviderHelper dataProvider = DataProviders.get(IVMobDataProviderHelper.class);
            // A null access token means no VMob session exists yet, so one must be opened before
            // the home page is shown.
            if (dataProvider.getVmobAccessToken(this) == null) {
                if (AccountHelper.isLoggedIn()) {
                    // The logged-in user's stored name, email and ID are passed on, with the
                    // remaining constructor fields left empty or null.
                    User user = new User(AccountHelper.getUserFirstName(),
                            AccountHelper.getUserLastName(),
                            AccountHelper.getUserEmail(),
                            AccountHelper.getUserID(),
                            "",
                            "",
                            null,
                            "");
                    IVMobInitializationHelper initHelper = DataProviders.get(IVMobInitializationHelper.class);
                    initHelper.connectToVMobWithUser(user, this, new IVMobInitializationHelper.VMobInitalizationListener() {
                        @Override
                        public void onInitializationSuccess() {
                            pushHomeFragment(((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl("APP_URL_PROMOTIONS").toString());
                        }

                        @Override
                        public void onInitializationFail() {
                            // A failed user connection logs the user out locally and retries as an
                            // anonymous session, so the home page can still be reached.
                            AccountHelper.logout();
                            anonymousVMobLogin();
                        }
                    });
                } else {
                    anonymousVMobLogin();
                }
            } else {
                pushHomeFragment(((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl("APP_URL_PROMOTIONS").toString());
            }
        } else {
            pushHomeFragment(((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl("APP_URL_PROMOTIONS").toString());
        }

        // These steps run right after the VMob connection is started, without waiting for its
        // callbacks.
        generateUserIDifNeeded();
        registerFacebookAdvertisingID();

        // onPause clears this flag, so the install event and the push prompt run only while it is
        // still set, that is, before the activity's first pause.
        if (AccountHelper.isRunningAppForTheFirstTime()) {
            TrackerService.trackEvent(
                    getString(R.string.event_category_main_app),
                    getString(R.string.track_app_install),
                    getString(R.string.track_app_label),
                    0L,
                    Tracker.APP_INSTALL,
                    "-1"
            );

            // With CFAppStartGCMDialog the user is asked first; otherwise initGCM registers only
            // if an earlier acceptance was saved.
            if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFAppStartGCMDialog)) {
                showGCMDialog();
            } else {
                initGCM();
            }
        }
    }

    @Override
    protected void onStart() {
        // Fires on every start, including returns from the background, unlike the install event in
        // onCreate.
        TrackerService.trackEvent(
                getString(R.string.event_category_main_app),
                getString(R.string.track_app_start),
                getString(R.string.track_app_label),
                0L,
                Tracker.APP_START,
                "-1"
        );
        super.onStart();
    }

    /**
     * Opens an anonymous VMob session and shows the promotions page on success. On failure it
     * shows a network error dialog whose refresh retries this method (each retry can show a new
     * dialog), and whose cancel pushes the home page without a session.
     */
    private void anonymousVMobLogin() {
        IVMobInitializationHelper initHelper = DataProviders.get(IVMobInitializationHelper.class);
        initHelper.connectToVMobAnonymously(this, new IVMobInitializationHelper.VMobInitalizationListener() {
            @Override
            public void onInitializationSuccess() {
                pushHomeFragment(((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl("APP_URL_PROMOTIONS").toString());
            }

            @Override
            public void onInitializationFail() {
                McdonaldsErrorDialog dialog = McdonaldsErrorDialog.getInstance(McdonaldsHomeActivity.this, new McdonaldsErrorDialog.OnMcdonaldsErrorListener() {
                    @Override
                    public void onRefresh() {
                        anonymousVMobLogin();
                    }

                    @Override
                    public void onCanceled(boolean onBackPressed) {
                        pushHomeFragment(((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl("APP_URL_PROMOTIONS").toString());
                    }
                });
                dialog.setErrorCode(McdonaldsErrorDialog.ErrorCode.NETWORK_ERROR);
                dialog.show();
            }
        });
    }

    // Invokes the privacy policy check module when version-controlled privacy policies are enabled.
    private void checkPrivacyPolicyVersion(){
        if(((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFVersionControlledPrivacyPolicy)){
            ModuleManager.getManager().mapModuleInvokeUrl("/PrivacyPolicyCheck", this);
        }
    }

    /**
     * Compares the installed versionCode with the one the configuration provider returns. A failed
     * lookup or service exception is only printed, and the app goes on without a check.
     */
    private void checkVersion() {
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            final int version = packageInfo.versionCode;
            ConfigurationDataProvider dataProvider = ((McdonaldsDataProvider) getApplicationContext()).getConfigurationDataProvider();
            dataProvider.versionCheck(version, this, new DataProviderListener<VersionCheck>() {
                @Override
                public void onSuccess(final VersionCheck result) {
                    // If the actual version is bigger than the current version, and the update is mandatory, show mandatory update dialog
                    if (result.getVersion() > version && result.isMustUpdate()) {
                        new AlertDialog.Builder(McdonaldsHomeActivity.this)
                                .setTitle(result.getTitle())
                                .setMessage(result.getDescription())
                                .setPositiveButton(result.getButtonTitle(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the server-supplied link with ACTION_VIEW; the
                                        // dialog stays up, so the user cannot dismiss it by
                                        // pressing the button.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getOnClickUrl()));
                                        startActivity(intent);
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Cancelling the mandatory dialog, for example with the
                                        // back key, closes the activity instead of letting the
                                        // user continue.
                                        finish();
                                    }
                                })
                                .show();
                    }
                }

                @Override
                public void onFail(DataProviderError error) {

                }
            });
        } catch (ServiceException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a deep link whose scheme matches the configured url_scheme_for_external_app, called
     * from every onResume while the intent is set. A matching link with a user ID from a caller
     * with the same signature first loads that user's data and logs them in, then opens the link;
     * any other matching link is opened directly.
     */
    public void initExternalIncome() {
        if (getIntent() != null) {
            final Uri uri = getIntent().getData();
            final McdonaldsConfiguration config = ((McdonaldsDataProvider) getApplicationContext()).getConfiguration();

            String callerPackageName = null;
            // getCallingActivity is non-null only when this activity was started for a result, so
            // links from plain startActivity calls never take the login branch.
            if (getCallingActivity() != null) {
                callerPackageName = getCallingActivity().getPackageName();
            }

            // A URI without a scheme gives null here, and equalsIgnoreCase(null) is false, so such
            // intents are ignored.
            if (uri != null && config.getData("url_scheme_for_external_app").equalsIgnoreCase(uri.getScheme())) {
                final String userId = getIntent().getStringExtra(getString(R.string.USER_ID_FROM_EXTERNAL_APP_KEY));
                // Only an app signed with this app's key may log its user in here
                if (callerPackageName != null && userId != null
                        && getPackageManager().checkSignatures(getPackageName(), callerPackageName) == PackageManager.SIGNATURE_MATCH) {
                    // Login externally if sent data to the App (check if it is a valid String in UserData)
                    ConsumerDataProvider dataProvider = ((McdonaldsDataProvider) getApplicationContext()).getConsumerDataProvider();
                    try {
                        // The link is opened only after the user data arrives; if the request
                        // fails, the intent is not cleared and the next resume handles it again.
                        dataProvider.getUserData(this, userId, AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
                            @Override
                            public void onSuccess(Response result) {
                                AccountHelper.saveEmail(result.getUser().getEmail());
                                AccountHelper.saveName(result.getUser().getFirstName(), result.getUser().getLastName());
                                // The email and name are saved before loginExpress marks the user
                                // as logged in with the external user ID.
                                AccountHelper.loginExpress(userId, "native");

                                startActivityFromExternalUrl(uri, config);
                            }

                            @Override
                            public void onFail(DataProviderError error) {

                            }
                        });
                    } catch (ServiceException e) {
                        e.printStackTrace();
                        // If the request cannot even be sent, the link is still opened without
                        // logging in.
                        startActivityFromExternalUrl(uri, config);
                    }

                } else {
                    startActivityFromExternalUrl(uri, config);
                }
            }
        }
    }

    /**
     * Maps a deep link to a configured app URL and opens it in a wrapper activity, or falls back
     * to in-app navigation with the raw link.
     */
    public void startActivityFromExternalUrl(Uri uri, McdonaldsConfiguration config) {
        McdonaldsConfiguration.Url urlToCheck = ExternalLinkHelper.getAppUrlFromDeepLinkUrl(uri, config);
        if (urlToCheck != null) {
            String activityUrl = urlToCheck.toString();
            // The original query string is carried over: a link with query id=5 that maps to app
            // URL X opens X?id=5.
            activityUrl += uri.getQuery() != null ? "?" + uri.getQuery() : "";
            startActivity(HomeWrapperActivity.newIntent(this, activityUrl));
        } else {
            Log.d("McDTest",uri.toString());
            navigate(uri.toString());
        }
        // Clearing the intent stops the next onResume from handling the same link again.
        setIntent(null); // after this activity.getIntent() will return null
    }

    /**
     * Runs on every resume, so the registration service is started again each time an express user
     * returns to the screen.
     */
    public void registerAppUseWithExpress() {
        if (AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.EXPRESS)) {
            startService(new Intent(this, RegisterMobileService.class));
        }
    }

    private void registerFacebookAdvertisingID() {
        // The flag is set before the asynchronous lookup, so the advertising ID is registered at
        // most once, even if the lookup or upload fails.
        if (!AccountHelper.hasTriedToRegisterFacebookAdId()) {
            AccountHelper.setTriedToRegisterFacebookAdId(true);
            FacebookHelper.getFacebookAdvertisingID(this, new FacebookHelper.FacebookAdvertisingIDCallBack() {
                @Override
                public void onCompleted(final String advertisingId) {
                    // The ID reported by the helper callback is sent to the configuration
                    // provider; the server's reply is not used.
                    ConfigurationDataProvider dataProvider = ((McdonaldsDataProvider) getApplicationContext()).getConfigurationDataProvider();
                    try {
                        dataProvider.registerFacebookAdId(advertisingId, McdonaldsHomeActivity.this, new DataProviderListener<SimpleResponse>() {
                            @Override
                            public void onSuccess(SimpleResponse result) {
                            }

                            @Override
                            public void onFail(DataProviderError error) {

                            }
                        });
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    // Logs in with the device ID, falling back to the first Google account name or a random ID.
    private void generateUserIDifNeeded(){
        // Only with CFAccountUseDeviceID does this log in on every create, using ANDROID_ID, then
        // the first Google account name, then a random ID.
        if(((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFAccountUseDeviceID)){
            String android_id;
            if(((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUseDebug()){
                android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if(android_id==null){
                    // Falls back to the first account of type com.google only when the secure
                    // setting returns no ID.
                    Account[] account = GoogleAccountHandler.getMailAccounts("com.google", this);
                    if(account!=null && account.length>=1 && account[0]!=null){
                        android_id = account[0].name;
                    }
                    else{
                        Random r = new Random();
                        // Three random numbers are joined as text, not added: 123, 4567 and 89
                        // give ANDROID_NO_ID_OR_MAIL_123456789, so a new ID is made on each create
                        // that reaches this branch.
                        android_id = "ANDROID_NO_ID_OR_MAIL_"+r.nextInt(30000)+r.nextInt(20000)+r.nextInt(10000);
                    }
                }
            }
            else{
                android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if(android_id==null){
                    Account[] account = GoogleAccountHandler.getMailAccounts("com.google", this);
                    if(account!=null && account.length>=1 && account[0]!=null){
                        android_id = account[0].name;
                    }
                    else{
                        Random r = new Random();
                        android_id = "ANDROID_NO_ID_OR_MAIL_"+r.nextInt(30000)+r.nextInt(20000)+r.nextInt(10000);
                    }
                }
            }
            AccountHelper.loginWithAndroidID(android_id);
            // The push ID is sent only if the device-ID login took effect.
            if(AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.DEVICE_ID)){
                GCMHelper.sendGCMIdToServer(McdonaldsHomeActivity.this);
            }
        }
    }

    /**
     * Asks once for push consent and saves the choice. The dialog cannot be cancelled, so the user
     * must pick a button.
     */
    private void showGCMDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.core_permission_send_push_title))
                .setMessage(getString(R.string.core_permission_send_push_text))
                .setPositiveButton(getString(R.string.core_permission_button_accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountHelper.saveGCMAccept(true);
                        // initGCM reads the acceptance saved on the line before, so the order of
                        // these two calls matters.
                        initGCM();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.core_permission_button_not_accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountHelper.saveGCMAccept(false);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Registers for push and sends the ID to the server only if the user has accepted; otherwise
     * it does nothing.
     */
    public void initGCM() {
        if (AccountHelper.getGCMAccepted()) {
            GCMHelper.registerGCM(McdonaldsHomeActivity.this);
            GCMHelper.sendGCMIdToServer(McdonaldsHomeActivity.this);
        }
    }

    @Override
    protected void onPause() {
        Log.d("Lifecycle", "onPause()");
        super.onPause();
        if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFBeaconKatalysator)) {
            // Stops the beacon module started in onResume, so scanning runs only while this screen
            // is in the foreground.
            ModuleManager.getManager().mapModuleInvokeUrl("StopBeacon");
        }
        // From here on onCreate treats later launches as not the first run.
        AccountHelper.setRunningAppForTheFirstTime(false);
        if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFAdform)) {
            AdformTrackingSdk.onPause();
        }
    }

    @Override
    protected void onResume() {
        Log.d("Lifecycle", "onResume()");
        super.onResume();
        if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFBeaconKatalysator)) {
            ModuleManager.getManager().mapModuleInvokeUrl("StartBeacon");
        }

        // Crash reports are checked on every resume, before the deep link is handled.
        HockeyAppManager.checkForCrashes(this, (McdonaldsDataProvider) getApplicationContext());

        // The deep link is handled on resume, not in onCreate, so an intent delivered to a running
        // activity is also seen.
        initExternalIncome();
        registerAppUseWithExpress();
        if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFAdform)) {
            AdformTrackingSdk.onResume(this);
        }
    }
}
