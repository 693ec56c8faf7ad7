/*
 * Holds one analytics event (kit, event type, campaign and optional place) and turns it into the
 * JSON object sent to the server. Each constructor stamps the event with the current time as a UTC
 * string. toJSON maps the fields onto the server's key names, and toJSONString serializes that
 * object.
 */
package com.radiusnetworks.campaignkit;

import android.util.Log;

import com.radiusnetworks.campaignkit.CampaignKitNotifier.CKAnalyticsType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent implements Serializable {
	
	protected static final String TAG = "AnalyticsEvent";

	// id of the kit the analytics event occured in
	private int kitId;
	private CKAnalyticsType type;
	// timestamp of when the alert occured
	private String timestamp;
	private int campaignId;
	/**
	 * An Integer so the three-argument constructor can leave it null; toString then prints "null".
	 */
	private Integer placeId;
	
	private final String KIT = "kit_id";
	private final String TYPE = "event_type";
	private final String TIMESTAMP = "triggered_at";
	private final String CAMPAIGN = "campaign_id";
	private final String PLACE = "place_id";
	
	public AnalyticsEvent(int kitId, CKAnalyticsType type, int campaignId) {
		this.kitId = kitId;
		this.type = type;
		// The time is captured when the event is built, not when it is sent.
		this.timestamp = stringFromDate(Calendar.getInstance().getTime());
		this.campaignId = campaignId;
	}

	public AnalyticsEvent(int kitId, CKAnalyticsType type, int campaignId, int placeId) {
		this.kitId = kitId;
		this.type = type;
		this.timestamp = stringFromDate(Calendar.getInstance().getTime());
		this.campaignId = campaignId;
		this.placeId = placeId;
	}
	
	
	private String stringFromDate(Date date) {
		// The Z is a literal and the zone is forced to UTC, so 14:05:03.007 UTC formats as
		// "T14:05:03.007Z" after the date.
		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Stays null if formatting throws, so the timestamp field can be null.
        String stringDate = null;
        try {
        	stringDate = parser.format(date);
		} catch (Exception e) {
			Log.e(TAG, "formatting Error while converting String from Date to send to server.");
			e.printStackTrace();
		}
        return stringDate;
	}
	
	public JSONObject toJSON() {
		JSONObject eventJSON = null;
		try {
			eventJSON = new JSONObject();
			eventJSON.put(KIT, kitId);
			eventJSON.put(TYPE, type);
			eventJSON.put(CAMPAIGN, campaignId);
			eventJSON.put(TIMESTAMP, timestamp);
			// With org.json, putting a null value removes the key, so place_id is left out when no
			// place was given.
			try {
				// we might have a null placeId
				eventJSON.put(PLACE, this.placeId);
			} catch (Exception e) {
				// just skip the placeId
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
		// Null only when one of the puts above threw a JSONException.
		return eventJSON;
	}
	
	public String toJSONString() {
		JSONObject jsonObject = toJSON();
		return jsonObject.toString();
	}
	
	public String toString() {
		String output = "[kitId : " + kitId + "], [type : " + type + "], [timestamp : " + timestamp;
		output += "], [campaignId : " + campaignId + "], [placeId : " + (placeId == null ? "null" : placeId) + "]";
		return output;
	}

}
