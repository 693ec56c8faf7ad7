package mcdonalds.dataprovider;

import mcdonalds.basic.McdonaldsApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.dataprovider.request.exait.base.ExaitSignature;
import mcdonalds.model.appmenu.AppMenuItem;
import mcdonalds.model.appmenu.AppMenuItemSection;
import mcdonalds.model.version.VersionCheck;

/**
 * The configuration data provider as the configuration builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationDataProviderTest {

    private final McdonaldsApplication app = (McdonaldsApplication) RuntimeEnvironment.getApplication();
    private final ConfigurationDataProvider provider = app.getConfigurationDataProvider();

    @Test
    public void appMenuComesAsSectionsEachFollowedByItsItems() throws Exception {
        Answer<List<AppMenuItem>> menu = new Answer<List<AppMenuItem>>();
        provider.getAppMenuFeed(null, this, menu);
        List<AppMenuItem> items = menu.await();
        assertTrue(items.get(0) instanceof AppMenuItemSection);
        assertEquals("Ajankohtaista", items.get(0).getTitle());
        assertEquals("Kesäkampanja", items.get(1).getTitle());
        assertTrue(items.get(1).isItem());
        assertTrue(items.get(4).isSection());
        assertEquals(11, items.size());

        // A refused request (here a wrong signature) delivers the copy saved from the last answer
        ExaitSignature.setKeys("<TROMB_APP_KEY>", "wrong secret");
        Answer<List<AppMenuItem>> saved = new Answer<List<AppMenuItem>>();
        provider.getAppMenuFeed(null, this, saved);
        assertEquals(11, saved.await().size());
    }

    @Test
    public void versionCheckAnswersAndIsCancelledByTheCallersTag() throws Exception {
        Answer<VersionCheck> version = new Answer<VersionCheck>();
        provider.versionCheck(25, this, version);
        assertEquals(25, version.await().getVersion());
        assertTrue(version.result.isMustUpdate());
        assertEquals("Päivitä", version.result.getButtonTitle());

        Answer<VersionCheck> cancelled = new Answer<VersionCheck>();
        Object caller = new Object();
        provider.versionCheck(25, caller, cancelled);
        provider.cancelRequests(caller);
        // Long enough for the answer to come, were the request not cancelled
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertFalse(cancelled.done);
    }
}
