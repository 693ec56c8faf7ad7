/*
 * Base for an app configuration. Subclasses supply the debug mode, data, keys, URLs, data
 * providers and tracker, and the lookup methods read these values back, throwing when an entry is
 * missing. init runs the setup steps in a fixed order, and most getters return null or throw until
 * it has run. URL and key entries can carry a release value and a debug value, and which one is
 * stored is decided when the entry is added, from the debug flag set earlier.
 * setupTrompDataProviders builds the network-backed providers around one shared Volley queue and
 * installs a Picasso instance that signs image requests.
 */
package mcdonalds.dataprovider.base;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.dataprovider.configuration.NormalUrl;
import mcdonalds.dataprovider.configuration.analytics.Tracker;
import mcdonalds.dataprovider.configuration.backend.BackendConfiguration;
import mcdonalds.dataprovider.configuration.backend.ExpressBackendConfigurationImpl;
import mcdonalds.dataprovider.dataprovider.feature.campaign.CampaignDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.campaign.CampaignDataProviderImpl;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ExpressConsumerDataProviderImpl;
import mcdonalds.dataprovider.dataprovider.feature.offer.ExaitOffersDataProviderImpl;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.standard.ExpressConfigurationDataProviderImpl;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.venues.ExaitVenuesDataProviderImpl;
import mcdonalds.dataprovider.dataprovider.feature.venues.GoogleDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.venues.GoogleDataProviderImpl;
import mcdonalds.dataprovider.dataprovider.feature.venues.VenuesDataProvider;
import mcdonalds.dataprovider.request.exait.base.ExaitSignature;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class McdonaldsConfigurationBase implements McdonaldsConfiguration
{
    public abstract void setupData();

    public abstract void setupUrl();

    public abstract void setupKey();

    public abstract void setupDebug();

    public abstract void setupDataProviders();

    protected abstract void setupTracker();

    /**
     * Created by setupFeatures, so it is null before init and hasFeature would throw
     * NullPointerException then. Because it is public, entries can be changed from outside after
     * init.
     */
    public Map<McdonaldsFeature, Boolean> mcDonaldsFeatureMap;

    /**
     * Read by the debug-aware addUrl and addKey overloads at the moment they are called. Changing
     * it afterwards does not alter entries already stored.
     */
    private boolean mUseDebug = false;
    /**
     * Provider id attached to URLs added without an explicit provider. It stays empty unless
     * useProvider is called first.
     */
    private String mCurProvider = "";
    private Map<String, String> mData = new HashMap<>();
    private Map<String, String> mKeys = new HashMap<>();
    /**
     * Each id maps to one Url, so adding the same id again replaces the earlier entry.
     */
    private Map<String, Url> mUrls = new HashMap<>();

    private String mDeveloper = "";
    private String mProfile = "";

    /**
     * Entries are stored under id + "_" + name. For example, addDevKey("MAPS", "dev1", k) stores k
     * under "MAPS_dev1", and useDevKey("MAPS") finds it only after setDeveloper("dev1").
     */
    private Map<String, String> mDevKeys = new HashMap<>();
    private Map<String, String> mProfileKeys = new HashMap<>();

    private Tracker mTracker;

    /**
     * setupDebug must come first, because addUrl and addKey choose between debug and release
     * values when they are called, and a flag set later would not change stored entries. Keys come
     * before setupDataProviders because setupTrompDataProviders reads TROMB_APP_KEY and
     * TROMB_SECRET_KEY through getKey. setupFeatures replaces the whole feature map, so any
     * feature enabled earlier in this sequence is lost.
     */
    public void init()
    {
        setupDebug();
        setupData();
        setupKey();
        setupUrl();
        setupFeatures();
        setupDataProviders();
        setupTracker();
    }

    /**
     * Each listed feature starts disabled. hasFeature also reports a feature missing from the map
     * as disabled, so these entries make that default explicit.
     */
    public void setupFeatures()
    {
        mcDonaldsFeatureMap = new HashMap<>();
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFNordicTutorial, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFOCRscanner, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFHideCardTopTitle, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFRestaurantNoCallButton, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFLongerCoffeeCardCode, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFCreateAccountTermsDialog, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFAppStartGCMDialog, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFAboutAppSectionLayout, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFMapSearchSigned, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFTutorial, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFMapUsingImperial, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFLegalButton, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFRestaurantAddressUKStyle, false);

        mcDonaldsFeatureMap.put(McdonaldsFeature.CFPromotionShortcutButtons, false);

        mcDonaldsFeatureMap.put(McdonaldsFeature.CFHideIngredientsInNutrition, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFAccountUseDeviceID, false);

        mcDonaldsFeatureMap.put(McdonaldsFeature.CFUKVoucherWallet, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFUKAlleryguideAsFoodMenu, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFColorRed, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFHideCardsShareAndInfo, false);

        mcDonaldsFeatureMap.put(McdonaldsFeature.VMob, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFBeaconKatalysator, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFAppMenuLoadLocalFileOnly, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFUseNewAllergenTable, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFCheckConnectivityBeforeClaim, false);

        mcDonaldsFeatureMap.put(McdonaldsFeature.CFAdform, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFAdWord, false);
        mcDonaldsFeatureMap.put(McdonaldsFeature.CFFacebookActivityTrack, false);

    }

    @Override
    public boolean hasFeature(McdonaldsFeature feature)
    {
        // get returns null for a feature never put in the map, and the null check turns that into
        // false instead of a NullPointerException on unboxing.
        Boolean enabled = mcDonaldsFeatureMap.get(feature);
        return enabled != null ? enabled : false;
    }

    @Override
    public Url getUrl(String key) throws MissingDataException
    {
        Url ret = mUrls.get(key);
        if(ret == null)
        {
            throw new MissingDataException("Missing Url for key: " + key);
        }
        return ret;
    }

    @Override
    public String getKey(String key) throws MissingDataException
    {
        String ret = mKeys.get(key);
        if(ret == null)
        {
            throw new MissingDataException("Missing Key for \"key\": " + key);
        }
        return ret;
    }

    @Override
    public String getData(String key)
    {
        // MissingDataException is thrown here without a throws clause, so it must be unchecked.
        // The same is true of getUrl and getKey despite their declarations.
        String ret = mData.get(key);
        if(ret == null)
        {
            throw new MissingDataException("Missing Key for \"key\": " + key);
        }
        return ret;
    }

    protected void useDebug(boolean value)
    {
        mUseDebug = value;
    }

    /**
     * Affects only URLs added afterwards through the overloads that take no providerId. Earlier
     * entries keep the provider they were stored with.
     */
    public void useProvider(String provider)
    {
        mCurProvider = provider;
    }

    public void addUrl(String id, String url)
    {
        addUrl(id, mCurProvider, url);
    }
    protected void addUrl(String id, String providerId, String url)
    {
        mUrls.put(id, new NormalUrl(providerId, url));
    }

    protected void addUrl(String id, boolean debug, String releaseUrl, String debugUrl)
    {
        addUrl(id, debug, mCurProvider, releaseUrl, debugUrl);
    }

    /**
     * The debug URL is stored only when both the global debug flag and this entry's flag are true.
     * For example, with mUseDebug true and debug false, releaseUrl is stored.
     */
    protected void addUrl(String id, boolean debug, String providerId, String releaseUrl, String debugUrl)
    {
        if(mUseDebug && debug)
        {
            addUrl(id, providerId, debugUrl);
        }
        else
        {
            addUrl(id, providerId, releaseUrl);
        }
    }

    protected void addKey(String id, String key)
    {
        mKeys.put(id, key);
    }

    /**
     * Same rule as the URL overload: debugKey is stored only when mUseDebug and debug are both
     * true, otherwise releaseKey is stored.
     */
    protected void addKey(String id,boolean debug, String releaseKey, String debugKey)
    {
        if(mUseDebug && debug)
        {
            addKey(id, debugKey);
        }
        else
        {
            addKey(id, releaseKey);
        }
    }

    /**
     * Unlike URLs and keys, data has no debug variant. getData throws for an id that was never
     * added.
     */
    protected void addData(String id, String data)
    {
        mData.put(id, data);
    }

    protected void setDeveloper(String name)
    {
        mDeveloper = name;
    }

    protected void addDevKey(String id, String devName, String key)
    {
        mDevKeys.put(id + "_" + devName, key);
    }

    /**
     * Returns an empty string instead of null when no key was added for the current developer. A
     * missing dev key therefore raises no error and reaches callers as "".
     */
    protected String useDevKey(String id)
    {
        String result = mDevKeys.get(id + "_" + mDeveloper);
        if(result == null)
        {
            result = "";
        }
        return result;
    }

    protected void setProfile(String name)
    {
        mProfile = name;
    }

    /**
     * Empty until setProfile is called.
     */
    @Override
    public String getProfile()
    {
        return mProfile;
    }

    protected void addProfileKey(String id, String profileName, String key)
    {
        mProfileKeys.put(id + "_" + profileName, key);
    }

    /**
     * Looks up id + "_" + mProfile and falls back to "" in the same way as useDevKey.
     */
    protected String useProfileKey(String id)
    {
        String result = mProfileKeys.get(id +"_" + mProfile);
        if(result == null)
        {
            result = "";
        }
        return result;
    }

    protected void setTracker(Tracker tracker)
    {
        mTracker = tracker;
    }


    /**
     * These stay null unless setupTrompDataProviders or a subclass assigns them, so the matching
     * getters return null before then.
     */
    protected ConfigurationDataProvider mConfigurationDataProvider;
    protected ConsumerDataProvider mConsumerDataProvider;
    protected RequestQueue mRequestQueue;
    protected VenuesDataProvider mVenuesDataProvider;
    protected OffersDataProvider mOffersDataProvider;
    protected GoogleDataProvider mGoogleDataProvider;
    protected CampaignDataProvider mCampaignDataProvider;
    protected BackendConfiguration mBackendConfiguration;

    public ConfigurationDataProvider getConfigurationDataProvider()
    {
        return mConfigurationDataProvider;
    }

    /**
     * Must run after the keys are added, because getKey throws MissingDataException if either
     * TROMB key is absent, before any provider is built. ExaitSignature.setKeys runs first because
     * the image interceptor below calls ExaitSignature.getSignature on every image request.
     */
    protected void setupTrompDataProviders(Context context)
    {
        ExaitSignature.setKeys(getKey("TROMB_APP_KEY"), getKey("TROMB_SECRET_KEY"));
        // One Volley queue is created here and passed to each provider below that takes a queue.
        mRequestQueue = Volley.newRequestQueue(context);
        // Only the configuration provider receives an error listener, which records errors by the
        // class name of their cause.
        mConfigurationDataProvider = new ExpressConfigurationDataProviderImpl(context, this, new StandardErrorListener(), mRequestQueue);
        mConsumerDataProvider = new ExpressConsumerDataProviderImpl(this, mRequestQueue);
        mVenuesDataProvider = new ExaitVenuesDataProviderImpl(context, this, mRequestQueue);
        mOffersDataProvider = new ExaitOffersDataProviderImpl(context, this, mRequestQueue);
        mGoogleDataProvider = new GoogleDataProviderImpl(context, this, mRequestQueue);
        mCampaignDataProvider = new CampaignDataProviderImpl(context, this, mRequestQueue);
        mBackendConfiguration = new ExpressBackendConfigurationImpl(this, context);

        // Image requests carry a signature computed over the URL without its query
        Picasso picassoWithHeader =
                new Picasso.Builder(context)
                        .downloader(new OkHttp3Downloader(new OkHttpClient.Builder()
                                .addInterceptor(new Interceptor()
                                {
                                    @Override
                                    public Response intercept(Chain chain) throws IOException
                                    {
                                        // Only the scheme, the authority (host plus any port or
                                        // user info) and the path are copied. The fragment is
                                        // dropped along with the query.
                                        URI uri = chain.request().url().uri();
                                        Uri path = new Uri.Builder()
                                                .scheme(uri.getScheme())
                                                .authority(uri.getAuthority())
                                                .path(uri.getPath())
                                                .build();
                                        // The signature is computed for the literal method "GET",
                                        // whatever the request's own method is. Apart from the
                                        // added header, the request goes on unchanged.
                                        Request newRequest = chain.request().newBuilder()
                                                .addHeader("signature", ExaitSignature.getSignature("GET", path.toString()))
                                                .build();
                                        return chain.proceed(newRequest);
                                    }
                                }).build()))
                        .build();

        // Picasso throws if a singleton already exists, so this must run before any other code
        // obtains the default Picasso instance. Robolectric, the host here, creates an Application
        // for each test in one process: a later one keeps the signing instance installed first.
        try {
            Picasso.setSingletonInstance(picassoWithHeader);
        } catch (IllegalStateException e) {
            Log.d("McdonaldsConfiguration", "Picasso instance already installed");
        }

    }

    public BackendConfiguration getBackendConfiguration()
    {
        return mBackendConfiguration;
    }

    public ConsumerDataProvider getConsumerDataProvider()
    {
        return mConsumerDataProvider;
    }

    public VenuesDataProvider getVenuesDataProvider()
    {
        return mVenuesDataProvider;
    }

    public OffersDataProvider getOffersDataProvider()
    {
        return mOffersDataProvider;
    }

    public GoogleDataProvider getGoogleDataProvider()
    {
        return mGoogleDataProvider;
    }

    public CampaignDataProvider getCampaignDataProvider()
    {
        return mCampaignDataProvider;
    }

    /**
     * Returns null until setTracker is called.
     */
    public Tracker getTracker()
    {
        return mTracker;
    }

    @Override
    public boolean getUseDebug()
    {
        return mUseDebug;
    }

}
