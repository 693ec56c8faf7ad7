/*
 * Stand-in for the Facebook SDK (com.facebook.GraphRequest), a sign-in service that can't be had: the Graph
 * requests the tree makes, answered from the test user's data (see TestUser) on the main looper, as the SDK
 * delivers them. /me needs the test user's token and gives the "fields" asked for (id and name if none),
 * email only with the "email" permission; the custom audience third party id needs no token.
 */
package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    private final AccessToken mAccessToken;
    private final String mGraphPath;
    private final Callback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        mAccessToken = accessToken;
        mGraphPath = graphPath;
        mCallback = callback;
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public static GraphRequest newCustomAudienceThirdPartyIdRequest(AccessToken accessToken, Context context, Callback callback) {
        return new GraphRequest(accessToken, "custom_audience_third_party_id", callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response;
                try {
                    response = new GraphResponse(answer(TestUser.read()), null);
                } catch (FacebookException e) {
                    response = new GraphResponse(null, e);
                }
                if (mCallback != null) {
                    mCallback.onCompleted(response);
                }
            }
        });
    }

    private JSONObject answer(JSONObject user) throws FacebookException {
        try {
            JSONObject answer = new JSONObject();
            if ("custom_audience_third_party_id".equals(mGraphPath)) {
                return answer.put("custom_audience_third_party_id", user.getString("custom_audience_third_party_id"));
            }
            if (mAccessToken == null || !mAccessToken.getToken().equals(user.getString("token"))) {
                throw new FacebookException("An active access token must be used to query information about the current user.");
            }
            String fields = mParameters.getString("fields");
            if (fields == null) {
                return answer.put("id", user.getString("id"))
                        .put("name", user.getString("first_name") + " " + user.getString("last_name"));
            }
            for (String field : fields.split(",")) {
                field = field.trim();
                if (user.has(field) && !field.equals("token") && (!field.equals("email") || mAccessToken.getPermissions().contains("email"))) {
                    answer.put(field, user.get(field));
                }
            }
            return answer;
        } catch (JSONException e) {
            throw new FacebookException("test user data: " + e.getMessage(), e);
        }
    }
}
