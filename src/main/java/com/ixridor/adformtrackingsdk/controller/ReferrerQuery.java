/*
 * Polls once a second, while resumed, for a stored referrer, and notifies its Listener when one
 * appears or when 60 seconds have passed since the query started. The start time is saved to
 * PersistentStorage on pause and read back on resume, so the window runs on wall-clock time across
 * pauses.
 */
package com.ixridor.adformtrackingsdk.controller;

import com.ixridor.adformtrackingsdk.persistence.PersistentStorage;
import com.ixridor.adformtrackingsdk.utils.Utils;

public class ReferrerQuery extends EventRepeatController {

	public interface Listener {
		public abstract void onReferrerQueryReady();
	}

	Listener listener;
	final int MAX_QUERY_TIMEOUT = 60 * 1000;
    final int DEBUG_MAX_QUERY_TIMEOUT = 5 * 1000;

    long queryStart;

	public ReferrerQuery() {
	}

	public ReferrerQuery(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onResume() {
		restore();
		// This class's updatable field hides the parent's; passing it here copies it into the
		// field the timer task reads, before super.onResume starts the timer.
		setUpdatable(updatable);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		save();
	}

	transient Updatable updatable = new Updatable() {

		@Override
		public void onTick() {
			validateReferrer();
		}
	};

	long currentTime() {
		return System.currentTimeMillis();
	}

	PersistentStorage getPersistentStorage() {
		PersistentStorage storage = null;
		try {
			storage = PersistentStorage.getInstance();
		} catch (IllegalArgumentException e) {
			Utils.d("Error getting old ReferrerQuery instance");
		}
		return storage;
	}

	void save() {
        if (getPersistentStorage() != null) {
        	getPersistentStorage().setRefQueryStart(queryStart);
        }
	}

	void restore() {
        if (getPersistentStorage() != null) {
            queryStart = getPersistentStorage().getRefQueryStart();
        }
		// With no stored start, or one of zero or less, a new window begins now.
		if (queryStart <= 0l) {
			queryStart = currentTime();
		}
	}

	void validateReferrer() {
		if (isQueryTimeout()) {
			if (listener != null) {
				listener.onReferrerQueryReady();
			}
			// Stops the timer but leaves the state at RESUME, so a later onResume does nothing
			// unless an onPause comes first.
			stopScheduler();
		} else if (isReferrer()) {
			if (listener != null) {
				listener.onReferrerQueryReady();
			}
			stopScheduler();
		}
	}

	boolean isQueryTimeout() {
		// With queryStart at 1,000,000 the query times out once the clock reads 1,060,000 ms.
		return currentTime() >= queryStart + maxTimeout();
	}

	long maxTimeout() {
		return MAX_QUERY_TIMEOUT;
	}
	
	public void setListener(Listener aListener) {
		listener = aListener;
	}
	
	public boolean isReferrer() {
		boolean result = false;
		try {
			// A null storage throws here; the exception is caught and false is returned.
			result = getPersistentStorage().getReferrer() != null;
		} catch (Exception e) {
			Utils.d("Error getting old ReferrerQuery instance");
		}
		return result;
	}
}
