package mcdonalds.webview.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import mcdonalds.core.lib.service.location.LocationService;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;
import mcdonalds.webview.R;
import mcdonalds.webview.component.CampaignWebView;

/**
 * A campaign page in CampaignActivity. Under Robolectric no page loads, so this plays the page: it
 * follows links and calls Android.callFunctionality as the page's script would, and reads the app's
 * answers (the javascript:handleCoreAppCallback(...) URLs the app loads into the web view).
 */
class CampaignPage {

    private static final String CALLBACK = "javascript:handleCoreAppCallback(";

    final CampaignActivity activity;
    private String seen;

    CampaignPage(CampaignActivity activity) {
        this.activity = activity;
    }

    /** Starts the screen that the intent names, as Android would. */
    static CampaignPage start(Intent intent) {
        return new CampaignPage(Robolectric.buildActivity(CampaignActivity.class, intent).setup().get());
    }

    /** Opens the URL through the app's modules, and waits for the page to load. */
    static CampaignPage open(String url) {
        CampaignPage page = start(ModuleManager.getManager().mapUrl(url).getIntent());
        waitUntil("the page", () -> page.webView() != null && page.loadedUrl() != null);
        page.seen = page.loadedUrl();
        return page;
    }

    WebView webView() {
        CampaignWebView view = (CampaignWebView) activity.findViewById(R.id.campaign_webview);
        return view == null ? null : view.mWebView;
    }

    String loadedUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** The page's script calls Android.callFunctionality(url). */
    void call(String url) throws Exception {
        Object bridge = shadowOf(webView()).getJavascriptInterface("Android");
        Method method = bridge.getClass().getMethod("callFunctionality", String.class);
        method.setAccessible(true);
        method.invoke(bridge, url);
    }

    /** The user follows a link of the page; true when the app took it from the web view. */
    boolean click(String url) {
        return shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), url);
    }

    /** The app's next answer to the page. */
    JSONObject answer() throws Exception {
        waitUntil("the app's answer", () -> loadedUrl() != seen && loadedUrl().startsWith(CALLBACK));
        seen = loadedUrl();
        return new JSONObject(seen.substring(CALLBACK.length(), seen.length() - 1));
    }

    /** Whether the app answered since the last answer read. */
    boolean answered() {
        ShadowLooper.idleMainLooper();
        return loadedUrl() != seen;
    }

    /**
     * The device as Android gives it: a location fix (in Helsinki) and the app's LocationService,
     * created when bound (Robolectric leaves bound services to the test).
     */
    static Location deviceWithLocation(Application app) {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(60.1699);
        fix.setLongitude(24.9384);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        Intent bind = new Intent(app, LocationService.class);
        LocationService service = Robolectric.buildService(LocationService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        return fix;
    }

    /** Runs the main looper (where network answers arrive) until the condition holds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    /**
     * Logs in a new verified account of the account API stand-in, as the login screen leaves it
     * (user id and session key kept by AccountHelper).
     */
    static User logIn(McdonaldsDataProvider app) throws Exception {
        ConsumerDataProvider accounts = app.getConsumerDataProvider();
        String email = "web" + new Random().nextInt(1000000000) + "@example.com";
        String mobile = "+3584" + (10000000 + new Random().nextInt(90000000));
        User created = CampaignPage.<Response>answer(l -> accounts.createAccount(CampaignPage.class, new User("Web", "Page", email, null, "pw", mobile, null, null), l)).getUser();
        String sms = new String(Files.readAllBytes(new File("target/stubs/sms/" + mobile + ".txt").toPath())).trim();
        CampaignPage.<Response>answer(l -> accounts.verifyAccount(CampaignPage.class, sms, created.getUserId(), created.getSessionKey(), l));
        User user = CampaignPage.<Response>answer(l -> accounts.authenticateUserWithEmail(CampaignPage.class, email, "pw", l)).getUser();
        AccountHelper.loginExpress(user.getUserId(), "native");
        AccountHelper.saveDPSessionKey(user.getSessionKey());
        return user;
    }

    /** Frees the Facebook test user from the account an earlier test may have linked it to. */
    static void freeFacebookUser(McdonaldsDataProvider app) throws Exception {
        ConsumerDataProvider accounts = app.getConsumerDataProvider();
        JSONObject facebook = new JSONObject(new String(Files.readAllBytes(new File("stubs/data/facebook-test-user.json").toPath())));
        String id = facebook.getString("id");
        String token = facebook.getString("token");
        Response login = CampaignPage.<Response>answer(l -> accounts.authenticateUserWithFacebook(CampaignPage.class, id, token, null, l));
        if (login.getStatusData().getStatusCode() == 200) {
            User owner = login.getUser();
            GetSocialConnectionResponse links = CampaignPage.<GetSocialConnectionResponse>answer(l -> accounts.getFacebookData(CampaignPage.class, owner.getUserId(), owner.getSessionKey(), l));
            String link = links.getData().getFirstSocialConnection().getSocialConnectionId();
            CampaignPage.<Response>answer(l -> accounts.detachFacebookAccount(CampaignPage.class, owner.getUserId(), link, token, owner.getSessionKey(), l));
        }
    }

    interface Call<T> {
        void start(DataProviderListener<T> listener) throws Exception;
    }

    private static <T> T answer(Call<T> call) throws Exception {
        final Object[] response = new Object[1];
        call.start(new DataProviderListener<T>() {
            @Override
            public void onSuccess(T result) {
                response[0] = result;
            }

            @Override
            public void onFail(DataProviderError error) {
                throw new AssertionError("Failed: " + error);
            }
        });
        waitUntil("the account API", () -> response[0] != null);
        @SuppressWarnings("unchecked")
        T result = (T) response[0];
        return result;
    }
}
