package mcdonalds.dataprovider;

import mcdonalds.basic.McdonaldsApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.dataprovider.feature.venues.GoogleDataProvider;
import mcdonalds.dataprovider.request.exait.base.ExaitSignature;
import mcdonalds.model.google.Directions;
import mcdonalds.model.google.Place;
import mcdonalds.model.google.Vicinity;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.model.restaurant.RestaurantsAndFilters;
import mcdonalds.model.version.VersionCheck;

/**
 * The venues and Google providers as the configuration builds them, against the backend and maps
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class VenuesDataProviderTest {

    private final McdonaldsApplication app = (McdonaldsApplication) RuntimeEnvironment.getApplication();
    private final GoogleDataProvider google = app.getGoogleDataProvider();
    private final LatLng station = new LatLng(60.1709, 24.9413);

    @Test
    public void restaurantsComeFromTheNetworkThenFromTheSavedCopyWhenRefused() throws Exception {
        Answer<RestaurantsAndFilters> answer = new Answer<RestaurantsAndFilters>();
        app.getVenuesDataProvider().getRestaurants(this, answer);
        Restaurant[] restaurants = answer.await().getRestaurants();
        assertEquals(11, restaurants.length);
        assertEquals("Burger Chain Kamppi", restaurants[0].getName());
        assertEquals(60.16921, restaurants[0].getLatitude(), 1e-9);
        assertTrue(restaurants[1].is24Hours());
        assertEquals(5, answer.result.getFilters().length);

        // Signed with a wrong secret, requests are refused: the restaurants come from the saved copy
        ExaitSignature.setKeys("<TROMB_APP_KEY>", "wrong secret");
        Answer<VersionCheck> refused = new Answer<VersionCheck>();
        app.getConfigurationDataProvider().versionCheck(25, this, refused);
        assertEquals(401, refused.awaitFail().getResponse().getStatusCode());
        Answer<RestaurantsAndFilters> saved = new Answer<RestaurantsAndFilters>();
        app.getVenuesDataProvider().getRestaurants(this, saved);
        assertEquals(11, saved.await().getRestaurants().length);
    }

    @Test
    public void directionsRunBetweenTheTwoPoints() throws Exception {
        LatLng kamppi = new LatLng(60.16921, 24.93224);
        Answer<Directions> answer = new Answer<Directions>();
        google.getDirections(station, kamppi, this, answer);
        List<LatLng> route = answer.await().route;
        assertEquals(station.latitude, route.get(0).latitude, 1e-5);
        assertEquals(station.longitude, route.get(0).longitude, 1e-5);
        assertEquals(kamppi.latitude, route.get(route.size() - 1).latitude, 1e-5);
        assertEquals(kamppi.longitude, route.get(route.size() - 1).longitude, 1e-5);
        assertEquals("Karttatiedot ©2025", answer.result.copyrightText);
        assertEquals("", answer.result.warningText);
    }

    @Test
    public void placesAndVicinitiesAreFoundAmongTheRestaurants() throws Exception {
        Answer<List<Place>> places = new Answer<List<Place>>();
        google.searchPlaces("Espoo", this, places);
        assertEquals("Espoo, Suomi", places.await().get(0).getAddress());
        assertEquals("Leppävaarankatu 3, 02600 Espoo, Suomi", places.result.get(1).getAddress());
        assertEquals(60.21913, places.result.get(1).getLatLng().latitude, 1e-9);

        Answer<List<Vicinity>> vicinities = new Answer<List<Vicinity>>();
        google.searchVicinity(station, this, vicinities);
        assertEquals(Arrays.asList("Burger Chain Rautatientori", "Kaivokatu 8, Helsinki"),
                Arrays.asList(vicinities.await().get(0).getName(), vicinities.result.get(0).getVicinity()));

        Answer<List<Place>> nothing = new Answer<List<Place>>();
        google.searchPlaces("Rovaniemi", this, nothing);
        assertTrue(nothing.await().isEmpty());
    }
}
