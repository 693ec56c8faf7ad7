package mcdonalds.dataprovider.configuration.backend;

import android.content.Context;

import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;

/**
 * Promotion and offer images come from URL_PROMOTION_IMAGES, food images from URL_IMAGES. The
 * URLs are looked up on each call, so a missing one throws MissingDataException when asked for.
 */
public class ExpressBackendConfigurationImpl implements BackendConfiguration {
    private final McdonaldsConfiguration mConfiguration;

    public ExpressBackendConfigurationImpl(McdonaldsConfiguration configuration, Context context) {
        mConfiguration = configuration;
    }

    @Override
    public String getPromotionImagePrefix() {
        return mConfiguration.getUrl("URL_PROMOTION_IMAGES").toString();
    }

    @Override
    public String getOfferImagePrefix() {
        return mConfiguration.getUrl("URL_PROMOTION_IMAGES").toString();
    }

    @Override
    public String getFoodImagePrefix() {
        return mConfiguration.getUrl("URL_IMAGES").toString();
    }
}
