package mcdonalds.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.basic.McdonaldsHomeActivity;
import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.food.fragment.FoodStartFragment;
import mcdonalds.food.service.FoodService;

@RunWith(RobolectricTestRunner.class)
public class CardFeedTest {

    private McdonaldsHomeActivity home;
    private ListView list;
    private CardsAdapter cards;

    @After
    public void networkBack() {
        Backend.reconnect();
    }

    private void startHome() {
        home = Launcher.start(Launcher.launchIntent());
        list = (ListView) home.findViewById(R.id.cards_list);
        cards = (CardsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private View card(int position) {
        return cards.getView(position, null, list);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private Intent nextView() {
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    @Test
    public void cardsOfTheFeedShowAndTheirContentAndInfoOpenTheirUrls() {
        startHome();
        Launcher.waitUntil("the cards feed", () -> cards.getCount() == 4);

        View summer = card(0);
        assertEquals("Uutuus", text(summer, R.id.carditem_base_title_text));
        assertEquals("Kesäburgeri on täällä", text(summer, R.id.carditem_promotion_title));
        assertEquals("Grillattu härkäpihvi, paahdettu paprika ja savujuustokastike.", text(summer, R.id.carditem_promotion_text));
        ImageView image = (ImageView) summer.findViewById(R.id.carditem_promotion_image);
        Launcher.waitUntil("the card image", () -> image.getDrawable() != null
                && image.getDrawable().getIntrinsicWidth() == (int) (131 * home.getResources().getDisplayMetrics().density));
        // This configuration hides sharing (CFHideCardsShare)
        assertEquals(View.GONE, summer.findViewById(R.id.carditem_base_share_button).getVisibility());

        // The summer card leads to the food menu
        Launcher.bindable(FoodService.class);
        summer.findViewById(R.id.carditem_base_content_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FoodStartFragment);
        // The campaign URL opens in the app's web view (the web module)
        summer.findViewById(R.id.carditem_base_info_button).performClick();
        assertEquals("https://apps.burgerchain.example/fi/app/webapp/?webAppUrl=https%3A%2F%2Fapp.campaign.example%2Fkesaburgeri%2F",
                nextView().getStringExtra("ACTIVITY_URL"));
    }

    @Test
    public void cardsLinksOpenInTheBrowserOrShowTheCards() {
        startHome();
        home.navigate("mcdonaldsfi://cards?openInBrowser=www.burgerchain.example/fi/");
        Intent browser = nextView();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.burgerchain.example/fi/", browser.getDataString());

        home.navigate("mcdonaldsfi://cards");
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CardsFragment);
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void failedLoadShowsTheErrorDialogAndRetryLoadsTheCards() {
        // No connection: every request is refused
        Backend.cutOff(uri -> true);
        startHome();
        Launcher.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof McdonaldsErrorDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(mcdonalds.core.R.string.core_error_dialog_no_internet),
                ((TextView) dialog.findViewById(mcdonalds.core.R.id.error_message_text)).getText().toString());
        assertEquals(0, cards.getCount());
        // The app menu keeps the local file's row
        assertEquals(1, ((ListView) home.findViewById(mcdonalds.core.R.id.left_drawer_list)).getAdapter().getCount());

        Backend.reconnect();
        dialog.findViewById(mcdonalds.core.R.id.error_retry_button).performClick();
        Launcher.waitUntil("the cards feed", () -> cards.getCount() == 4);
        assertTrue(!dialog.isShowing());
    }
}
