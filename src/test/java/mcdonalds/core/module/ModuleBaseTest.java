package mcdonalds.core.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleBaseTest {

    private final List<String> invoked = new ArrayList<String>();
    private final NavPoint home = new NavPoint(new Intent("home"));
    private final NavPoint login = new NavPoint(new Intent("login"));

    private ModuleBase module() {
        ModuleBase module = new ModuleBase();
        module.registerNavigation("https://apps.burgerchain.example/fi/app/news/", url -> home);
        module.registerNavigation("/Login", url -> login);
        module.registerNavigation("mcdonaldsfi://", url -> home);
        module.registerModuleInvoker("/BeaconCampaign/fulfill/*", (Context context, String url) -> invoked.add(url));
        return module;
    }

    @Test
    public void routesByAuthorityAndPathIgnoringSchemeAndQueryAnEmptyPathAsNopath() {
        ModuleBase module = module();
        assertSame(home, module.mapNavigationUrl("http://apps.burgerchain.example/fi/app/news/?x=1"));
        assertSame(login, module.mapNavigationUrl("/Login"));
        assertNull(module.mapNavigationUrl("/Login/more"));
        assertNull(module.mapNavigationUrl("https://other.example/fi/app/news/"));
        assertSame(home, module.mapNavigationUrl("mcdonaldsfi://"));
        assertNull(module.mapNavigationUrl("mcdonaldsfi://cards"));
    }

    @Test
    public void starMatchesOneSegmentOfAnInvoker() {
        ModuleBase module = module();
        module.invokeByUrl("/BeaconCampaign/fulfill/42");
        module.invokeByUrl("/BeaconCampaign/fulfill");
        module.invokeByUrl("/BeaconCampaign/fulfill/42/more");
        assertEquals(1, invoked.size());
        assertEquals("/BeaconCampaign/fulfill/42", invoked.get(0));
    }
}
