/*
 * Application entry point. During onCreate it fixes the app locale, builds and initialises the
 * configuration, caches the data providers it exposes, and loads the modules listed in the
 * configuration's XML resources. It then starts an asynchronous Tag Manager container load and,
 * depending on feature flags, maps the beacon module and starts ad conversion tracking. The chosen
 * locale is kept in mLocale and is reapplied whenever the system configuration changes. The
 * McdonaldsDataProvider getters return fields that are only filled in onCreate, so they return
 * null if called before it.
 */
package mcdonalds.basic;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.ixridor.adformtrackingsdk.AdformTrackingSdk;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mcdonalds.core.lib.helpers.SuggestionProviderAuthorityHelper;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.tagmanager.ContainerHolderSingleton;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.dataprovider.base.McdonaldsConfigurationBase;
import mcdonalds.dataprovider.base.component.CoreApplication;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.dataprovider.configuration.backend.BackendConfiguration;
import mcdonalds.dataprovider.dataprovider.feature.campaign.CampaignDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.venues.GoogleDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.venues.VenuesDataProvider;

public class McdonaldsApplication extends CoreApplication implements McdonaldsDataProvider {

    public String TAG = McdonaldsApplication.class.getSimpleName();
    private McdonaldsConfigurationBase mConfiguration;
    /**
     * This is the last locale applied through setLanguageAndCountry. It stays null until the first
     * call, and while it is null onConfigurationChanged passes the system configuration through
     * untouched.
     */
    private Locale mLocale;
    private ConfigurationDataProvider mConfigurationDataProvider;
    private ConsumerDataProvider mConsumerDataProvider;
    private VenuesDataProvider mVenuesDataProvider;

    private BackendConfiguration mBackendConfiguration;

    private GoogleDataProvider mGoogleDataProvider;
    private OffersDataProvider mOffersDataProvider;
    private CampaignDataProvider mCampaignDataProvider;

    public McdonaldsApplication() {
        Log.d("McdonaldsApplication", "McdonaldsApplication()");
        // Runs at construction, before onCreate, so the authority is in the shared static map
        // before any other startup code runs. The value equals
        // BuildConfig.restaurant_suggestion_provider_authority.
        SuggestionProviderAuthorityHelper.SuggestionAuthority.put("restaurant_suggestion_provider_authority", "mcdonalds.fi.restaurants.search.RestaurantsSuggestionProvider");
    }

    public void onCreate() {
        Log.d("McdonaldsApplication", "onCreate()");

        super.onCreate();

        // Applies the build locale before the configuration object is created, so string resources
        // read while it is set up resolve in that locale.
        setLanguageToBuildProfileCountry();

        mConfiguration = new McdonaldsConfigurationImpl(this);
        // init() is called before any provider is read. Each provider is then cached in a field,
        // so later getter calls don't go back to the configuration.
        mConfiguration.init();
        mConfigurationDataProvider = mConfiguration.getConfigurationDataProvider();
        mConsumerDataProvider = mConfiguration.getConsumerDataProvider();
        mVenuesDataProvider = mConfiguration.getVenuesDataProvider();
        mOffersDataProvider = mConfiguration.getOffersDataProvider();
        mGoogleDataProvider = mConfiguration.getGoogleDataProvider();
        mCampaignDataProvider = mConfiguration.getCampaignDataProvider();

        mBackendConfiguration = mConfiguration.getBackendConfiguration();

        // Installs the configuration's tracker as the global tracker used through TrackerService.
        TrackerService.setTracker(mConfiguration.getTracker());

        try {
            // A Resources.NotFoundException from either call is only logged, so startup continues
            // without the modules.
            ModuleManager.instantiateModuleManager(this);
            // The cast holds because mConfiguration is always created as a
            // McdonaldsConfigurationImpl a few lines above.
            ModuleManager.getManager().loadModules(((McdonaldsConfigurationImpl) mConfiguration).getXmlClass());
        } catch (Resources.NotFoundException exception) {
            Log.d(TAG, exception.toString());
        }

        String containerId = mConfiguration.getKey("TAGMANAGER_CONTAINER_ID");
        Log.d("mcdTagging", containerId);

        TagManager tagManager = TagManager.getInstance(this);
        tagManager.setVerboseLoggingEnabled(true);
        // The load runs asynchronously, and the callback below is given up to 20 seconds to
        // receive a result.
        PendingResult<ContainerHolder> pending = tagManager.loadContainerPreferNonDefault(containerId, -1);
        pending.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                if (containerHolder != null) {
                    // The holder is stored even when its status reports a failure, so the
                    // singleton always holds the latest holder. The availability listener is
                    // attached only on success.
                    ContainerHolderSingleton.setContainerHolder(containerHolder);
                    if (!containerHolder.getStatus().isSuccess()) {
                        Log.d("Tagmanager", "failure loading container");
                    } else {
                        Log.d("Tagmanager", "success loading container");
                        containerHolder.setContainerAvailableListener(new ContainerLoadedCallback());
                    }
                }
            }
        }, 20, TimeUnit.SECONDS);

        setLanguageToBuildProfileCountry();

        // The application context is this Application instance, so this check reads the same
        // configuration as mConfiguration.
        if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFBeaconCampaign)) {
            ModuleManager.getManager().mapModuleInvokeUrl("/BeaconCampaign", this);
        }

        if (((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getProfile().equals("debug")) {
            // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT) on, so older devices
            // skip it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        if (mConfiguration.hasFeature(McdonaldsFeature.CFAdform)) {
            AdformTrackingSdk.setAppName(mConfiguration.getKey("ADFORM_TRACK_SECTION_NAME"));
            // Integer.parseInt throws NumberFormatException if ADFORM_TRACK_ID is not a decimal
            // integer, which would end onCreate here.
            AdformTrackingSdk.startTracking(this, Integer.parseInt(mConfiguration.getKey("ADFORM_TRACK_ID")));
        }

        if (mConfiguration.hasFeature(McdonaldsFeature.CFAdWord)) {
            // Reports the app download conversion with a value of "0.00" and the repeatable flag
            // set to false.
            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), mConfiguration.getKey("ADWORD_TRACK_ID"), mConfiguration.getKey("ADWORD_TRACK_APP_DOWNLOAD"), "0.00", false);
        }
    }

    /**
     * Builds the locale from two resources: appLanguage for the language and appLocale for the
     * country. For example, "fi" and "FI" give fi_FI. If either is empty, the locale falls back to
     * en_EN.
     */
    public void setLanguageToBuildProfileCountry() {
        Log.d(TAG, "sets language to default");
        String country = getString(R.string.appLocale);
        String language = getString(R.string.appLanguage);
        Locale loc;
        if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(language)) {
            loc = new Locale(language, country);
        } else {
            loc = new Locale("en", "EN");
        }
        setLanguageAndCountry(loc);
    }

    /**
     * The second parameter is used as the country, not as a full locale; for example,
     * setLanguage("en", "FI") produces en_FI.
     */
    public void setLanguage(String language, String locale) {
        Log.d(TAG, "sets language " + language + " : " + locale);
        Locale loc = new Locale(language, locale);
        setLanguageAndCountry(loc);
    }

    /**
     * Edits the base context's Configuration object in place, then pushes it to the resources.
     * Locale.setDefault also changes the JVM-wide default used for formatting. Recording the
     * locale in mLocale is what lets onConfigurationChanged reapply it later.
     */
    private void setLanguageAndCountry(Locale loc) {
        Log.d(TAG, "sets language " + loc.getLanguage() + " : " + loc.getCountry());
        Configuration config = getBaseContext().getResources().getConfiguration();
        mLocale = loc;
        Locale.setDefault(mLocale);
        config.locale = mLocale;
        getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    public ConfigurationDataProvider getConfigurationDataProvider() {
        return mConfigurationDataProvider;
    }

    private static class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {
        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
            // Fetches the now-available container and passes it to registerCallbacksForContainer.
            Container container = containerHolder.getContainer();
            registerCallbacksForContainer(container);
        }

        public static void registerCallbacksForContainer(Container container) {
        }
    }

    /**
     * Function-call macro handler. "increment" returns the call counter after raising it, so the
     * first call returns 1. "mod" divides key1, which must be a Long, by key2 parsed from a String
     * and returns the remainder; for example, 17 and "5" give 2. Any other name throws
     * IllegalArgumentException, and wrong parameter types throw ClassCastException or
     * NumberFormatException.
     */
    private static class CustomMacroCallback implements Container.FunctionCallMacroCallback {
        private int numCalls;

        @Override
        public Object getValue(String name, Map<String, Object> parameters) {
            if ("increment".equals(name)) {
                return ++numCalls;
            } else if ("mod".equals(name)) {
                return (Long) parameters.get("key1")
                        % Integer.valueOf((String) parameters.get("key2"));
            } else {
                throw new IllegalArgumentException("Custom macro name: " + name +
                        " is not supported.");
            }
        }
    }

    private static class CustomTagCallback implements Container.FunctionCallTagCallback {
        @Override
        public void execute(String tagName, Map<String, Object> parameters) {
            // Only logs the name of each fired tag.
            Log.i("CuteAnimals", "Custom function call tag :" + tagName + " is fired.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keep the chosen app locale when the system configuration changes
        if (mLocale != null) {
            // Works on a copy, so the newConfig object passed in is not modified.
            Configuration config = new Configuration(newConfig);
            config.locale = mLocale;
            Locale.setDefault(mLocale);
            getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public McdonaldsConfigurationBase getConfiguration() {
        // Like the other getters below, this returns null until onCreate has assigned the field.
        return mConfiguration;
    }

    @Override
    public BackendConfiguration getBackendConfiguration() {
        return mBackendConfiguration;
    }

    @Override
    public ConsumerDataProvider getConsumerDataProvider() {
        return mConsumerDataProvider;
    }

    @Override
    public VenuesDataProvider getVenuesDataProvider() {
        return mVenuesDataProvider;
    }

    @Override
    public OffersDataProvider getOffersDataProvider() {
        return mOffersDataProvider;
    }

    @Override
    public GoogleDataProvider getGoogleDataProvider() {
        return mGoogleDataProvider;
    }

    @Override
    public CampaignDataProvider getCampaignDataProvider() {
        return mCampaignDataProvider;
    }
}
