package mcdonalds.restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mcdonalds.basic.Launcher;
import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.lib.service.location.LocationService;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.request.exait.base.ExaitSignature;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.activity.RestaurantDetailsActivity;

/**
 * The restaurant finder from its module url, with the stand-in servers and a location fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class RestaurantFinderTest {

    @After
    public void leave() {
        Finder.closeAll();
    }

    @Test
    public void finderShowsPinsAndListByDistanceAndATapShowsTheRestaurant() {
        // At the railway station: Rautatientori (rid 102) is 55 m away
        Launcher.deviceAt(60.1712, 24.9414);
        Finder finder = Finder.open("/Restaurants");

        // A pin per restaurant, at its place; the map is centred at the user
        Marker kamppi = null;
        for (Marker marker : finder.map().getMarkers()) {
            if (marker.getSnippet().equals("101")) {
                kamppi = marker;
            }
        }
        assertEquals(60.16921, kamppi.getPosition().latitude, 1e-9);
        assertEquals(60.1712, finder.map().getCameraPosition().target.latitude, 1e-9);

        // The list: every restaurant with its distance from the user
        finder.selectTab(1);
        ListView list = finder.list();
        ListAdapter adapter = list.getAdapter();
        assertEquals(11, adapter.getCount());
        int station = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Restaurant) adapter.getItem(i)).getRid().equals("102")) {
                station = i;
            }
        }
        View row = adapter.getView(station, null, list);
        assertEquals("Burger Chain Rautatientori", Finder.text(row, R.id.restaurant_title));
        assertEquals("Kaivokatu 8", Finder.text(row, R.id.restaurant_address));
        assertEquals("00100 Helsinki", Finder.text(row, R.id.restaurant_details_adress_zip));
        assertEquals("55 m", Finder.text(row, R.id.restaurant_distance));
        assertEquals(View.VISIBLE, row.findViewById(R.id.restaurant_distance).getVisibility());

        // A tap on the row shows the map with the restaurant in the detail panel
        assertNull(finder.detail());
        list.performItemClick(row, station, 0);
        Launcher.waitUntil("the detail panel", () -> finder.detail() != null);
        assertEquals("Burger Chain Rautatientori", Finder.text(finder.detail(), R.id.restaurant_title));
        assertEquals(60.17086, finder.map().getCameraPosition().target.latitude, 1e-9);

        // A tap on a pin shows its restaurant
        finder.map().performMapClick(kamppi.getPosition());
        Launcher.waitUntil("the pin's restaurant", () -> "Urho Kekkosen katu 1".equals(Finder.text(finder.detail(), R.id.restaurant_address)));
    }

    @Test
    public void withoutALocationTheFinderUsesTheConfiguredCentreAndHidesDistances() {
        Launcher.bindable(LocationService.class);
        Finder finder = Finder.open("/Restaurants/102");
        Launcher.waitUntil("the detail panel", () -> finder.detail() != null);
        assertEquals(View.GONE, finder.detail().findViewById(R.id.restaurant_distance).getVisibility());
        finder.detail().findViewById(R.id.btn_restaurant_navigation).performClick();
        assertEquals(finder.activity.getString(R.string.core_error_dialog_no_location), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(finder.activity).getNextStartedActivity());

        finder.selectTab(1);
        ListView list = finder.list();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.restaurant_distance).getVisibility());
        // The distances are measured from the configured centre
        assertEquals("281 m", ((Restaurant) list.getAdapter().getItem(1)).getDistance());
    }

    @Test
    public void aRefusedLoadShowsTheErrorDialogWhoseRetryLoadsAgain() {
        Launcher.deviceAt(60.1712, 24.9414);
        // Requests signed with a wrong secret are refused, and there is no saved copy yet
        ExaitSignature.setKeys("<TROMB_APP_KEY>", "wrong secret");
        // The configured map url (where the app's "map" and "restaurants" links lead) opens the finder
        String mapUrl = ((McdonaldsDataProvider) RuntimeEnvironment.getApplication()).getConfiguration().getUrl("APP_URL_MAP").toString();
        RestaurantDetailsActivity activity = Finder.start(ModuleManager.getManager().mapUrl(mapUrl).getIntent());
        Launcher.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof McdonaldsErrorDialog && ShadowDialog.getLatestDialog().isShowing());
        McdonaldsErrorDialog dialog = (McdonaldsErrorDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(mcdonalds.core.R.string.core_error_dialog_no_internet),
                ((TextView) dialog.findViewById(mcdonalds.core.R.id.error_message_text)).getText().toString());

        ExaitSignature.setKeys("<TROMB_APP_KEY>", "<TROMB_SECRET_KEY>");
        dialog.findViewById(mcdonalds.core.R.id.error_retry_button).performClick();
        Finder finder = Finder.of(activity);
        assertEquals(11, finder.map().getMarkers().size());
    }
}
