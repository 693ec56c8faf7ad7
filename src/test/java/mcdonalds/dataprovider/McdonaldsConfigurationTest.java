package mcdonalds.dataprovider;

import mcdonalds.basic.McdonaldsApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;

/**
 * The rules of the configuration the providers rest on: URLs with their arguments, and keys that
 * are not configured.
 */
@RunWith(RobolectricTestRunner.class)
public class McdonaldsConfigurationTest {

    private final McdonaldsApplication app = (McdonaldsApplication) RuntimeEnvironment.getApplication();
    private final McdonaldsConfiguration configuration = app.getConfiguration();

    @Test
    public void argumentsAreAppendedInOrderEncodedAndWithoutNulls() {
        McdonaldsConfiguration.Url url = configuration.getUrl("URL_APP_MENU");
        assertEquals("exait", url.getProvider());
        McdonaldsConfiguration.ArgBuilder args = url.getArgBuilder()
                .setArg("id", "first").setArg("email", "anna b@example.fi").setArg("none", null).setArg("id", "ä&1");
        assertEquals("https://apps.burgerchain.example/fi/api/appmenu.json?id=%C3%A4%261&email=anna+b%40example.fi", args.toString());
        // The Url itself is unchanged, and each builder starts empty
        assertEquals("https://apps.burgerchain.example/fi/api/appmenu.json", url.toString());
        assertEquals("https://apps.burgerchain.example/fi/api/appmenu.json?os=android", url.getArgBuilder().setArg("os", "android").toString());
        // A URL ending in "?" takes the arguments directly
        assertEquals("http://maps.googleapis.com/maps/api/staticmap?size=64x32&zoom=14",
                configuration.getUrl("URL_GOOGLE_MAPS_IMAGES").getArgBuilder().setArg("size", "64x32").setArg("zoom", "14").toString());
    }

    @Test
    public void missingKeysThrowUncheckedPastServiceExceptionCatches() {
        try {
            configuration.getKey("NO_SUCH_KEY");
            fail();
        } catch (MissingDataException expected) {
        }
        // The campaign URLs are not configured: the call fails before anything is queued
        try {
            app.getCampaignDataProvider().campaignTap(5000, "user", "60.17", "24.94", 1.5f, this, new Answer<>());
            fail();
        } catch (ServiceException e) {
            fail("caught as ServiceException");
        } catch (MissingDataException expected) {
            assertEquals("Missing Url for key: URL_CAMPAIGN_TAP", expected.getMessage());
        }
    }
}
