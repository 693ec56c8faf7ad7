package mcdonalds.dataprovider.configuration;

import mcdonalds.dataprovider.base.error.MissingDataException;

public interface McdonaldsConfiguration {
    /**
     * Provider names as returned by Url.getProvider. CampaignDataProviderImpl compares against the
     * literal "exait", which must stay equal to PROVIDER_EXAIT.
     */
    static final String PROVIDER_EXPRESS = "express";
    static final String PROVIDER_AGIGAN = "agigan";
    static final String PROVIDER_GOOGLE = "google";
    static final String PROVIDER_EXAIT = "exait";
    /**
     * The empty string means no provider. Compare with equals, since a reference check on strings
     * can fail.
     */
    static final String PROVIDER_NONE = "";
    static final String PROVIDER_VMOB = "vmob";

    /**
     * Returns a data from the configuration associated to the requested key.
     *
     * @param key the key that identifies the requested data
     * @return the data associated with the requested key
     */
    String getData(String key);

    /**
     * Returns a key from the configuration associated to the requested key.
     *
     * @param key the key that identifies the requested key
     * @return the key associated with the requested key
     */
    String getKey(String key) throws MissingDataException;


    /**
     * Returns a Url from the configuration associated to the requested key.
     *
     * @param key the key that identifies the requested url
     * @return the url associated with the requested key
     */
    Url getUrl(String key);

    /**
     * Returns if the application should use debug data
     *
     * @return true if debug data should be used
     */
    boolean getUseDebug();

    String getProfile();

    boolean hasFeature(McdonaldsFeature feature);


    //=============================================================================
    // URL Format
    //=============================================================================
    interface Url {
        String toString();

        String getProvider();

        ArgBuilder getArgBuilder();
    }

    /**
     * setArg returns the builder so calls can chain; toString yields the URL with the arguments
     * set so far.
     */
    interface ArgBuilder {
        ArgBuilder setArg(String key, String value);

        String toString();
    }
}
