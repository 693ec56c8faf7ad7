/*
 * Parses one campaign content JSON object into a serializable value with an id, alert title, alert
 * message, body and a string-to-string attribute map. Fields are read through NullAwareJSONObject.
 * A JSONException part way through is logged, and the fields not yet reached keep their defaults.
 */
package com.radiusnetworks.campaignkit;

import android.util.Log;

import com.radiusnetworks.campaignkit.tools.NullAwareJSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Content implements Serializable {
    protected static final String TAG = "Content";

    private int    id;
    private String alert_title;
    private String alert_message;
    private String body;

    /**
     * Starts empty but is replaced with null when the wrapper returns no attributes object, so
     * callers of getAttributes must handle null.
     */
    private Map<String, String> attributes = new HashMap<String,String>();

    public Content(JSONObject json) {
        try {

            NullAwareJSONObject nullAwareJSON = new NullAwareJSONObject(json);

            id = nullAwareJSON.getInt("id");

            alert_title = nullAwareJSON.getString("alert_title");
            alert_message = nullAwareJSON.getString("alert_message");
            body = nullAwareJSON.getString("body");

            NullAwareJSONObject nullAwareAttributes = nullAwareJSON.getNullAwareJSONObject("attributes");
            if(nullAwareAttributes != null) {
                Iterator<String> iter = nullAwareAttributes.keys();
                while (iter.hasNext()) {
                    // Each key's value is read with getString and stored under the same key.
                    String key = iter.next();

                    attributes.put(key, nullAwareAttributes.getString(key));
                }
            }
            else {
                attributes = null;
            }
        } catch (JSONException je) {
            Log.w(TAG, "JSONException in Campaign Content constructor" + je.toString());
        }
    }

    /**
     * Decimal string of the numeric id, which is 0 if parsing threw before id was set.
     */
    public String getId() {
        return "" + id;
    }

    public int getIdAsInt(){ return id; }

    public String getTitle() {return alert_title;}
    public String getMessage() {return alert_message;}
    public String getBody() {return body;}

    public Map<String, String> getAttributes() {
        return attributes;
    }

}
