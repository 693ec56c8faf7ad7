package mcdonalds.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import mcdonalds.account.login.activity.LoginActivity;
import mcdonalds.account.settings.activity.UserPreferenceActivity;
import mcdonalds.cards.CardsFragment;
import mcdonalds.core.R;
import mcdonalds.core.appmenu.AppMenuAdapter;
import mcdonalds.core.start.activity.HomeWrapperActivity;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.food.service.FoodService;
import mcdonalds.restaurants.activity.RestaurantDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static final String APP = "https://apps.burgerchain.example/fi/app/";

    private McdonaldsHomeActivity home;
    private AppMenuAdapter menu;

    private void startHome(Intent intent) {
        home = Launcher.start(intent);
        menu = Launcher.menu(home);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void launcherShowsToolbarDrawerMenuOfLocalFileAndFeedAndHomeCards() {
        startHome(Launcher.launchIntent());

        assertEquals("Valikko", ((Toolbar) home.findViewById(R.id.mcdonalds_toolbar)).getTitle());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progress_loader).getVisibility());

        // The local file's row, then the feed's two sections, each after a separator
        assertEquals(12, menu.getCount());
        assertEquals("In English / Suomeksi", menu.getItem(0).getTitle());
        assertTrue(menu.getItem(1).isSeparator());
        assertEquals("Kesäkampanja", menu.getItem(2).getTitle());
        assertTrue(menu.getItem(5).isSeparator());
        assertEquals(APP + "external/?appId=example.burgerchain.delivery", menu.getItem(Launcher.menuRow(home, "Kotiinkuljetus")).getClickUrl());

        Fragment homeFragment = home.getSupportFragmentManager().findFragmentByTag("homeFragment");
        assertTrue(homeFragment instanceof CardsFragment);
        assertSame(homeFragment, shown());
    }

    @Test
    public void accountFinderAndNewsRowsOpenTheirScreensWithTheirIcons() {
        startHome(Launcher.launchIntent());
        assertEquals(R.drawable.appmenu_ic_my_account, icon("Oma tili"));
        assertEquals(R.drawable.appmenu_ic_restaurants, icon("Ravintolat"));
        assertEquals(R.drawable.appmenu_ic_news, icon("Uutiset"));

        Launcher.tapMenuRow(home, "Oma tili");
        assertEquals(LoginActivity.class.getName(), startedActivity());
        AccountHelper.loginExpress("u-1", "email");
        Launcher.tapMenuRow(home, "Oma tili");
        assertEquals(UserPreferenceActivity.class.getName(), startedActivity());

        Launcher.tapMenuRow(home, "Ravintolat");
        assertEquals(RestaurantDetailsActivity.class.getName(), startedActivity());

        Launcher.bindable(FoodService.class);
        Launcher.tapMenuRow(home, "Ruoka ja allergeenit");
        assertFalse(shown() instanceof CardsFragment);
        Launcher.tapMenuRow(home, "Uutiset");
        assertTrue(shown() instanceof CardsFragment);
    }

    private int icon(String row) {
        return shadowOf(menu.getItem(Launcher.menuRow(home, row)).getIcon()).getCreatedFromResId();
    }

    private String startedActivity() {
        return shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    @Test
    public void urlsNavigateThroughModulesBackGoesHomeUnmappedUrlsOpenAsViews() {
        startHome(Launcher.launchIntent());
        FragmentManager fragments = home.getSupportFragmentManager();
        Fragment homeFragment = shown();
        ShadowActivity activity = shadowOf(home);

        assertTrue(home.navigate("/Cards"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, fragments.getBackStackEntryCount());
        assertTrue(shown() instanceof CardsFragment);
        assertNotSame(homeFragment, shown());
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, fragments.getBackStackEntryCount());
        assertSame(homeFragment, shown());

        // A drawer row that no module maps opens as a view of its url, for a result
        Launcher.tapMenuRow(home, "Tietoa yrityksestä");
        ShadowActivity.IntentForResult view = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, view.intent.getAction());
        assertEquals(APP + "aboutmcdonalds/", view.intent.getDataString());
        assertEquals(0x27B, view.requestCode);

        // ... whose result may name the next url
        activity.receiveResult(view.intent, 548, new Intent().putExtra("bundle_navigate_to", "/Cards"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, fragments.getBackStackEntryCount());
        activity.receiveResult(view.intent, 548, new Intent().putExtra("bundle_navigate_to", APP + "news/"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, fragments.getBackStackEntryCount());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void deepLinkOpensHomeWrapperWithItsUrlUpClosesItUnknownUrlClosesIt() {
        startHome(new Intent(Intent.ACTION_VIEW, Uri.parse("mcdonaldsfi://news?campaign=7")));
        Intent wrapperIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWrapperActivity.class.getName(), wrapperIntent.getComponent().getClassName());
        assertEquals(APP + "news/?campaign=7", wrapperIntent.getStringExtra(HomeWrapperActivity.INTENT_KEY_OPEN_URL));

        HomeWrapperActivity wrapper = Robolectric.buildActivity(HomeWrapperActivity.class, wrapperIntent).setup().get();
        assertTrue(wrapper.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardsFragment);
        assertFalse(wrapper.isFinishing());
        wrapper.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(wrapper.isFinishing());

        HomeWrapperActivity unknown = Robolectric.buildActivity(HomeWrapperActivity.class,
                HomeWrapperActivity.newIntent(home, APP + "soundboard/")).setup().get();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void switchLanguageRowTogglesEnglishAndTheBuildsLanguage() {
        startHome(Launcher.launchIntent());
        McdonaldsApplication app = Launcher.app();

        Launcher.tapMenuRow(home, "In English / Suomeksi");
        assertEquals("en", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Menu", app.getString(R.string.core_drawer_opened_action_bar_title));

        Launcher.tapMenuRow(home, "In English / Suomeksi");
        assertEquals("fi", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Valikko", app.getString(R.string.core_drawer_opened_action_bar_title));
        assertTrue(shadowOf(home).getNextStartedActivityForResult() == null);
    }

    @Test
    public void externalAppRowOpensTheStorePageOrTheInstalledApp() {
        startHome(Launcher.launchIntent());

        Launcher.tapMenuRow(home, "Kotiinkuljetus");
        Intent store = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("market://details?id=example.burgerchain.delivery", store.getDataString());

        String delivery = "example.burgerchain.delivery";
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = delivery;
        packages.installPackage(info);
        ComponentName main = new ComponentName(delivery, delivery + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        Launcher.tapMenuRow(home, "Kotiinkuljetus");
        Intent app = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(main, app.getComponent());
    }
}
