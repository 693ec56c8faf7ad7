package mcdonalds.dataprovider.dataprovider.feature.standard.interfaces;

/**
 * Everything the app reads from its own backend besides offers, venues and the account: app
 * configuration, menus, cards and image URLs.
 */
public interface ConfigurationDataProvider extends BasicConfigurationDataProvider, MenusDataProvider,
        PromotionsDataProvider, ImageUrlsConfigurationDataProvider {
}
