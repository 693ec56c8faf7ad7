package mcdonalds.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import mcdonalds.cards.CardsFragment;
import mcdonalds.core.lib.tagmanager.ContainerHolderSingleton;
import mcdonalds.core.module.ModuleManager;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /** Every test starts a new McdonaldsApplication in this process: statics must not stop it. */
    @Test
    public void applicationStartsWithLocaleConfigurationProvidersModulesAndTagManager() {
        McdonaldsApplication app = Launcher.app();
        ShadowLooper.idleMainLooper();

        assertEquals(new Locale("fi", "FI"), Locale.getDefault());
        assertEquals("fi", app.getResources().getConfiguration().locale.getLanguage());

        assertEquals("https://apps.burgerchain.example/fi/app/news/", app.getConfiguration().getUrl("APP_URL_PROMOTIONS").toString());
        assertNotNull(app.getConfigurationDataProvider());
        assertNotNull(app.getConsumerDataProvider());
        assertNotNull(app.getVenuesDataProvider());
        assertNotNull(app.getOffersDataProvider());
        assertNotNull(app.getGoogleDataProvider());
        assertNotNull(app.getCampaignDataProvider());
        assertNotNull(app.getBackendConfiguration());
        assertNotNull(app.getConfiguration().getTracker());

        // The module classes of res/xml/module_*.xml, holding this application
        ModuleManager modules = ModuleManager.getManager();
        assertTrue(modules.mapUrl("https://apps.burgerchain.example/fi/app/news/").getFragment() instanceof CardsFragment);
        assertTrue(modules.mapUrl("/Cards").getFragment() instanceof CardsFragment);
        Intent store = modules.mapUrl("https://apps.burgerchain.example/fi/app/external/?appId=example.other").getIntent();
        assertEquals("market://details?id=example.other", store.getDataString());
        assertNull(modules.mapUrl("https://apps.burgerchain.example/fi/app/external/"));

        assertTrue(ContainerHolderSingleton.getContainerHolder().getStatus().isSuccess());
    }
}
