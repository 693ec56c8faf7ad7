package mcdonalds.webview.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

import mcdonalds.basic.Launcher;
import mcdonalds.core.module.ModuleManager;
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
        Launcher.waitUntil("the page", () -> page.webView() != null && page.loadedUrl() != null);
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
        Launcher.waitUntil("the app's answer", () -> loadedUrl() != seen && loadedUrl().startsWith(CALLBACK));
        seen = loadedUrl();
        return new JSONObject(seen.substring(CALLBACK.length(), seen.length() - 1));
    }

    /** Whether the app answered since the last answer read. */
    boolean answered() {
        ShadowLooper.idleMainLooper();
        return loadedUrl() != seen;
    }
}
