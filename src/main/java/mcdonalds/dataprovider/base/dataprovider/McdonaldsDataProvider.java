package mcdonalds.dataprovider.base.dataprovider;

import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.backend.BackendConfiguration;
import mcdonalds.dataprovider.dataprovider.feature.campaign.CampaignDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.venues.GoogleDataProvider;
import mcdonalds.dataprovider.dataprovider.feature.venues.VenuesDataProvider;

/**
 * The configuration and the data providers, handed out by the Application.
 */
public interface McdonaldsDataProvider {
    McdonaldsConfiguration getConfiguration();

    ConfigurationDataProvider getConfigurationDataProvider();

    BackendConfiguration getBackendConfiguration();

    ConsumerDataProvider getConsumerDataProvider();

    VenuesDataProvider getVenuesDataProvider();

    OffersDataProvider getOffersDataProvider();

    GoogleDataProvider getGoogleDataProvider();

    CampaignDataProvider getCampaignDataProvider();
}
