// Stand-in for Radius Networks' Proximity Kit SDK (see ProximityKitManager): posts each analytics event,
// in order and off the main thread, to the kit's analytics URL with the kit's API token, as JSON
// {"name": <event name>, "data": <event>}.
package com.radiusnetworks.proximity.analytics;

import android.content.Context;
import android.util.Log;

import com.radiusnetworks.proximity.ProximityKitManager;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnalyticsLogger {

    private static final String TAG = "AnalyticsLogger";

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ProximityKitAnalytics");
        thread.setDaemon(true);
        return thread;
    });

    AnalyticsLogger(Context context) {
        this.context = context;
    }

    public void didTriggerAnalyticsEvent(String name, String json) {
        ProximityKitManager manager = ProximityKitManager.getInstanceForApplication(context);
        String url = manager.getAnalyticsUrl();
        String token = manager.getApiToken();
        if (url == null) {
            Log.w(TAG, "No analytics URL: dropped " + name);
            return;
        }
        executor.execute(() -> post(url, token, name, json));
    }

    private static void post(String url, String token, String name, String json) {
        try {
            byte[] body = new JSONObject().put("name", name).put("data", new JSONObject(json))
                    .toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Authorization", "Token token=\"" + token + "\"");
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                Log.w(TAG, "POST " + url + " answered " + status);
            }
            connection.disconnect();
        } catch (Exception e) {
            Log.w(TAG, "POST " + url + " failed", e);
        }
    }
}
