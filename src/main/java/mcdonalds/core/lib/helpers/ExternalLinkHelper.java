/*
 * Turns an incoming deep link into one configured app URL. The link name is the URI path, or the
 * host when the path is empty, and it is matched by substring against a fixed list of keywords,
 * each of which selects a configuration key passed to configuration.getUrl. The first matching
 * keyword wins, and null is returned when none matches.
 */
package mcdonalds.core.lib.helpers;

import android.net.Uri;
import android.text.TextUtils;

import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;

/**
 * The Class  ExternalLinkHelper.
 *
 * Generate an app Url from a deep link or push call.
 *
 */

public class ExternalLinkHelper {

    public static final String EXTERNAL_DEEP_LINK_NAME_CAMPAIGN = "webapp";
    public static final String EXTERNAL_DEEP_LINK_NAME_SAGOAPPEN = "soundboard";
    public static final String EXTERNAL_DEEP_LINK_NAME_ABOUT_APP = "aboutapp";
    public static final String EXTERNAL_DEEP_LINK_NAME_ABOUT_MCDONALDS = "aboutmcd";
    public static final String EXTERNAL_DEEP_LINK_NAME_OFFERS = "offers";
    public static final String EXTERNAL_DEEP_LINK_NAME_NEWS = "news";
    public static final String EXTERNAL_DEEP_LINK_NAME_RESTAURANTS = "restaurants";
    public static final String EXTERNAL_DEEP_LINK_NAME_MAP = "map";
    public static final String EXTERNAL_DEEP_LINK_NAME_FOOD = "food";
    public static final String EXTERNAL_DEEP_LINK_NAME_MENUS = "menus";
    public static final String EXTERNAL_DEEP_LINK_NAME_CARDS = "cards";
    public static final String EXTERNAL_DEEP_LINK_NAME_QR = "qr";
    public static final String EXTERNAL_DEEP_LINK_NAME_ACTIVATE_OFFER = "activateoffer";
    public static final String EXTERNAL_DEEP_LINK_NAME_GUIDES = "guides";
    public static final String EXTERNAL_DEEP_LINK_NAME_LOGIN = "login";

    /**
     * Checks run top to bottom and use contains, so their order settles overlaps: a path such as
     * "/news/offers" contains both "news" and "offers" and yields APP_URL_PROMOTIONS because the
     * news check comes first.
     */
    public static McdonaldsConfiguration.Url getAppUrlFromDeepLinkUrl(Uri uri, McdonaldsConfiguration configuration) {

        McdonaldsConfiguration.Url appUrl = null;
        String deepLinkName=uri.getPath();

        if (TextUtils.isEmpty(deepLinkName)) {
            deepLinkName = uri.getHost();
        }

        // Map the deep link name to a configured app URL.
        if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_ABOUT_APP)) {
            appUrl=configuration.getUrl("APP_URL_ABOUT_APPLICATION");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_ABOUT_MCDONALDS)) {
            appUrl=configuration.getUrl("APP_URL_ABOUT_MCDONALDS");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_GUIDES) || deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_FOOD) ) {
            appUrl=configuration.getUrl("APP_URL_GUIDES");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_MAP) || deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_RESTAURANTS)) {
            appUrl=configuration.getUrl("APP_URL_MAP");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_MENUS)) {
            appUrl=configuration.getUrl("APP_URL_MENUS");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_NEWS)) {
            // The news and cards keywords both resolve to APP_URL_PROMOTIONS.
            appUrl=configuration.getUrl("APP_URL_PROMOTIONS");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_OFFERS)) {
            appUrl=configuration.getUrl("APP_URL_OFFERS");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_QR)) {
            appUrl=configuration.getUrl("APP_URL_QR");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_SAGOAPPEN)) {
            appUrl=configuration.getUrl("APP_URL_SOUNDBOARD");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_CAMPAIGN)) {
            appUrl=configuration.getUrl("APP_URL_CAMPAIGN");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_ACTIVATE_OFFER)) {
            // Unlike the other keys this one has no APP_ prefix; it is passed to getUrl exactly as
            // written.
            appUrl=configuration.getUrl("URL_ACTIVATE_OFFER");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_LOGIN)) {
            appUrl=configuration.getUrl("APP_URL_LOGIN_OR_SETTINGS");
        } else if (deepLinkName.contains(EXTERNAL_DEEP_LINK_NAME_CARDS)) {
            appUrl=configuration.getUrl("APP_URL_PROMOTIONS");
        }

        // Null means no keyword matched, and callers need to handle that case.
        return appUrl;
    }

}
