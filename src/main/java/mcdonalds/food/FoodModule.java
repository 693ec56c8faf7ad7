package mcdonalds.food;

import android.content.Context;
import android.util.Log;

import mcdonalds.core.module.Module;
import mcdonalds.core.module.ModuleBase;
import mcdonalds.core.module.NavPoint;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.food.fragment.FoodStartFragment;

/**
 * The food menu and allergen guide: the menus and guides URLs (the app menu's food item and the
 * "food"/"guides" deep links) show FoodStartFragment.
 */
public class FoodModule extends ModuleBase {
    private Context mContext;
    public FoodModule(Context context) {
        super();
        mContext = context;

        Log.d("ModuleManager", "FoodModule Instantiated");
        McdonaldsConfiguration configuration = ((McdonaldsDataProvider) mContext).getConfiguration();
        registerNavigation(configuration.getUrl("APP_URL_MENUS").toString(), new FoodNavigation());
        registerNavigation(configuration.getUrl("APP_URL_GUIDES").toString(), new FoodNavigation());
    }

    private class FoodNavigation implements Module.NavigationMatchCallback {
        @Override
        public NavPoint onMatch(String url) {
            return (new NavPoint(new FoodStartFragment()));
        }
    }
}
