package com.radiusnetworks.campaignkit;

import android.util.Log;

import com.radiusnetworks.campaignkit.CampaignKitNotifier.CKAnalyticsType;
import com.radiusnetworks.campaignkit.tools.MyLifecycleHandler;
import com.radiusnetworks.campaignkit.tools.NullAwareJSONObject;
import com.radiusnetworks.proximity.ProximityKitBeacon;
import com.radiusnetworks.proximity.ProximityKitGeofenceRegion;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Campaign represents a trigger to deliver content to the user based on specific criteria
 */
public class Campaign implements Serializable {
	
	protected static final String TAG = "Campaign";
	// these are the campaign attributes the server sends us
	private String id;
	private Date startAt;
	private Date endAt;
	private ArrayList<Integer> places;
	private Content content;
	private Long minRecurSecs;
	private Double triggerDistance;
	private Date canDetectAfter;
	// place ids at which the campaign can be fulfilled
	private ArrayList<Integer> redemptionPlaces;

	/**
	 * If {@link #isForegroundOnly()} is true the campaign is only active while the app is in the foreground.
	 */
	private boolean foregroundOnly; 
	// this indicates whether the campaign has been fulfilled and been redeemed.
	private boolean isFulfilled;
	// indicates whether the campaign has been viewed by the user
	private boolean isViewed;
	// number of times the campaign has been viewed by the user
	private int viewCount;
	// indicates whether the campaign has been found by the user
	private boolean isFound;
	private Place foundAt;
	
	public Campaign(JSONObject json, JSONArray content_data){
		// Every exception is caught and logged, so fields parsed after the failing one keep their
		// default values, including a null id.
		try {
			Log.d(TAG, "creating Campaign with json: " + json.toString(3) + " and content: " + (content_data == null ? "null" : content_data.toString(3)));
			NullAwareJSONObject nullAwareJSON = new NullAwareJSONObject(json);
			this.id = nullAwareJSON.getString("id");
			this.startAt = dateFromString(nullAwareJSON.getString("start_at"));
			this.endAt = dateFromString(nullAwareJSON.getString("end_at"));
			this.foregroundOnly = nullAwareJSON.optBoolean("foreground_only", false);
			this.canDetectAfter = dateFromString(nullAwareJSON.getString("can_detect_after"));
			this.minRecurSecs = nullAwareJSON.getLong("min_recur_secs");
			this.triggerDistance = nullAwareJSON.getDouble("trigger_distance");
			JSONArray jsonPlaces;
			NullAwareJSONObject nullAwareJSONLinks = nullAwareJSON.getNullAwareJSONObject("links");
			jsonPlaces = nullAwareJSONLinks.getJSONArray("places");
			this.places = new ArrayList<Integer>();
			// Missing arrays give empty lists, never null.
			if (jsonPlaces != null) {
				for (int i = 0; i < jsonPlaces.length(); i++) {
					this.places.add(jsonPlaces.getInt(i));
				}
			}
			int contentId;
			contentId = nullAwareJSONLinks.getInt("content");
			if (content_data != null) {
				for (int i = 0; i < content_data.length(); i++) {
					// If no entry matches, content stays null. If several entries share the id,
					// the last one wins.
					if (content_data.getJSONObject(i).getInt("id")== contentId) {
						this.content = new Content(content_data.getJSONObject(i));
					}
				}
			}
			// add places where the campaign can be fulfilled
			JSONArray jsonRedemptionPlaces;
			jsonRedemptionPlaces = nullAwareJSONLinks.getJSONArray("fulfillment_places");
			this.redemptionPlaces = new ArrayList<Integer>();
			if (jsonRedemptionPlaces != null) {
				for (int i = 0; i < jsonRedemptionPlaces.length(); i++) {
					this.redemptionPlaces.add(jsonRedemptionPlaces.getInt(i));
				}
			}
		} catch (JSONException je) {
			Log.w(TAG, "JSONException in Campaign constructor " + je.toString());
		}
        catch (Exception e) {
            Log.e(TAG, "Error in Campaign constructor " + e.toString());
        }
	}
	
	
	/**
	 * Only server attributes are replaced. Viewed, found, fulfilled and the view count are kept.
	 * The lists and the canDetectAfter Date are shared with newCampaign, not copied.
	 */
	protected void updateCampaign(Campaign newCampaign) {
		Log.d(TAG, "updatingCampaign " + newCampaign);
		this.id = newCampaign.getId();
		this.startAt = newCampaign.getStartAt();
		this.endAt = newCampaign.getEndAt();
		this.places = newCampaign.getPlaces();
		this.content = newCampaign.getContent();
		this.minRecurSecs = newCampaign.getMinRecurSecs();
		this.canDetectAfter = newCampaign.getCanDetectAfter();
		this.triggerDistance = newCampaign.getTriggerDistance();
		this.redemptionPlaces = newCampaign.getRedemptionPlaces();
		this.foregroundOnly = newCampaign.isForegroundOnly();
	}
	
	public int getIdAsInt() {
		// Returns 0 when the id is null or not a number.
		int idInt = 0;
		try {
			idInt = Integer.parseInt(this.id);
		}
		catch (Exception e) {
			idInt = 0;
			e.printStackTrace();
		}
		return idInt;
	}


	public String getId () {
		return this.id;
	}


	public Date getEndAt() {
		return this.endAt;
	}


	public Date getStartAt() {
		return this.startAt;
	}
	
	
	private Content getContent() {
		return this.content;
	}
	
	
	protected Long getMinRecurSecs() {
		return this.minRecurSecs;
	}
	

	private Date getCanDetectAfter() {
		return this.canDetectAfter;
	}
	
	
	private ArrayList<Integer> getRedemptionPlaces() {
		return this.redemptionPlaces;
	}
	
	
	private ArrayList<Integer> getPlaces() {
		return this.places;
	}
	

	public boolean isForegroundOnly() {
		return foregroundOnly;
	}


	public String getTitle() {
		return this.content == null ? null : this.content.getTitle();
	}
	
	public String getMessage() {
		return this.content == null ? null : this.content.getMessage();
	}
	
	
	public String getBody() {
		return this.content == null ? null : this.content.getBody();
	}
	
	public Map<String, String> getAttributes() {
		return this.content == null ? null : this.content.getAttributes();
	}
	
	
	public boolean isActive() {

		boolean isActive = false;
		
		// Without both dates the campaign is never active.
		if (startAt != null && endAt != null) {
			// start and end date are set
			// only send the campaign now if this is within the start and end date
			Date now = Calendar.getInstance().getTime();
			// Strict bounds, so the exact start or end instant is not active.
			isActive = (now.after(startAt) && now.before(endAt));
			if (isActive && foregroundOnly) {
				// we should only show the campaign when the app is in teh foreground
				if (!MyLifecycleHandler.isApplicationInForeground()) {
					// we are in the background
					// do not show campaigns when the app is in the background if foregroundOnly is set to true
					isActive = false;
				}
			}
			
		}
		return isActive;
	}
	
	
	public boolean isExpired() {

		boolean isExpired = false;
		
		// Without both dates the campaign never expires.
		if (startAt != null && endAt != null) {
			// start and end date are set
			// the campaign has expired if right now is past the end date of the campaign
			Date now = Calendar.getInstance().getTime();
			isExpired = now.after(endAt);
		}
		return isExpired;
		
	}
	
	
	public boolean isFound() {
		// Based on foundAt, not the isFound flag. A found record saved without a place does not
		// count here.
		return this.foundAt != null;
	}


	public boolean isViewed() {
		return this.isViewed;
	}


	public int getViewCount() {
		return this.viewCount;
	}

	public boolean isFulfilled() {
		return this.isFulfilled;
	}

	public Place foundAt() {
		return this.foundAt;
	}

	
	protected void saveAnalyticRecord(CKAnalyticsType type) {
		saveAnalyticRecord(type, null);
	}
	
	protected void saveAnalyticRecord(CKAnalyticsType type, Place foundPlace) {
		// type must not be null.
		if (type.equals(CKAnalyticsType.found)) {
			setFound(true);
			// A null place keeps any earlier foundAt.
			if (foundPlace != null) {
				this.foundAt = foundPlace;
			}
		}
		else if (type.equals(CKAnalyticsType.viewed)) {
			setViewed(true);
		}
		else if (type.equals(CKAnalyticsType.fulfilled)) {
			setFulfilled(true);
		} 
	}
	
	
	private void setFound(boolean isFound) {
		this.isFound = isFound;
	}

	
	private void setViewed(boolean isViewed) {
		this.isViewed = isViewed;
		if (isViewed) {
			// viewCount only grows. setViewed(false) never lowers it.
			viewCount++;
		}
	}

	
	private void setFulfilled(boolean isFulfilled) {
		this.isFulfilled = isFulfilled;
	}

	
	public boolean canDetect() {
		boolean canDetect;
		// With no limit set, detection is always allowed.
		if (canDetectAfter == null) {
			canDetect = true;
		} else {
			// we can detect and generate a notification if the current time is after self.canDetectAfter
			Date currentTime = Calendar.getInstance().getTime();
			// Strict: the exact canDetectAfter instant still blocks detection.
			canDetect = currentTime.after(canDetectAfter);
		}
		return canDetect;
	}
	
	
	protected void detect() {
		
		
		// A null minRecurSecs leaves canDetectAfter unchanged.
		if (this.minRecurSecs!= null) {
			// there is a minium recurrence time for this campaign
			if (this.minRecurSecs == -1) {
				// this campaign will never detect again
				canDetectAfter = new Date(Long.MAX_VALUE);
			}
			else {
				// we calculate the the next date after which the campaign is allowed to notify again
				Date timeNow = Calendar.getInstance().getTime();
				// The Date is updated in place by setTime below, so it only needs creating once.
				if (this.canDetectAfter == null) {
					this.canDetectAfter = Calendar.getInstance().getTime();
				}
				// reset viewed and fulfilled
				this.setViewed(false);
				this.setFulfilled(false);
				// For example, minRecurSecs 300 gives now + 300,000 ms. Negative values other than
				// -1 put the date in the past.
				this.canDetectAfter.setTime(timeNow.getTime() + this.minRecurSecs * 1000);
			}
		}
	}

	protected boolean isConnectedToBeacon(ProximityKitBeacon beacon) {
		boolean isConnected = false;
		// A missing attribute gives null, which counts as not connected.
		String placeIdsString = beacon.getAttributes().get("ck_place_ids");
		isConnected = checkIsConnectedToPlace(placeIdsString);
		return isConnected;
	}
	

	protected boolean isConnectedToGeofence (ProximityKitGeofenceRegion geofence) {
		boolean isConnected = false;
		String placeIdsString = geofence.getAttributes().get("ck_place_ids");
		isConnected = checkIsConnectedToPlace(placeIdsString);
		return isConnected;
		
	}
	
	
	private boolean checkIsConnectedToPlace (String strigPlaceIds) {
		boolean isConnected = false;
		String placeIdsString = strigPlaceIds;
		if (placeIdsString != null) {
			try {
				// The text must be a JSON array such as [12,15]. Numbers parse to Integer and can
				// match entries in places. Quoted ids parse to String and never match.
				JSONArray placeIds = new JSONArray(placeIdsString);
				for (int i = 0; i < placeIds.length(); i++) {
					if (places.contains(placeIds.get(i))) {
						isConnected = true;
						break;
					}
				}
			} catch (JSONException jsone) {
				// Malformed text is logged and treated as not connected.
				Log.e(TAG, "JSONException while checking placeIds");
				jsone.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return isConnected;
	}
	
	/**
	 * Checks if the String of PlaceIds contains a place id from the list of redemption places for this campaign
	 * @param strigPlaceIds A String of PlaceIds received from a Scanning step
	 * @return true if the list of place ids include an id of one of the redemption places. false if not or if the placeIds is invalid
	 */
	protected boolean checkIsConnectedToRedemptionPlace(String strigPlaceIds) {
		boolean isConnected = false;
		String placeIdsString = strigPlaceIds;
		if (placeIdsString != null) {
			try {
				JSONArray placeIds = new JSONArray(placeIdsString);
				for (int i = 0; i < placeIds.length(); i++) {
					// Same matching rules as checkIsConnectedToPlace, but against
					// redemptionPlaces.
					if (redemptionPlaces.contains(placeIds.get(i))) {
						isConnected = true;
						break;
					}
				}
			} catch (JSONException jsone) {
				Log.e(TAG, "JSONException while checking placeIds");
				jsone.printStackTrace();
			}  catch (Exception e) {
				e.printStackTrace();
			}

		}
		return isConnected;
	}
	

	/**
	 * Returns a Date object from a String coming from a server.
	 * The String is parse with the format yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
	 * @param string The string coming from the server
	 * @return a Date object or null if there was a parsing error
	 */
    private Date dateFromString (String string) {
        Date date = null;

        // Null or empty input gives null without attempting a parse.
        if (string != null && string.length() != 0) {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = parser.parse(string);
            } catch (ParseException e) {
                Log.w(TAG, "Parse Error while converting Date from String sent by server.");
            }
        }

        return date;
    }


	@Override
	public boolean equals(Object other) {
		if (other instanceof Campaign) {
	        // Equality is decided by id alone.
	        String otherId = ((Campaign) other).id;
	        return otherId == null ? this.id == null : otherId.equals(this.id);
		} else {
			return false;
		}
    }
	
	public String toString() {
		return "[Campaign: [id : " + this.getId() + "], [title : " + this.getTitle() + "]]";
	}


	public Double getTriggerDistance() {
		return triggerDistance;
	}

}
