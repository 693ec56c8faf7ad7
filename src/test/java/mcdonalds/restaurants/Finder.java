package mcdonalds.restaurants;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.basic.Launcher;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.restaurants.activity.RestaurantDetailsActivity;
import mcdonalds.restaurants.detail.RestaurantDetailViewFragment;
import mcdonalds.restaurants.favourite.McDonaldsRestaurantsFavouritesFragment;
import mcdonalds.restaurants.list.McDonaldsRestaurantsListFragment;
import mcdonalds.restaurants.map.fragment.McDonaldsRestaurantsMapFragment;

/**
 * The restaurant finder as the user sees it: opened by a module url, with its tabs, map, lists and
 * detail panel.
 */
public class Finder {

    private static final List<ActivityController<RestaurantDetailsActivity>> STARTED = new ArrayList<>();

    public final RestaurantDetailsActivity activity;

    private Finder(RestaurantDetailsActivity activity) {
        this.activity = activity;
    }

    /** Opens the screen that the module url leads to, and waits until the map has its pins. */
    public static Finder open(String url) {
        return open(ModuleManager.getManager().mapUrl(url).getIntent());
    }

    /** Opens the screen that the intent starts, and waits until the map has its pins. */
    public static Finder open(Intent intent) {
        return of(start(intent));
    }

    /** Starts the finder's activity with the intent. */
    public static RestaurantDetailsActivity start(Intent intent) {
        ActivityController<RestaurantDetailsActivity> controller = Robolectric.buildActivity(RestaurantDetailsActivity.class, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** The user leaves the finders started: Android destroys them (and the finder its shared state). */
    public static void closeAll() {
        for (ActivityController<RestaurantDetailsActivity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The finder that the activity shows, once the map has its pins. */
    public static Finder of(RestaurantDetailsActivity activity) {
        final Finder finder = new Finder(activity);
        Launcher.waitUntil("the pins", () -> finder.restaurants() != null && finder.map().getMarkers().size() == 11);
        return finder;
    }

    public RestaurantsFragment restaurants() {
        return (RestaurantsFragment) activity.getSupportFragmentManager().findFragmentById(mcdonalds.core.R.id.content_frame);
    }

    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : restaurants().getChildFragmentManager().getFragments()) {
            if (fragment != null && fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The view of the map tab: the map and its filter bar. */
    public View mapTab() {
        return tab(McDonaldsRestaurantsMapFragment.class).getView();
    }

    public GoogleMap map() {
        McDonaldsRestaurantsMapFragment map = tab(McDonaldsRestaurantsMapFragment.class);
        return map == null || map.getView() == null ? null : ((MapView) map.getView().findViewById(R.id.map_view)).getMap();
    }

    public ListView list() {
        return tab(McDonaldsRestaurantsListFragment.class).getListView();
    }

    public ListView favourites() {
        return tab(McDonaldsRestaurantsFavouritesFragment.class).getListView();
    }

    public void selectTab(int index) {
        ((TabHost) restaurants().getView().findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The detail panel's view, or null while it is hidden. */
    public View detail() {
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag(RestaurantDetailViewFragment.class.toString());
        return detail == null || detail.isHidden() ? null : detail.getView();
    }

    public static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }
}
