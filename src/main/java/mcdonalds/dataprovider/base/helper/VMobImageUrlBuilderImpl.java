/*
 * Builds image download URLs with the size in the path and the image key as the path query: base
 * B, a.png, 200 by 100 gives Bxy/200/100/?path=a.png.
 */
package mcdonalds.dataprovider.base.helper;

import android.util.Log;

import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ImageUrlsConfigurationDataProvider;

public class VMobImageUrlBuilderImpl implements ImageUrlBuilder {

    @Override
    public String constructImageDownloadUrl(String baseUrl, String imageUrl, int width, int height) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl).append("xy/").append(width).append("/").append(height)
                .append("/?path=").append(imageUrl);

        Log.e("images", "string: " + urlBuilder.toString());

        return urlBuilder.toString();
    }

    /**
     * The image type is ignored; the four-argument form builds the whole URL.
     */
    @Override
    public String constructImageDownloadUrl(String baseUrl, String imageUrl, int width, int height, ImageUrlsConfigurationDataProvider.ImageType imageType) {
        return constructImageDownloadUrl(baseUrl, imageUrl, width, height);
    }

}
