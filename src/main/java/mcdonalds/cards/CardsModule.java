/*
 * Registers the navigation routes that open the cards screen: the fixed /Cards path, the
 * configured promotions URL, and a cards link under the internal link scheme. The internal link
 * can instead forward to another in-app URL or open a browser, depending on its query parameters.
 * The constructor reads its configuration through the context, which must be a
 * McdonaldsDataProvider.
 */
package mcdonalds.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;

public class CardsModule extends ModuleBase {
    private Context mContext;
    public CardsModule(Context context) {
        super();
        mContext = context;

        Log.d("ModuleManager", "CardsModule Instantiated");
        registerNavigation("/Cards", new CardNavigation());

        McdonaldsConfiguration.Url oldUrl =
                ((McdonaldsDataProvider)mContext).getConfiguration().getUrl("APP_URL_PROMOTIONS");
        registerNavigation(oldUrl.toString(), new CardNavigation());


        McdonaldsConfiguration.Url internalLinkScheme =
                ((McdonaldsDataProvider)mContext).getConfiguration().getUrl("APP_URL_INTERNAL_LINK_SCHEME");
        // Internal links match the configured scheme prefix followed by "cards".
        registerNavigation(internalLinkScheme.toString()+"cards", new CardInternalSchemeNavigation());
    }

    private class CardNavigation implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            return (new NavPoint(new CardsFragment()));
        }
    }

    // Handles internal links with an "openInApp" or "openInBrowser" query parameter
    private class CardInternalSchemeNavigation implements Module.NavigationMatchCallback {

        @Override
        public NavPoint onMatch(String s) {
            NavPoint navPoint = null;

            Uri uri = Uri.parse(s);

            String openInAppUrl = uri.getQueryParameter("openInApp");
            String scheme = null;
            if( openInAppUrl != null && !openInAppUrl.equals("")) {
                scheme = Uri.parse(openInAppUrl).getScheme();

                McdonaldsConfiguration.Url url =
                        ((McdonaldsDataProvider)mContext).getConfiguration().getUrl("APP_URL_INTERNAL_LINK_SCHEME");

                if(scheme == null || !scheme.equals(Uri.parse(url.toString()).getScheme())) {
                    if(scheme != null) {
                        openInAppUrl = url.toString()+"webapp?webAppUrl="+Uri.encode(openInAppUrl);
                    } else {
                        openInAppUrl = url.toString()+"webapp?webAppUrl="+Uri.encode("http://"+openInAppUrl);
                    }
                }

                // The result is whatever route the module manager maps the rewritten URL to.
                navPoint = ModuleManager.getManager().mapUrl(openInAppUrl);
            } else {
                String openInBrowserUrl = uri.getQueryParameter("openInBrowser");
                if( openInBrowserUrl != null && !openInBrowserUrl.equals("")) {
                    scheme = Uri.parse(openInBrowserUrl).getScheme();

                    if(scheme == null || scheme.equals("")) {
                        openInBrowserUrl = "http://"+openInBrowserUrl;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openInBrowserUrl));
                    navPoint = new NavPoint(intent);
                } else {
                    // Without either parameter, the link opens the cards screen.
                    navPoint = new NavPoint(new CardsFragment());
                }
            }

            return navPoint;
        }
    }
}
