package mcdonalds.dataprovider;

import mcdonalds.basic.Backend;
import mcdonalds.basic.McdonaldsApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.ConfigurationDataProvider;
import mcdonalds.dataprovider.request.exait.base.ExaitSignature;
import mcdonalds.model.appmenu.AppMenuItem;
import mcdonalds.model.appmenu.AppMenuItemSection;
import mcdonalds.model.cards.CardItem;
import mcdonalds.model.cards.PromotionCard;
import mcdonalds.model.cards.RestaurantCard;
import mcdonalds.model.cards.VisitCard;
import mcdonalds.model.food.nutrition.NutritionAndFilters;
import mcdonalds.model.food.nutrition.NutritionProduct;
import mcdonalds.model.food.nutrition.NutritionSection;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.version.VersionCheck;
import mcdonalds.model.whiteList.BackEndWhiteList;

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
        assertTrue(items.get(3).isSection());
        assertEquals(8, items.size());

        // A refused request (here a wrong signature) delivers the copy saved from the last answer
        ExaitSignature.setKeys("<TROMB_APP_KEY>", "wrong secret");
        Answer<List<AppMenuItem>> saved = new Answer<List<AppMenuItem>>();
        provider.getAppMenuFeed(null, this, saved);
        assertEquals(8, saved.await().size());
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

    @Test
    public void facebookAdIdIsRegistered() throws Exception {
        String adId = UUID.randomUUID().toString();
        Answer<SimpleResponse> answer = new Answer<SimpleResponse>();
        provider.registerFacebookAdId(adId, this, answer);
        assertTrue(answer.await().getOk());
        assertTrue(Backend.state().contains("{\"id\":\"" + adId + "\",\"os\":\"android\"}"));
    }

    @Test
    public void whiteListNamesTheCampaignHosts() throws Exception {
        Answer<BackEndWhiteList> answer = new Answer<BackEndWhiteList>();
        provider.getBackendWhiteList(this, answer);
        assertEquals(Arrays.asList("apps.burgerchain.example", "www.burgerchain.example", "app.campaign.example"),
                Arrays.asList(answer.await().getWhiteList()));
    }

    @Test
    public void nutritionGuideHasSectionsProductsAndImageUrls() throws Exception {
        Answer<NutritionAndFilters> answer = new Answer<NutritionAndFilters>();
        provider.getNutritionGuide(this, answer);
        NutritionAndFilters guide = answer.await();
        assertEquals(8, guide.getAvailableAllergyFilters().size());
        NutritionSection burgers = guide.getSectionItems().get(0);
        assertEquals("section_burgers", burgers.getImageId());
        NutritionProduct cheeseburger = burgers.getNutritionItems().get(0);
        assertEquals("p-101", cheeseburger.getId());
        assertEquals(Arrays.asList("Gluteeni", "Seesami"), cheeseburger.getNutritionIngredients().get(0).getAllergiesCausedByIngredient());
        assertEquals("https://apps.burgerchain.example/fi/api/getProdImg.png?key=prod_cheeseburger&os=android", cheeseburger.getImageUrl());
        assertEquals("https://apps.burgerchain.example/fi/api/getProdImg.png?key=prod_cheeseburger_list&os=android", cheeseburger.getListImageUrl());
        assertTrue(guide.getLongDisclaimer().length() > guide.getDisclaimer().length());
    }

    @Test
    public void cardsAreBuiltByType() throws Exception {
        Answer<List<CardItem>> answer = new Answer<List<CardItem>>();
        provider.getCards("user-" + UUID.randomUUID(), this, answer);
        final List<String> kinds = new ArrayList<String>();
        for (CardItem card : answer.await()) {
            card.accept(new VisitCard() {
                @Override
                public void visit(PromotionCard card) {
                    kinds.add("promotion " + card.getCardId() + " " + card.getTitle());
                }

                @Override
                public void visit(RestaurantCard card) {
                    kinds.add("restaurant " + card.getCardId() + " " + card.getCardTitle());
                }
            });
        }
        assertEquals(Arrays.asList("promotion card-1 Kesäburgeri on täällä", "restaurant card-2 Lähin ravintola",
                "promotion card-3 Kahvi 1 €", "promotion card-4 Pelaa kesäpeliä"), kinds);
    }

    @Test
    public void imagesAreLoadedWithTheSignatureFromTheConfiguredPrefixes() throws Exception {
        final String offerImage = provider.getOfferImageUrl("stamp_coffee", 30, 20);
        assertEquals("https://apps.burgerchain.example/fi/api/getofferimage.png?key=stamp_coffee&width=30&height=20&os=android", offerImage);
        assertEquals("https://apps.burgerchain.example/fi/api/getProdImg.png?key=prod_coffee&width=8&height=8&os=android",
                provider.getFoodImageUrl("prod_coffee", 8, 8));

        // Picasso (the app's signing instance) refuses to load on the main thread
        final Bitmap[] bitmap = new Bitmap[1];
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmap[0] = Picasso.with(app).load(offerImage).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        loader.start();
        loader.join(10000);
        assertEquals(30, bitmap[0].getWidth());
        assertEquals(20, bitmap[0].getHeight());
    }
}
