package mcdonalds.dataprovider.configuration.backend;

/**
 * The image URL prefixes of the backend; the image key and size are appended as a query.
 */
public interface BackendConfiguration {
    String getPromotionImagePrefix();

    String getOfferImagePrefix();

    String getFoodImagePrefix();
}
