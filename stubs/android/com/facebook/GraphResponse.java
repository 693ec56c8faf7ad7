/*
 * Stand-in for the Facebook SDK (com.facebook.GraphResponse), a sign-in service that can't be had: the answer
 * to a Graph request (null JSON when the request failed).
 */
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject mJSONObject;
    private final FacebookException mError;

    GraphResponse(JSONObject jsonObject, FacebookException error) {
        mJSONObject = jsonObject;
        mError = error;
    }

    public JSONObject getJSONObject() {
        return mJSONObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (mError != null ? "error: " + mError.getMessage() : mJSONObject) + "}";
    }
}
