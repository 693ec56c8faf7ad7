/*
 * Wraps an org.json JSONObject so that the typed getters return null, instead of throwing, when a
 * key is missing or holds JSON null. isNull is true in both cases, and the boxed return types can
 * carry null. A present value of the wrong type still throws JSONException from the wrapped
 * object. getInt is the one getter without the null guard. Other methods delegate directly.
 */
package com.radiusnetworks.campaignkit.tools;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NullAwareJSONObject {
    private JSONObject jsonObject;
    public NullAwareJSONObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getString(String key) throws JSONException {
        // For {"a":null}, or when "a" is missing, this returns null rather than throwing.
        return jsonObject.isNull(key) ? null : jsonObject.getString(key);
    }
    public Boolean getBoolean(String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getBoolean(key);
    }
    public Double getDouble(String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getDouble(key);
    }
    public Long getLong(String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getLong(key);
    }
    public JSONArray getJSONArray(String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getJSONArray(key);
    }
    public JSONObject getJSONObject(String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getJSONObject(key);
    }
    public NullAwareJSONObject getNullAwareJSONObject(String key) throws JSONException {
        // Wraps the nested object so chained lookups keep the same null handling.
        return jsonObject.isNull(key) ? null : new NullAwareJSONObject(jsonObject.getJSONObject(key));
    }

    public Integer getInt(String key) throws JSONException {
        // Has no isNull check, so a missing or null key throws JSONException; getInteger returns
        // null in those cases.
        return jsonObject.getInt(key);
    }

    public Integer getInteger(String key) throws JSONException {
            return jsonObject.isNull(key) ? null : jsonObject.getInt(key);
    }

    public boolean optBoolean(String key) {
        // Gives false when the key is missing or its value cannot be read as a boolean.
        return jsonObject.optBoolean(key);
    }
    public boolean optBoolean(String key, boolean defaultValue) {
        return jsonObject.optBoolean(key, defaultValue);
    }

    public Iterator<String> keys(){
        return jsonObject.keys();
    }

    public JSONArray names() {
        // org.json returns null, not an empty array, when the object has no keys.
        return jsonObject.names();
    }
    @Override
    public String toString() {
        return jsonObject.toString();
    }
    public String toString(int indentSpaces) throws JSONException {
        // Pretty-prints with the given number of spaces per nesting level.
        return jsonObject.toString(indentSpaces);
    }
}
