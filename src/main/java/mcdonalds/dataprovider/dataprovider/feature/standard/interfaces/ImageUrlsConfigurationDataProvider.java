/*
 * Declares how callers get image URLs for foods, promotions and offers at a requested width and
 * height.
 */
package mcdonalds.dataprovider.dataprovider.feature.standard.interfaces;

import mcdonalds.dataprovider.base.dataprovider.DataProvider;

public interface ImageUrlsConfigurationDataProvider extends DataProvider {
    enum ImageType {
        JPEG, PNG
    }

    String getFoodImageUrl(String foodId, int width, int height);

    String getPromotionImageUrl(String promotionId, int width, int height);

    /**
     * Only this offer overload lets the caller choose JPEG or PNG; the other overload leaves the
     * format to the implementation.
     */
    String getOfferImageUrl(String promotionId, int width, int height, ImageType imageType);

    String getOfferImageUrl(String identifier, int width, int height);
}
