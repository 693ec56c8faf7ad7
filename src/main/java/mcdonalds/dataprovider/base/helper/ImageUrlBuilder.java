/*
 * Contract for turning a base URL, an image key and a pixel size into a download URL; the second
 * form also receives an image type.
 */
package mcdonalds.dataprovider.base.helper;

import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ImageUrlsConfigurationDataProvider;

public interface ImageUrlBuilder {
    String constructImageDownloadUrl(String baseUrl, String imageUrl, int width, int height);

    String constructImageDownloadUrl(String baseUrl, String imageUrl, int width, int height, ImageUrlsConfigurationDataProvider.ImageType imageType);
}
