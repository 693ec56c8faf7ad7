package com.ixridor.adformtrackingsdk;

import android.content.Context;

import com.ixridor.adformtrackingsdk.entities.FakeTrackPoint;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.services.AppActivator;
import com.ixridor.adformtrackingsdk.utils.ErrorLogger;

import java.util.HashMap;

/**
 * This is main SDK class. All calls are delegated to a single shared handler.
 */
public class AdformTrackingSdk {

	public static final String ERROR_NO_HANDLER = "Service not started. To start, use startTracking(Context, int)";
	public static final String ERROR_UNHANDLED = "Unhandled error using AdformTrackingSDK";
	/**
	 * The shared handler every public call delegates to; startTracking recreates it if it is null.
	 */
	private static Handler handler = new MainHandler();
	private static ErrorLogger logger = new ErrorLogger();
	/**
	 * Holds the app name, order and parameters set through this class, even before startTracking,
	 * so startTracking can apply them to the handler.
	 */
	private static FakeTrackPoint fakeTrackPoint = new FakeTrackPoint();
	/**
	 * These flags are kept here for the same reason and are applied to the handler on every
	 * startTracking call.
	 */
	private static boolean enabled = true;
	private static boolean enabledHttps = true;
	private static boolean sendSimCardStateEnabled = false;

	/* Public interface */

	/**
	 * Start Adform tracking for your application and enable tracking
	 * @param context context of application/activity
	 * @param mid identification of tracking source
	 */
	public static void startTracking(Context context, int mid) {
		// A single mid is wrapped in a one-element array and passed to the varargs overload.
		startTracking(context, new int[] { mid });
	}

	/**
	 * Start Adform tracking for your application and enable tracking
	 * @param context context of application/activity
	 * @param mids set of mids, which can be divided by commas
	 */
	public static void startTracking(Context context, int... mids) {
		try {
			AppActivator.activateApp(context);

			if (handler == null)
				handler = new MainHandler();

			// Stored settings must reach the handler before handler.startTracking, because
			// MainHandler.onStart reads the SIM card and HTTPS flags while creating its
			// SendService.
			handler.setAppName(fakeTrackPoint.getAppName());
			handler.setOrder(fakeTrackPoint.getOrder());
			handler.setEnabled(enabled);
			handler.setSimCardStateEnabled(sendSimCardStateEnabled);
			handler.setHttpsEnabled(enabledHttps);

			handler.startTracking(context, mids);

		} catch (IllegalArgumentException e) {
			logger.e(e.getMessage());
		} catch (NullPointerException e) {
			logger.e(ERROR_NO_HANDLER);
		} catch (Exception e) {
			// This branch alone prints the stack trace; other entry points only log the generic
			// message.
			e.printStackTrace();
			logger.e(ERROR_UNHANDLED);
		}
	}

	/**
	 * Notify about current activity being shown
	 * @param context current context
	 */
	public static void onResume(Context context) {
		try {
			handler.onResume(context);
		} catch (TrackingHandlerException e) {
			logger.e(e.getMessage());
		} catch (NullPointerException e) {
			logger.e(ERROR_NO_HANDLER);
		} catch (Exception e) {
			logger.e(ERROR_UNHANDLED);
		}
	}

	/**
	 * Notify about current activity being stopped
	 */
	public static void onPause() {
		try {
			handler.onPause();
		} catch (TrackingHandlerException e) {
			logger.e(e.getMessage());
		} catch (NullPointerException e) {
			logger.e(ERROR_NO_HANDLER);
		} catch (Exception e) {
			logger.e(ERROR_UNHANDLED);
		}
	}
	
	/**
	 * Legacy method which has same behaviour as onPause()
	 * @deprecated in favour of onPause() 
	 */
	@Deprecated
	public static void onStop() {
		onPause();
	}

	/**
	 * Add new track point.
	 * @param trackPoint TrackPoint object to send
	 */
	public static void sendTrackPoint(TrackPoint trackPoint) {
		try {
			handler.sendTrackPoint(trackPoint);
		} catch (IllegalArgumentException e) {
			logger.e(e.getMessage());
		} catch (TrackingHandlerException e) {
			logger.e(e.getMessage());
		} catch (NullPointerException e) {
			logger.e(ERROR_NO_HANDLER);
		} catch (Exception e) {
			logger.e(ERROR_UNHANDLED);
		}
	}

	/**
	 * Set application name, to use in TrackPoints
	 * @param appName string with app name. If null is set - no appName will be written to TrackPoint
	 */
	public static void setAppName(String appName) {
		// The value is stored first so that a later startTracking applies it. If a handler exists,
		// it is updated as well and its exceptions are ignored.
		fakeTrackPoint.setAppName(appName);
		try {
			if (handler != null)
				handler.setAppName(appName);
		} catch (Exception e) {}
	}

	/**
	 * Set order for all trackpoint calls. This order is used if your TrackPoint has no custom order
	 * @param order Order object
	 */
	public static void setOrder(Order order) {
		fakeTrackPoint.setOrder(order);
		try {
			if (handler != null)
				handler.setOrder(order);
		} catch (Exception e) {}
	}

	/**
	 * Enable/disable SDK. If you disable SDK using this method, TrackPoints are not sent to server.
	 * @param enable true/false
	 */
	public static void setEnabled(boolean enable) {
		// The flag is stored even when there is no handler, so startTracking applies it later.
		enabled = enable;
		try {
			if (handler != null)
				handler.setEnabled(enable);
		} catch (Exception e) {}
	}

	/**
	 * Enable/disable ssl
	 * @param enabledHttps true/false
	 */
	public static void setHttpsEnabled(boolean enabledHttps) {
		AdformTrackingSdk.enabledHttps = enabledHttps;
		try {
			if (handler != null)
				handler.setHttpsEnabled(enabledHttps);
		} catch (Exception e) {}
	}

	/**
	 * Enable/disable sendSimCardState
	 * @param sendSimCardStateEnabled true/false
	 */
	public static void setSendSimCardStateEnabled(boolean sendSimCardStateEnabled) {
		AdformTrackingSdk.sendSimCardStateEnabled = sendSimCardStateEnabled;
		try {
			if (handler != null)
				handler.setSimCardStateEnabled(sendSimCardStateEnabled);
		} catch (Exception e) {}
	}

	/**
	 * Set custom parameters values set. This parameters are sent to server
	 * @param parameters parameters to be set
	 */
	@Deprecated
	public static void setParameters(HashMap<String, String> parameters) {
		fakeTrackPoint.setParameters(parameters);
		try {
			if (handler != null)
				handler.setParameters(parameters);
		} catch (Exception e) {}
	}

	/**
	 * Method to send multiple track points at once
	 * @param trackPoints single TrackPoint object or multiple divided by a comma
	 */
	public static void sendTrackPoints(TrackPoint ... trackPoints) {
		try {
			// Each point goes through sendTrackPoint, which catches and logs its own errors, so
			// one failing point does not stop the others.
			for (TrackPoint track : trackPoints) {
				sendTrackPoint(track);
			}
		} catch (NullPointerException e) {
			logger.e(ERROR_NO_HANDLER);
		} catch (Exception e) {
			logger.e(ERROR_UNHANDLED);
		}
	}
	
	/**
	 * Generic interface class for extending
	 */
	public interface Handler {
		void startTracking(Context context, int[] mids) throws IllegalArgumentException;

		void sendTrackPoint(TrackPoint trackPoint) throws TrackingHandlerException, IllegalArgumentException;
		
		void onResume(Context context) throws TrackingHandlerException;
		
		void onPause() throws TrackingHandlerException;

		void setAppName(String appName);

		void setOrder(Order order);

		void setEnabled(boolean enable);

		void setHttpsEnabled(boolean enabledHttps);

		void setSimCardStateEnabled(boolean sendSimCardStateEnabled);

		void setParameters(HashMap<String, String> parameters);
	}

}
