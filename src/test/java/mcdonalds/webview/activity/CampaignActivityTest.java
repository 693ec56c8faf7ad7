package mcdonalds.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.cards.CardsAdapter;
import mcdonalds.webview.R;
import mcdonalds.webview.fragment.WebFragment;

/**
 * Opening a campaign page: CampaignActivity shows the page in its web view when the app's own list
 * or the server's white list allows its host, and gives other pages to the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {

    private static final String CAMPAIGN = "https://apps.burgerchain.example/fi/app/webapp/?webAppUrl=";
    @After
    public void networkBack() {
        Backend.reconnect();
    }

    @Test
    public void cardInfoOpensItsPageAllowedByTheServersWhiteList() {
        McdonaldsHomeActivity home = Launcher.start(Launcher.launchIntent());
        ListView list = (ListView) home.findViewById(mcdonalds.cards.R.id.cards_list);
        CardsAdapter cards = (CardsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Launcher.waitUntil("the cards feed", () -> cards.getCount() > 0);
        cards.getView(0, null, list).findViewById(mcdonalds.cards.R.id.carditem_base_info_button).performClick();

        Intent campaign = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CampaignActivity.class.getName(), campaign.getComponent().getClassName());
        CampaignPage page = CampaignPage.start(campaign);
        Launcher.waitUntil("the page", () -> page.webView() != null);
        // app.campaign.example is only on the server's list
        assertEquals("https://app.campaign.example/kesaburgeri/", page.loadedUrl());
        assertTrue(page.activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WebFragment);
    }

    @Test
    public void appsOwnListOpensItsPagesOtherPagesGoToTheBrowserAndABadUrlShowsItsMessage() {
        CampaignPage own = CampaignPage.start(intent(CAMPAIGN + "campaign-one.example/game/"));
        Launcher.waitUntil("the page", () -> own.webView() != null);
        assertEquals("campaign-one.example/game/", own.loadedUrl());

        CampaignPage other = CampaignPage.start(intent(CAMPAIGN + "https://www.example.org/offer"));
        ShadowActivity.IntentForResult browser = waitForStarted(other.activity);
        assertEquals(Intent.ACTION_VIEW, browser.intent.getAction());
        assertEquals("https://www.example.org/offer", browser.intent.getDataString());
        assertNull(other.webView());
        // Back from the browser, the screen closes
        shadowOf(other.activity).receiveResult(browser.intent, Activity.RESULT_CANCELED, null);
        assertTrue(other.activity.isFinishing());

        CampaignPage bad = CampaignPage.start(intent(CAMPAIGN));
        Launcher.waitUntil("the message", () -> ShadowToast.getLatestToast() != null);
        assertEquals(bad.activity.getString(R.string.core_error_dialog_generic_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheServersWhiteListTheAppsOwnListStillDecides() {
        // The white list request fails
        Backend.cutOff(uri -> uri.getPath() != null && uri.getPath().endsWith("whiteList.json"));
        CampaignPage own = CampaignPage.start(intent(CAMPAIGN + "https://www.burgerchain.example/fi/ehdot/"));
        Launcher.waitUntil("the page", () -> own.webView() != null);
        assertEquals("https://www.burgerchain.example/fi/ehdot/", own.loadedUrl());

        CampaignPage serverListed = CampaignPage.start(intent(CAMPAIGN + "https://app.campaign.example/kesa/"));
        assertEquals("https://app.campaign.example/kesa/", waitForStarted(serverListed.activity).intent.getDataString());
        assertFalse(serverListed.activity.isFinishing());
    }

    private static Intent intent(String url) {
        return mcdonalds.core.module.ModuleManager.getManager().mapUrl(url).getIntent();
    }

    private static ShadowActivity.IntentForResult waitForStarted(Activity activity) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Launcher.waitUntil("the browser", () -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }
}
