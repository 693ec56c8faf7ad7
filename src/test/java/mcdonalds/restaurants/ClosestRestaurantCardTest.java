package mcdonalds.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.restaurants.activity.RestaurantDetailsActivity;

/**
 * The home feed's closest-restaurant card, from the launcher with the stand-in servers and a
 * location fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ClosestRestaurantCardTest {

    @After
    public void leave() {
        Backend.reconnect();
        Finder.closeAll();
    }

    @Test
    public void cardShowsTheRouteToTheClosestRestaurantAndATapOpensIt() {
        // By Tapiola's centre: Burger Chain Tapiola (rid 110) is the closest
        Launcher.deviceAt(60.1760, 24.8080);
        McdonaldsHomeActivity home = Robolectric.buildActivity(McdonaldsHomeActivity.class, Launcher.launchIntent()).setup().get();
        // The card comes with the feed, then its map loads the route
        Launcher.waitUntil("the card's map", () -> Launcher.find(home.getWindow().getDecorView(), MapView.class) != null);
        final GoogleMap map = Launcher.find(home.getWindow().getDecorView(), MapView.class).getMap();
        Launcher.waitUntil("the route", () -> !map.getPolylines().isEmpty());

        Marker marker = map.getMarkers().get(0);
        assertEquals("110", marker.getSnippet());
        assertEquals(new LatLng(60.17524, 24.80572), marker.getPosition());
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        assertEquals(60.1760, route.get(0).latitude, 1e-5);
        assertEquals(24.80572, route.get(route.size() - 1).longitude, 1e-5);
        View card = (View) Launcher.find(home.getWindow().getDecorView(), MapView.class).getParent();
        assertEquals("Karttatiedot ©2025", ((TextView) card.findViewById(mcdonalds.cards.R.id.carditem_restaurant_copyright)).getText().toString());

        // A tap on the map, or on its pin, opens the finder at that restaurant
        map.performMapClick(new LatLng(60.18, 24.81));
        Launcher.waitUntil("the finder to start", () -> shadowOf(home).getNextStartedActivity() != null);
        map.performMapClick(marker.getPosition());
        Launcher.waitUntil("the finder to start", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("110", started.getStringExtra(RestaurantDetailsActivity.INTENT_KEY_RESTAURANT_ITEM_ID));
        Finder finder = Finder.open(started);
        Launcher.waitUntil("the detail panel", () -> finder.detail() != null);
        assertEquals("Burger Chain Tapiola", Finder.text(finder.detail(), R.id.restaurant_title));
    }

    @Test
    public void aFeedWithNoRestaurantLeavesTheCardWithoutARoute() {
        // Offline, the feed the app saved last is empty
        String feed = Launcher.app().getConfiguration().getUrl("URL_RESTAURANTS").toString();
        new ResponseSaver(Launcher.app(), feed).saveResponse("{\"guide\": {\"restaurants\": []}}");
        boolean[] asked = new boolean[1];
        Backend.cutOff(uri -> {
            boolean isFeed = uri.getPath().endsWith("/restaurants.json");
            asked[0] |= isFeed;
            return isFeed;
        });
        Launcher.deviceAt(60.1760, 24.8080);
        McdonaldsHomeActivity home = Robolectric.buildActivity(McdonaldsHomeActivity.class, Launcher.launchIntent()).setup().get();
        Launcher.waitUntil("the card's map", () -> Launcher.find(home.getWindow().getDecorView(), MapView.class) != null);
        Launcher.waitUntil("the feed", () -> asked[0]);
        Launcher.waitForAnswers();

        assertTrue(Launcher.find(home.getWindow().getDecorView(), MapView.class).getMap().getMarkers().isEmpty());
    }
}
