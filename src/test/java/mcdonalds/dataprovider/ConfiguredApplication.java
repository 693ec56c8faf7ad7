package mcdonalds.dataprovider;

import android.app.Application;

import mcdonalds.basic.McdonaldsConfigurationImpl;
import mcdonalds.dataprovider.base.McdonaldsConfigurationBase;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.backend.BackendConfiguration;
import mcdonalds.dataprovider.dataprovider.feature.campaign.CampaignDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.venues.GoogleDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.venues.VenuesDataProvider;

/**
 * The Application of the data layer tests: it builds the app's configuration as
 * McdonaldsApplication does (new McdonaldsConfigurationImpl(this).init()) and hands out its
 * providers, so that the providers' casts of the application context hold.
 */
public class ConfiguredApplication extends Application implements McdonaldsDataProvider {
    private McdonaldsConfigurationImpl mConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        mConfiguration = new McdonaldsConfigurationImpl(this);
        mConfiguration.init();
    }

    @Override
    public McdonaldsConfigurationBase getConfiguration() {
        return mConfiguration;
    }

    @Override
    public ConfigurationDataProvider getConfigurationDataProvider() {
        return mConfiguration.getConfigurationDataProvider();
    }

    @Override
    public BackendConfiguration getBackendConfiguration() {
        return mConfiguration.getBackendConfiguration();
    }

    @Override
    public ConsumerDataProvider getConsumerDataProvider() {
        return mConfiguration.getConsumerDataProvider();
    }

    @Override
    public VenuesDataProvider getVenuesDataProvider() {
        return mConfiguration.getVenuesDataProvider();
    }

    @Override
    public OffersDataProvider getOffersDataProvider() {
        return mConfiguration.getOffersDataProvider();
    }

    @Override
    public GoogleDataProvider getGoogleDataProvider() {
        return mConfiguration.getGoogleDataProvider();
    }

    @Override
    public CampaignDataProvider getCampaignDataProvider() {
        return mConfiguration.getCampaignDataProvider();
    }
}
