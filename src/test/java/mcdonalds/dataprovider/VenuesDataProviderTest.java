package mcdonalds.dataprovider;

import mcdonalds.basic.McdonaldsApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mcdonalds.dataprovider.request.exait.base.ExaitSignature;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.model.restaurant.RestaurantsAndFilters;
import mcdonalds.model.version.VersionCheck;

/**
 * The venues provider as the configuration builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VenuesDataProviderTest {

    private final McdonaldsApplication app = (McdonaldsApplication) RuntimeEnvironment.getApplication();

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
}
