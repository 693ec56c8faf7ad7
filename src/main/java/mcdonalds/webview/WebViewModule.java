package mcdonalds.webview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.webview.activity.CampaignActivity;

public class WebViewModule extends ModuleBase {
    private Context mContext;
    public WebViewModule(Context context) {
        super();
        mContext = context;

        Log.d("ModuleManager", "WebViewModule Instantiated");
        McdonaldsConfiguration.Url oldUrl =
                ((McdonaldsDataProvider)mContext).getConfiguration().getUrl("APP_URL_CAMPAIGN");
        registerNavigation(oldUrl.toString(), new CampaignNavigation());

        McdonaldsConfiguration.Url internalLinkScheme =
                ((McdonaldsDataProvider)mContext).getConfiguration().getUrl("APP_URL_INTERNAL_LINK_SCHEME");
        registerNavigation(internalLinkScheme.toString()+"webapp", new CampaignNavigation());
    }

    private class CampaignNavigation implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            Intent intent = new Intent(mContext, CampaignActivity.class);
            intent.putExtra("ACTIVITY_URL", url);
            return (new NavPoint(intent));
        }
    }
}
