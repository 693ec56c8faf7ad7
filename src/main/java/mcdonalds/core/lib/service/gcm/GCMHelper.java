package mcdonalds.core.lib.service.gcm;

import android.content.Context;
import android.os.Build;

import com.google.android.gcm.GCMRegistrar;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.offer.OffersDataProvider;
import mcdonalds.model.simpleresponse.SimpleResponse;

/**
 * The Class GCMHelper.
 *
 * Helper class to handle registering the registerId for the GCM push service from Google
 *
 */
public class GCMHelper {

	/** SDK version that the device must exceed to support GCM. */
	private static final int SDK_VERSION_7 = 7;

	/**
	 * Check GCM compatibility and register the device to it
	 * 
	 * 
	 */
	public static void registerGCM(Context context) {
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(context);

		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(context);

		// Register if we don't have an id yet
		if (GCMRegistrar.getRegistrationId(context).equals("")) {


            // Runs only when no registration id is stored yet. The new id arrives asynchronously
            // in GCMIntentService.onRegistered. The application context must be a
            // McdonaldsDataProvider, or the cast throws ClassCastException.
            GCMRegistrar.register(context, ((McdonaldsDataProvider) context.getApplicationContext()).getConfiguration().getKey("GCM_SENDER_ID"));

		}

	}

	/**
	 * Boolean return telling if the GCM notifications are supported on the
	 * device.
	 * 
	 * @return Boolean.
	 */
	public static boolean isSupportedDevice() {
		// True only for SDK 8 and above.
		return Integer.valueOf(Build.VERSION.SDK_INT) > SDK_VERSION_7;
	}
	
	/**
	 * Sends GCM ID to the server.
	 * @param context
	 */
	public static void sendGCMIdToServer(Context context) {

        // Registration result is not kept: success does nothing and both failure paths only print
        // a stack trace.
        OffersDataProvider offersDataProvider = ((McdonaldsDataProvider) context.getApplicationContext()).getOffersDataProvider();
		try {
			// Sends the stored GCM id together with the user id, so the id must be saved before
			// this call.
			offersDataProvider.registerGCM(AccountHelper.getGCMId(), AccountHelper.getUserID(), context, new DataProviderListener<SimpleResponse>() {
				@Override
                public void onSuccess(SimpleResponse result) {

				}

				@Override
				public void onFail(DataProviderError error) {
					error.printStackTrace();
				}
			});
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}
}
