/*
 * A WebView used to fire tracking requests. JavaScript is enabled, page console messages go to the
 * SDK log, and page-finished events are forwarded to a WebViewListener. loadUrl is overridden so
 * that callers pass only a path, which is prefixed with a fixed tracking host over HTTPS or HTTP
 * according to enabledHttps. clearCookies removes all WebView cookies, using the cookie API that
 * suits the running Android version.
 */
package com.ixridor.adformtrackingsdk.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixridor.adformtrackingsdk.utils.Utils;

public class AdWebView extends WebView {

    private static final String TAG = AdWebView.class.getSimpleName();

    public static final String ENCODING = "utf-8";
    public static final String MIME = "text/html";
    private WebViewListener listener;
    /**
     * Requests use HTTPS until setEnabledHttps(false) is called.
     */
    private boolean enabledHttps = true;

    public AdWebView(Context context, WebViewListener webViewListener) {
        super(context);
        this.listener = webViewListener;

        getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowUniversalAccessFromFileURLs(true);
        }

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Utils.d("WebChromeClient:JS:onConsoleMessage: " + consoleMessage);
                // Returning the superclass result keeps the default console handling after
                // logging.
                return super.onConsoleMessage(consoleMessage);
            }
        });
        setWebViewClient(new AdWebViewClient());
    }

    public interface WebViewListener {
        void onPageFinished(WebView view, String url);
    }

    /**
     * This is an inner class so that it can reach the outer view's listener field.
     */
    public class AdWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When no listener was given, finished-page events are just dropped.
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
        }

        /**
         * Both intercept overloads defer to the default behaviour. The request-object form is the
         * one used from Lollipop on, and the string form is the one used on older versions.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * The argument is appended straight after the host, so it must be a path starting with "/", as
     * NetworkLoader.formUrl builds it. Every load through this view gets the prefix.
     */
    @Override
    public void loadUrl(String url) {
        String completeUrl;
        if (enabledHttps) {
            completeUrl = "https://tracker.example" + url;
        } else {
            completeUrl = "http://tracker.example" + url;
        }
        Log.w("Tracking:", completeUrl);
        super.loadUrl(completeUrl);
    }

    public void setEnabledHttps(boolean enabledHttps) {
        this.enabledHttps = enabledHttps;
    }

    /**
     * From Lollipop MR1 on, the cookies are removed without waiting for completion (null callback)
     * and then flushed to storage. Older versions need CookieSyncManager started around the
     * removal, and a sync afterwards to persist the change.
     */
    @SuppressWarnings("deprecation")
    public void clearCookies(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }
}
