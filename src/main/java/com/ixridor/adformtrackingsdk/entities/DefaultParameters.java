/*
 * Gathers details common to tracked data: SDK name, package name, version name and code,
 * attribution id, activity name, creation time and advertising id. populateDefaultParameters fills
 * them from the Context, and the getters, getExtInfo and toString read them back; the referrer is
 * not stored but fetched from PersistentStorage on each call.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.content.Context;

import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class DefaultParameters {

	public static final String SDK_VALUE = "android";
	public static final String EXTRA_APP_EVENTS_INFO_FORMAT_VERSION = "a1";
	protected boolean advertisingIdEnabled;
	protected String sdk;
	protected String applicationPackageName;
	protected boolean applicationTrackingEnabled;
	protected String[] urlSchemes;
	protected String bundleVersion;
	protected int bundleShortVersion;
	protected String attributionId;
	protected long created;
	protected String ui;
	protected String advertisingId;

	public DefaultParameters() {
	}

	public void populateDefaultParameters(Context context, String advertisingId) {
		// With a null context nothing is filled, and every field keeps its default of null, false
		// or 0.
		if(context!=null) {
			sdk = SDK_VALUE + "-1.1.4";
			applicationTrackingEnabled = true;
			attributionId = Utils.getAttributionId(context);
			// Milliseconds since the epoch.
			created = new Date().getTime();
			ui = Utils.getActivityName(context);
			this.advertisingId = advertisingId;
			// Enabled exactly when an id was passed; a null id marks it disabled.
			advertisingIdEnabled = advertisingId == null ? false : true;
			applicationPackageName = Utils.getPackageName(context);
			bundleVersion = Utils.getAppVersionName(context);
			bundleShortVersion = Utils.getAppVersionCode(context);
		}
	}
	
	public String getReferrer() {
		String referrer = null;
		try {
			referrer = PersistentStorage.getInstance().getReferrer();
		} catch (IllegalArgumentException e) {
			// When the storage cannot be obtained, the stack trace is printed and null is
			// returned.
			e.printStackTrace();
		}
		return referrer;
	}

	public ArrayList<String> getExtInfo() {
		// Always four strings in fixed order: the format tag "a1", the package name, the version
		// code as text and the version name; a version code of 42 appears as "42".
		ArrayList<String> result = new ArrayList<String>();
		result.add(EXTRA_APP_EVENTS_INFO_FORMAT_VERSION);
		result.add(applicationPackageName);
		result.add(String.valueOf(bundleShortVersion));
		result.add(bundleVersion);
		return result;
	}

	@Override
	public String toString() {
		// advertisingId is not part of this text; urlSchemes, never assigned in this class, prints
		// as null unless a subclass sets it.
		return "DefaultParameters{" +
				", advertisingIdEnabled=" + advertisingIdEnabled +
				", sdk='" + sdk + '\'' +
				", applicationPackageName='" + applicationPackageName + '\'' +
				", applicationTrackingEnabled=" + applicationTrackingEnabled +
				", urlSchemes=" + Arrays.toString(urlSchemes) +
				", bundleVersion='" + bundleVersion + '\'' +
				", bundleShortVersion='" + bundleShortVersion + '\'' +
				", attributionId='" + attributionId + '\'' +
				", created=" + created +
				", ui='" + ui + '\'' +
				'}';
	}

	public String getAdvertisingId() {
		return advertisingId;
	}

	public boolean isAdvertisingIdEnabled() {
		return advertisingIdEnabled;
	}

	public String getSdk() {
		return sdk;
	}

	public String getApplicationPackageName() {
		return applicationPackageName;
	}

	public boolean isApplicationTrackingEnabled() {
		return applicationTrackingEnabled;
	}

	public String[] getUrlSchemes() {
		return urlSchemes;
	}

	public String getBundleVersion() {
		return bundleVersion;
	}

	public int getBundleShortVersion() {
		return bundleShortVersion;
	}

	public String getAttributionId() {
		return attributionId;
	}

	public long getCreated() {
		return created;
	}

	public String getUi() {
		return ui;
	}
	
}
