/*
 * Builds and sends one tracking request for a TrackPoint through an AdWebView. load refreshes
 * default parameters and packs the track point, optional events and device data into a protobuf.
 * It Base64- and URL-encodes that protobuf, builds the query path, then clears cookies and loads
 * the URL on the main thread. The point and events being sent are kept in fields. They are handed
 * back through LoadCallbacks when the page finishes, or through onTrackPointError when building
 * throws a BuildException.
 */
package com.ixridor.adformtrackingsdk.web;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.DefaultParameters;
import com.ixridor.adformtrackingsdk.entities.DeviceData;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.exceptions.BuildException;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.NetworkUtils;
import com.ixridor.adformtrackingsdk.utils.SimCardState;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class NetworkLoader implements AdWebView.WebViewListener {

    private static final String PLATFORM_NAME = "Android";

    private Context context;
    private AdWebView webView;
    private Handler handler;
    private LoadCallbacks listener;
    /**
     * Only the most recent request is held. A second load before the first page finishes
     * overwrites these fields, so both callbacks then report the newer values.
     */
    private TrackPoint loadingTrackPoint = null;
    private ArrayList<FBEvent> loadingEvents;
    private final DefaultParameters defaultParameters;

    private String advertisingId;
    private boolean simCardStateEnabled;

    public interface LoadCallbacks {
        void onLoadingFinished(TrackPoint trackPoint, ArrayList<? extends CustomVars> customVars);

        void onTrackPointError(TrackPoint trackPoint, ArrayList<FBEvent> fbEvents);
    }

    /**
     * CookieSyncManager is started and cookie acceptance is turned on for the shared
     * CookieManager, so tracking requests can carry cookies.
     */
    public NetworkLoader(Context context, LoadCallbacks loadCallbacks) {
        this.context = context;
        webView = new AdWebView(context, this);
        // Bound to the main looper because WebView calls must run on the UI thread, while load may
        // be called from any thread.
        handler = new Handler(Looper.getMainLooper());
        defaultParameters = new DefaultParameters();
        this.listener = loadCallbacks;
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        cookieSyncManager.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }

    public void load(final TrackPoint trackPoint) {
        // Sends the point with no events attached.
        this.load(trackPoint, null);
    }

    public void load(final TrackPoint trackPoint, ArrayList<FBEvent> fbEvents) {
        try {
            // Uses whatever advertising id is set at call time, which stays null until
            // setAdvertisingId is called.
            defaultParameters.populateDefaultParameters(context, advertisingId);
            loadingTrackPoint = trackPoint;
            this.loadingEvents = fbEvents;
            final ProtobufBuilder protobufBuilder = ProtobufBuilder.start(trackPoint, defaultParameters, createDeviceData())
                    .setEvents(fbEvents);
            // The SIM state is added only when it has been enabled, and only for DOWNLOAD, START
            // and UPDATE points.
            if (isSimCardStateEnabled() && (
                    trackPoint.getType() == TrackPoint.TrackType.DOWNLOAD || trackPoint.getType() == TrackPoint.TrackType.START
                            || trackPoint.getType() == TrackPoint.TrackType.UPDATE)) {
                boolean simCardState = SimCardState.isSimCardInserted(context);
                protobufBuilder.withSimCardState(simCardState);
            }

            // Base64.DEFAULT wraps long output with newlines. The URL encoding that follows
            // escapes those newlines together with "+", "/" and "=".
            String base64Encoded = Base64.encodeToString(protobufBuilder.buildAsProtoBuf(), Base64.DEFAULT);
            try {
                base64Encoded = URLEncoder.encode(base64Encoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always available, so in practice this branch does not run. If it did,
                // the unescaped Base64 text would be sent.
                e.printStackTrace();
            }
            final String url = formUrl(trackPoint, base64Encoded);
            Utils.w("Sending: " + trackPoint.getType());
            // The URL is fully built before posting. load returns before the page actually starts
            // loading.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Cookies are cleared before every request, so no cookie from an earlier
                    // request is sent.
                    webView.clearCookies(context);
                    webView.loadUrl(url);
                }
            });
        } catch (BuildException e) {
            // The listener receives the stored fields, which are not cleared on this path.
            Utils.e(e.getMessage());
            if (listener != null) {
                listener.onTrackPointError(loadingTrackPoint, loadingEvents);
            }
        }
    }

    private DeviceData createDeviceData() {
        DeviceData deviceData = new DeviceData();
        // This is the OpenRTB-style code from NetworkUtils, for example 2 for Wi-Fi.
        deviceData.setConnectionType(NetworkUtils.getOpenRTBConnectionStatus(context));
        // 5 = tablet, 4 = phone
        deviceData.setDeviceType(Utils.isTablet(context) ? 5 : 4);
        // A locale such as en_US becomes "en-US".
        deviceData.setLanguage(context.getResources().getConfiguration().locale.toString().replaceAll("_", "-"));
        deviceData.setManufacturer(Build.MANUFACTURER);
        deviceData.setModel(Build.MODEL);
        deviceData.setOsVersion(Build.VERSION.RELEASE);
        deviceData.setUserAgent(Utils.getUserAgent(context));
        return deviceData;
    }

    /**
     * For example, id 123 with app "MyApp" and section "Home" gives
     * /mobile/trackpoint/?pm=123&ADFPageName=MyApp%7CAndroid%7CHome&ADFdivider=|&md=… The divider
     * here is a literal "|".
     */
    private String formUrl(TrackPoint trackPoint, String base64Encoded) throws BuildException {
        return "/mobile/trackpoint/?pm=" + trackPoint.getTrackPointId() + "&ADFPageName=" + formPageName(trackPoint) +
                "&ADFdivider=|&md=" + base64Encoded;
    }

    /**
     * Joins app name, platform and section with "|" before URL-encoding, so each "|" turns into
     * %7C and each space into "+".
     */
    String formPageName(TrackPoint trackPoint) throws BuildException {
        StringBuilder name = new StringBuilder();
        name.append(trackPoint.getAppName());
        name.append("|");
        name.append(PLATFORM_NAME);
        if (trackPoint.getSectionName() != null) {
            name.append("|");
            name.append(trackPoint.getSectionName());
        } else {
            // A missing section name stops the send. load reports it through onTrackPointError.
            throw new BuildException("Trying to send TrackPoint with empty section name.");
        }
        try {
            return URLEncoder.encode(name.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new BuildException("Encode error");
        }
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setSimCardStateEnabled(boolean enabled) {
        this.simCardStateEnabled = enabled;
    }

    public boolean isSimCardStateEnabled() {
        return this.simCardStateEnabled;
    }

    /**
     * Changes the scheme only for URLs loaded after this call.
     */
    public void setEnabledHttps(boolean enabledHttps) {
        webView.setEnabledHttps(enabledHttps);
    }

    /**
     * After reporting, the fields are reset so that a later error or finish is not attributed to
     * this request.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) {
            listener.onLoadingFinished(loadingTrackPoint, loadingEvents);
        }
        loadingTrackPoint = null;
        loadingEvents = null;
    }
}
