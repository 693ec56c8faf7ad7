package mcdonalds.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mcdonalds.basic.Launcher;
import mcdonalds.dataprovider.base.component.PreferenceHelper;
import mcdonalds.model.restaurant.Restaurant;

/**
 * The finder's filter dialog: the features of the feed, open now and favourites; the map and the
 * list show only what passes every filter that is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class RestaurantFilterTest {

    @After
    public void leave() {
        Finder.closeAll();
    }

    @Test
    public void filtersOnLeaveOnlyThePassingRestaurantsOnMapAndList() {
        Launcher.deviceAt(60.1712, 24.9414);
        Finder finder = Finder.open("/Restaurants");

        View mapTab = finder.mapTab();
        mapTab.findViewById(R.id.restaurant_filter_button).performClick();
        Launcher.waitUntil("the filter dialog", () -> finder.activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) finder.activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ListView filters = (ListView) dialog.findViewById(R.id.filter_list_view);
        ListAdapter adapter = filters.getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(Finder.text(adapter.getView(i, null, filters), R.id.restaurant_filter_text));
        }
        assertEquals(Arrays.asList("Suosikit", "Auki nyt", "Aamiainen", "Autokaista", "Kahvila", "Lasten leikkipaikka", "WLAN"), names);

        // Drive-through and breakfast, both on
        adapter.getView(3, null, filters).performClick();
        adapter.getView(2, null, filters).performClick();
        assertTrue(PreferenceHelper.getBoolean("mcdonaldslib_preferences_filters", "Autokaista", false));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Pasila, Malmi and Tikkurila have both: their pins stay, the others are shown filtered out
        List<String> passing = new ArrayList<String>();
        for (Marker marker : finder.map().getMarkers()) {
            if (marker.getIcon().getResourceId() != R.drawable.restaurant_pin_filtered) {
                passing.add(marker.getSnippet());
            }
        }
        assertEquals(Arrays.asList("106", "108", "111"), passing);
        assertEquals("Aamiainen, Autokaista", Finder.text(mapTab, R.id.restaurant_filter_indicator));
        finder.selectTab(1);
        ListAdapter list = finder.list().getAdapter();
        assertEquals(3, list.getCount());
        assertEquals("106", ((Restaurant) list.getItem(0)).getRid());

        // The clear button of the list's filter bar turns them off
        ((View) finder.list().getParent()).findViewById(R.id.restaurant_filter_clear_button).performClick();
        assertEquals(11, finder.list().getAdapter().getCount());
        assertEquals(0, countFiltered(finder));
    }

    private static int countFiltered(Finder finder) {
        int filtered = 0;
        for (Marker marker : finder.map().getMarkers()) {
            if (marker.getIcon().getResourceId() == R.drawable.restaurant_pin_filtered) {
                filtered++;
            }
        }
        return filtered;
    }
}
