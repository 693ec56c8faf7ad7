package mcdonalds.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.SearchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import mcdonalds.basic.Launcher;
import mcdonalds.model.google.Place;
import mcdonalds.restaurants.activity.RestaurantDetailsActivity;
import mcdonalds.restaurants.search.SearchActivity;

/**
 * Search in the finder: the search view's query goes to SearchActivity, which geocodes it, and the
 * finder shows the restaurant closest to the place found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class RestaurantSearchTest {

    @After
    public void leave() {
        Finder.closeAll();
    }

    @Test
    public void searchViewQueryShowsTheRestaurantClosestToThePlaceFound() {
        Launcher.deviceAt(60.1712, 24.9414);
        Finder finder = Finder.open("/Restaurants");
        SearchView searchView = (SearchView) finder.activity.getActionBarToolbar().getMenu()
                .findItem(R.id.action_search).getActionView();

        // A place that geocoding does not know: the finder stays as it was
        searchView.setQuery("Turku", true);
        search(finder.activity);
        assertNull(finder.detail());

        // Vantaa: its one restaurant, Tikkurila, is the closest to it
        searchView.setQuery("Vantaa", true);
        Intent result = search(finder.activity);
        assertEquals("Vantaa, Suomi", ((Place) result.getParcelableExtra("PLACE_EXTRAS")).getAddress());
        Launcher.waitUntil("the detail panel", () -> finder.detail() != null);
        assertEquals("Burger Chain Tikkurila", Finder.text(finder.detail(), R.id.restaurant_title));
        assertEquals(60.29271, finder.map().getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void searchIntentOpensTheFinderAtTheRestaurantFound() {
        Launcher.deviceAt(60.1712, 24.9414);
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Hämeentie")
                .setClassName(org.robolectric.RuntimeEnvironment.getApplication(), RestaurantDetailsActivity.class.getName());
        RestaurantDetailsActivity activity = Finder.start(search);
        Launcher.waitUntil("the search to start", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        search(activity);
        Finder finder = Finder.of(activity);
        Launcher.waitUntil("the detail panel", () -> finder.detail() != null);
        assertEquals("Burger Chain Hakaniemi", Finder.text(finder.detail(), R.id.restaurant_title));
    }

    /** Runs the SearchActivity that the activity started and hands its result back; returns it. */
    private static Intent search(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        Launcher.waitUntil("the search", search::isFinishing);
        shadowOf(activity).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadowOf(search).getResultIntent();
    }
}
