/*
 * Builds image download URLs by adding a query string to the base URL: base B, key a.png, 200 by
 * 100 gives B?key=a.png&width=200&height=100&os=android.
 */
package mcdonalds.dataprovider.base.helper;

import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ImageUrlsConfigurationDataProvider;

public class ExpressImageUrlBuilderImpl implements ImageUrlBuilder {

    @Override
    public String constructImageDownloadUrl(String baseUrl, String imageUrl, int width, int height) {
        StringBuilder urlBuilder = new StringBuilder();
        // The base URL must carry no query of its own, since ?key= is appended straight after it.
        urlBuilder.append(baseUrl).append("?key=").append(imageUrl)
                .append("&width=").append(width).append("&height=").append(height).append("&os=android");

        /*
        * key=(imageUrlKey)
        * &width=(imageWidth)
        * &height=(imageHeight)
        * &os=android
        */

        return urlBuilder.toString();
    }

    /**
     * Delegates to the four-argument form, so the image type never changes the URL.
     */
    @Override
    public String constructImageDownloadUrl(String baseUrl, String imageUrl, int width, int height, ImageUrlsConfigurationDataProvider.ImageType imageType) {
        return constructImageDownloadUrl(baseUrl, imageUrl, width, height);
    }
}
