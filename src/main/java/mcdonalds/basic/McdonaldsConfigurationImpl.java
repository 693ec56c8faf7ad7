/*
 * Supplies the settings for this build through the base configuration's setup hooks: debug flags
 * and profile, extra feature flags, data entries, keys, URLs grouped by provider, the analytics
 * tracker, and the data providers. Where addKey and addUrl receive a flag and two values,
 * mUseDebug or mUseTestAccount selects between them. Both flags are false whether or not
 * setupDebug has run, so every such choice resolves the same way in this build.
 * McdonaldsApplication reads the resulting keys, features, profile and XML class during its
 * onCreate.
 */
package mcdonalds.basic;

import android.content.Context;

import mcdonalds.dataprovider.base.McdonaldsConfigurationBase;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.dataprovider.configuration.analytics.GoogleAnalyticsTrackerImpl;

public class McdonaldsConfigurationImpl extends McdonaldsConfigurationBase {

    private Context mContext;

    /**
     * Picks between the value pairs for the TROMB keys, the app menu file and the "exait" URLs.
     */
    private boolean mUseDebug;

    /**
     * Picks between the value pairs for the EXPRESS secret and the "express" URLs.
     */
    private boolean mUseTestAccount;

    public Context getContext() { return mContext; }

    public McdonaldsConfigurationImpl(Context context) { mContext = context; }

    /**
     * Returns the generated R.xml class, which McdonaldsApplication hands to
     * ModuleManager.loadModules to find the module definitions.
     */
    public Class<?> getXmlClass() { return R.xml.class; }

    @Override
    public void setupDebug() {
        mUseDebug = false;
        useDebug(mUseDebug);
        mUseTestAccount = false;
        // McdonaldsApplication enables WebView debugging only when the profile equals "debug", so
        // it stays off with "release".
        setProfile("release");
    }

    @Override
    public void setupFeatures() {
        // The base defaults are filled in first, and the entries put after them are added on top
        // of that set.
        super.setupFeatures();
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFRestaurantNoCallButton, true);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFNordicTutorial, true);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFOCRscanner, true);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFUseNewAllergenTable, true);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFHideCardsShare, true);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFHideVouchersShare, true);
        // Turning this on makes McdonaldsApplication map the "/BeaconCampaign" module URL at
        // startup.
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFBeaconCampaign, true);
    }

    @Override
    public void setupData() {
        addData("app_version_name", "3.2.4");
        // setupUrl reads the same urlScheme resource and appends "://" to build
        // APP_URL_INTERNAL_LINK_SCHEME.
        addData("url_scheme_for_external_app", mContext.getString(R.string.urlScheme));
        addData("center", mContext.getString(R.string.centerCoordinates));
        addData("center", "60.1733244,24.9410248");
        addData("VOUCHER_CLAIM_TIME", "60");
    }

    @Override
    public void setupKey() {
        addKey("EXPRESS_API_KEY", "<EXPRESS_API_KEY>");
        // The secret is chosen by mUseTestAccount, while the TROMB keys further down are chosen by
        // mUseDebug.
        addKey("EXPRESS_API_SECRET", mUseTestAccount, "<EXPRESS_API_SECRET>", "<EXPRESS_API_SECRET_TEST>");
        addKey("EXPRESS_API_COUNTRY_NAME", "FIN");
        addKey("GCM_SENDER_ID", "" + mContext.getString(R.string.googleProjectId));
        addKey("FACEBOOK_APP_ID", "" + mContext.getString(R.string.facebookAppId));
        addKey("HOCKEY_APP_ID", mContext.getString(R.string.hockeyAppId));
        addKey("GO_N_GET_API_HASH_KEY", "");
        addKey("GOOGLE_MAPS_KEY", "");
        addKey("GOOGLE_PLACES_API_KEY", mContext.getString(R.string.googleBrowserKey));
        addKey("GOOGLE_PLACES_API_CLIENT_ID", "");
        addKey("GOOGLE_PLACES_API_SIGNATURE_KEY", "");
        addKey("GOOGLE_GEOCODING_API_REGION", "fi");
        addKey("GOOGLE_GEOCODING_API_KEY", "");
        addKey("GOOGLE_GEOCODING_API_CLIENT_ID", "");
        addKey("GOOGLE_GEOCODING_API_SIGNATURE_KEY", "");
        addKey("GOOGLE_GEACODING_API_LANGUAGE", "fi");
        addKey("GOOGLE_DIRECTIONS_API_LANGUAGE", "fi");
        addKey("GOOGLE_DIRECTIONS_API_KEY", "");
        addKey("GOOGLE_DIRECTIONS_API_CLIENT_ID", "");
        addKey("GOOGLE_DIRECTIONS_API_SIGNATURE_KEY", "");
        addKey("GO_N_GET_FIXED_PROMOTION_ID", "");
        addKey("GA_TRACKING_ID", mContext.getString(R.string.ga_trackingId));
        // McdonaldsApplication.onCreate reads this key to load the Tag Manager container.
        addKey("TAGMANAGER_CONTAINER_ID", mContext.getString(R.string.tagmanager_container_id));
        addKey("TROMB_APP_KEY", mUseDebug, "<TROMB_APP_KEY>", "<TROMB_APP_KEY_TEST>");
        addKey("TROMB_SECRET_KEY", mUseDebug, "<TROMB_SECRET_KEY>", "<TROMB_SECRET_KEY_TEST>");
    }

    @Override
    public void setupUrl() {
        // URLs are registered in blocks, each opened by a useProvider call naming the provider for
        // the addUrl calls that follow it.
        useProvider("");
        addUrl("APP_URL_GUIDES", "https://apps.burgerchain.example/fi/app/guides/");
        addUrl("APP_URL_MAP", "https://apps.burgerchain.example/fi/app/map/");
        addUrl("APP_URL_MCAPPS", "https://apps.burgerchain.example/fi/app/mcapps/");
        addUrl("APP_URL_MENUS", "https://apps.burgerchain.example/fi/app/menus/");
        addUrl("APP_URL_OFFERS", "https://apps.burgerchain.example/fi/app/offers/");
        addUrl("APP_URL_PROMOTIONS", "https://apps.burgerchain.example/fi/app/news/");
        addUrl("APP_URL_SCANNER", "https://apps.burgerchain.example/fi/app/ocrscanner/");
        addUrl("APP_URL_QR", "https://apps.burgerchain.example/fi/app/qr/");
        addUrl("APP_URL_LOGIN_OR_SETTINGS", "https://apps.burgerchain.example/fi/app/login/");
        addUrl("APP_URL_SOUNDBOARD", "https://apps.burgerchain.example/fi/app/soundboard/");
        addUrl("APP_URL_ABOUT_MCDONALDS", "https://apps.burgerchain.example/fi/app/aboutmcdonalds/");
        addUrl("APP_URL_ABOUT_APPLICATION", "https://apps.burgerchain.example/fi/app/aboutapplication/");
        addUrl("APP_URL_CAMPAIGN", "https://apps.burgerchain.example/fi/app/webapp/");
        addUrl("APP_URL_TUTORIAL", "https://apps.burgerchain.example/fi/app/tutorial/");
        addUrl("APP_URL_EXTERNAL_APP", "https://apps.burgerchain.example/fi/app/external/");
        addUrl("APP_URL_GO_N_GET", "https://apps.burgerchain.example/fi/app/goandget/");
        addUrl("APP_URL_BIGMAC_SURPRISE", "https://apps.burgerchain.example/fi/app/surprise/");
        addUrl("APP_URL_INTERNAL_LINK_SCHEME", mContext.getString(R.string.urlScheme) + "://");
        addUrl("APP_MENU_LOCAL_FILE", mUseDebug, "2131165185", "2131165184");

        useProvider("exait");
        // Each URL in this block has a production and a test form, chosen by mUseDebug.
        addUrl("URL_APP_MENU", mUseDebug, "https://apps.burgerchain.example/fi/api/appmenu.json", "https://apps.burgerchain.example/test/api/appmenu.json");
        addUrl("URL_RESTAURANTS", mUseDebug, "https://apps.burgerchain.example/fi/api/restaurants.json", "https://apps.burgerchain.example/test/api/restaurants.json");
        addUrl("URL_MENUS", mUseDebug, "https://apps.burgerchain.example/fi/api/menu.json", "https://apps.burgerchain.example/test/api/menu.json");
        addUrl("URL_GUIDES", mUseDebug, "https://apps.burgerchain.example/fi/api/guides.json", "https://apps.burgerchain.example/fi/api/guides_test.json");
        addUrl("URL_UPDATE", mUseDebug, "https://apps.burgerchain.example/fi/api/version.json", "https://apps.burgerchain.example/test/api/version.json");
        addUrl("URL_VOUCHERS", mUseDebug, "https://apps.burgerchain.example/fi/api/offerings.json", "https://apps.burgerchain.example/test/api/offerings.json");
        addUrl("URL_PROMOTIONS", mUseDebug, "https://apps.burgerchain.example/fi/api/news.json", "https://apps.burgerchain.example/test/api/news.json");
        addUrl("URL_DYNAMIC_WHITELIST", mUseDebug, "https://apps.burgerchain.example/fi/api/whiteList.json", "https://apps.burgerchain.example/test/api/whiteList.json");
        addUrl("URL_SURPRISE_RESTAURANTS", mUseDebug, "https://apps.burgerchain.example/fi/api/surprise.json", "https://apps.burgerchain.example/test/api/surprise.json");
        addUrl("URL_CARDS", mUseDebug, "https://apps.burgerchain.example/fi/api/cards.json", "https://apps.burgerchain.example/test/api/cards.json");
        addUrl("URL_VOUCHER_CLAIM", mUseDebug, "https://apps.burgerchain.example/fi/api/markOfferingUsed", "https://apps.burgerchain.example/test/api/markOfferingUsed");
        addUrl("URL_ACTIVATE_OFFER", mUseDebug, "https://apps.burgerchain.example/fi/api/activateoffer", "https://apps.burgerchain.example/test/api/activateoffer");
        addUrl("URL_IMAGES", mUseDebug, "https://apps.burgerchain.example/fi/api/getProdImg.png", "https://apps.burgerchain.example/test/api/getProdImg.png");
        addUrl("URL_PROMOTION_IMAGES", mUseDebug, "https://apps.burgerchain.example/fi/api/getofferimage.png", "https://apps.burgerchain.example/test/api/getofferimage.png");
        addUrl("URL_REGISTER_GCM", mUseDebug, "https://apps.burgerchain.example/fi/api/gcm/register", "https://apps.burgerchain.example/test/api/gcm/register");
        addUrl("URL_VALIDATE_SCAN_CODE", mUseDebug, "https://apps.burgerchain.example/fi/api/validatereceiptcode", "https://apps.burgerchain.example/test/api/validatereceiptcode");
        addUrl("URL_REGISTER_FACEBOOK_AD_ID", mUseDebug, "https://apps.burgerchain.example/fi/api/fbaid", "https://apps.burgerchain.example/test/api/fbaid");

        useProvider("express");
        // Both express endpoints switch on mUseTestAccount rather than mUseDebug, so they follow
        // the same flag as the EXPRESS secret.
        addUrl("URL_EXPRESS_API", mUseTestAccount, "https://api.dialogportal.com/v1/user/", "https://testapi.dialogportal.com/v1/user/");
        addUrl("URL_EXPRESS_REGISTER_MOBILE_DEVICE", mUseTestAccount, "https://api.dialogportal.com/v1/mobile/device/registration/", "https://testapi.dialogportal.com/v1/mobile/device/registration/");

        useProvider("agigan");
        addUrl("URL_GO_N_GET_COFFEE_API", mUseDebug, "", "");

        useProvider("google");
        addUrl("URL_GOOGLE_MAPS_GEO_CODE_SERVICE", "http://maps.googleapis.com/maps/api/geocode/json");
        addUrl("URL_GOOGLE_NEARBY_SEARCH", "https://maps.googleapis.com/maps/api/place/nearbysearch/json");
        addUrl("URL_GOOGLE_MAPS_IMAGES", "http://maps.googleapis.com/maps/api/staticmap?");
        addUrl("URL_GOOGLE_MAPS_DIRECTIONS", "https://maps.googleapis.com/maps/api/directions/json");

        useProvider("");
        addUrl("URL_PERSONAL_DATA_POLICY", "http://www.burgerchain.example/fi/kayttoehdot.html");

    }

    @Override
    protected void setupTracker() {
        // Supplies a GoogleAnalyticsTrackerImpl as this configuration's tracker.
        setTracker(new GoogleAnalyticsTrackerImpl());
    }

    @Override
    public void setupDataProviders() {
        // Leaves data provider creation to the base class, passing this configuration's context.
        setupTrompDataProviders(mContext);
    }
}
