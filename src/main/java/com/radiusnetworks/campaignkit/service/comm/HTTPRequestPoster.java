package com.radiusnetworks.campaignkit.service.comm;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls to the CampaignKit server. Call off the main thread.
 */
public class HTTPRequestPoster {

    protected static final String TAG = "HTTPRequestPoster";

    /**
     * GETs the url with the API token, the device id and the CampaignKit version in the request
     * headers. Returns the response body, or null for an error status or any failure.
     */
    public static String sendGetRequestWithTokenAuthentication(String url, String token,
                                                               String deviceUuid, String ckVersion) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Authorization", "Token token=\"" + token + "\"");
            connection.setRequestProperty("X-CK-Device-UUID", deviceUuid);
            connection.setRequestProperty("X-CK-SDK-Version", ckVersion);
            connection.setRequestProperty("Accept", "application/json");

            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                Log.w(TAG, "GET " + url + " answered " + status);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.w(TAG, "GET " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
