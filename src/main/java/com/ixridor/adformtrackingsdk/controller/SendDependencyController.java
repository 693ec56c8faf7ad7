/*
 * Waits for two independent callbacks, referrer query ready and advertising id ready, in either
 * order, and notifies its Listener once both have arrived, keeping the advertising id for later
 * reads.
 */
package com.ixridor.adformtrackingsdk.controller;

import com.ixridor.adformtrackingsdk.services.AdvertisingIdTask;

public class SendDependencyController implements ReferrerQuery.Listener,
		AdvertisingIdTask.Listener {
	boolean advertisingReady = false;
	String advertisingId = null;
	boolean referrerReady = false;
	boolean dependencySent = false;
	Listener listener;

	public interface Listener {
		void onDependencyReady();

	}

	public SendDependencyController(Listener listener) {
		super();
		// A listener is required because checkDependency calls it with no null check.
		if (listener == null) {
			throw new IllegalArgumentException("Cant function without listener");
		}
		this.listener = listener;
	}

	@Override
	public void onReferrerQueryReady() {
		referrerReady = true;
		checkDependency();
	}

	@Override
	public void onAdvertisingIdReady(String id) {
		// A null id still counts as ready.
		advertisingReady = true;
		advertisingId = id;
		checkDependency();
	}

	void checkDependency() {
		// dependencySent keeps later callbacks from notifying again.
		if (!dependencySent && advertisingReady && referrerReady) {
			dependencySent = true;
			listener.onDependencyReady();
		}
	}

	public String getAdvertisingId() {
		return advertisingId;
	}
}
