package mcdonalds.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;

public class CoreModule extends ModuleBase {

    private Context mContext;

    public CoreModule(final Context context) {

        mContext = context;

        Log.d("ModuleManager", "CoreModule Instantiated");

        // The context must be the application object implementing McdonaldsDataProvider. Links
        // matching the configured external-app URL are routed to ExternalNavigation.
        String externalAppUrl = ((McdonaldsDataProvider) context).getConfiguration().getUrl("APP_URL_EXTERNAL_APP").toString();

        // Match external app links and launch or download them
        registerNavigation(externalAppUrl, new ExternalNavigation());

    }

    private class ExternalNavigation implements Module.NavigationMatchCallback {

        @Override
        public NavPoint onMatch(String url) {

            Uri uri = Uri.parse(url);

            String appId = uri.getQueryParameter("appId");
            String marketId = uri.getQueryParameter("marketId");

            if (appId != null) {

                // Check if the package is installed
                PackageManager pm = mContext.getPackageManager();
                // An app counts as installed only when a package name equals appId exactly. It is
                // then launched directly instead of opening the store, if it has a launch intent.
                for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                    if (info.packageName.equals(appId)) {
                        Intent intent = pm.getLaunchIntentForPackage(appId);
                        if (intent != null) {
                            return new NavPoint(intent);
                        }
                    }
                }

                // Open the package in the store
                if (marketId == null) {
                    marketId = appId;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + marketId));
                return new NavPoint(intent);

            }

            // If appId is not specified, nothing happens
            return null;
        }
    }
}
