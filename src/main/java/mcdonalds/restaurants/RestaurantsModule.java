package mcdonalds.restaurants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.restaurants.activity.RestaurantDetailsActivity;

/**
 * Opens the restaurant finder for "/Restaurants" and the configured map url, and the finder
 * showing one restaurant for "/Restaurants/<rid>".
 */
public class RestaurantsModule extends ModuleBase {
    private Context mContext;

    public RestaurantsModule(Context context) {
        mContext = context;

        Log.d("ModuleManager", "RestaurantsModule Instantiated");
        registerNavigation("/Restaurants", new RestaurantsNavigation());
        registerNavigation("/Restaurants/*", new RestaurantsNavigation());
        registerNavigation(((McdonaldsDataProvider) mContext).getConfiguration().getUrl("APP_URL_MAP").toString(),
                new RestaurantsNavigation());
    }

    private class RestaurantsNavigation implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            Uri uri = Uri.parse(url);
            // The rid of "/Restaurants/<rid>"; null for the finder alone
            String restaurantId = null;
            if (uri.getPathSegments().size() == 2 && "Restaurants".equals(uri.getPathSegments().get(0))) {
                restaurantId = uri.getLastPathSegment();
            }
            Intent intent = new Intent(mContext, RestaurantDetailsActivity.class);
            // The activity shows the finder once the restaurants are loaded when this extra is
            // there, with or without an id.
            intent.putExtra(RestaurantDetailsActivity.INTENT_KEY_RESTAURANT_ITEM_ID, restaurantId);
            return new NavPoint(intent);
        }
    }
}
