/*
 * Sends the offer and voucher calls to the backend through one shared Volley queue. Each network
 * method looks up a configured URL by key and throws MissingDataException unless that URL's
 * provider is "exait". It then sets the request arguments, with os=android in each case, wraps the
 * caller's listener in a Volley listener adapter and enqueues a typed request that carries the
 * caller's tag, which is what cancelRequests matches on. The methods return before any response
 * arrives, and results reach the listener later. Only voucher activation retries on error. Listing
 * and claiming vouchers also give their requests a VoucherOfflineClaimHandler, and listing adds a
 * ResponseSaver.
 */
package mcdonalds.dataprovider.dataprovider.feature.offer;

import android.content.Context;
import android.location.Location;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import mcdonalds.dataprovider.base.CachedAndDataProviderListener;
import mcdonalds.dataprovider.base.CachedResponse;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.CachedVolleyResponseListener;
import mcdonalds.dataprovider.base.helper.VolleyResponseListener;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.request.exait.ClaimScannedCodeRequest;
import mcdonalds.dataprovider.request.exait.GCMRegisterRequest;
import mcdonalds.dataprovider.request.exait.VoucherRequest;
import mcdonalds.dataprovider.request.exait.voucher.VoucherActivateRequest;
import mcdonalds.dataprovider.request.exait.voucher.VoucherClaimRequest;
import mcdonalds.dataprovider.request.exait.voucher.VoucherOfflineClaimHandler;
import mcdonalds.model.ocrscanner.ClaimCodeResponse;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.voucherwallet.Voucher;

public class ExaitOffersDataProviderImpl implements OffersDataProvider {

	/**
	 * Sent as both the lat and the long argument by claimVoucher when no Location is supplied.
	 */
	protected static final String ERROR_LOCATION = "0.000000";
	/**
	 * Value of the os argument on every request this class builds: in the query for most, and in
	 * the form body for registerGCM.
	 */
	public static final String ANDROID_PLATFORM_NAME = "android";

	/**
	 * Every request goes into this queue with the caller's tag, so cancelRequests can remove a
	 * caller's requests together.
	 */
	private final RequestQueue mQueue;
	private final Context mContext;
	private final McdonaldsConfiguration mConfiguration;

	public ExaitOffersDataProviderImpl(Context context, McdonaldsConfiguration configuration, RequestQueue queue) {
		mQueue = queue;
		mContext = context;
		mConfiguration = configuration;
	}

	@Override
	public void cancelRequests(Object tag) {
		// Volley cancels every queued or in-flight request whose tag equals this one, and their
		// listeners are then not called.
		mQueue.cancelAll(tag);
	}

	@Override
	public void voucherActivation(final String id, String promotionId, final Object tag, DataProviderListener<SimpleResponse> listener) throws ServiceException {
		// The first attempt and every retry share this one adapter, so the caller's listener hears
		// only the final success or failure.
		final VolleyResponseListener<SimpleResponse> responseListener = new VolleyResponseListener<>(listener);

		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_ACTIVATE_OFFER");
		// Checked before anything is queued: a URL configured for another provider raises
		// MissingDataException straight to the caller and never reaches the listener.
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}
		// Final so the anonymous error listener can rebuild the same URL for each retry.
		final McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		argBuilder.setArg("id", id);
		argBuilder.setArg("oid", promotionId);
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);

		// Retries the activation up to two more times before reporting the error
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			// The counter lives on this listener instance, and each retry passes this same
			// listener, so it counts across every attempt of one activation call and starts again
			// at zero on the next call.
			private int	VoucherRetryCount	= 0;

			@Override
			public void onErrorResponse(VolleyError error) {
				// Trace: the first failure moves the count from 0 to 1 and resends, the second
				// moves it from 1 to 2 and resends, and the third sees 2 and forwards the error,
				// so there are three attempts in all.
				if (VoucherRetryCount < 2) {
					VoucherRetryCount = VoucherRetryCount + 1;
					VoucherActivateRequest request = new VoucherActivateRequest(argBuilder.toString(), responseListener, this, tag);
					mQueue.add(request);
				} else {
					responseListener.onErrorResponse(error);
				}
			}
		};
		VoucherActivateRequest request = new VoucherActivateRequest(argBuilder.toString(), responseListener, errorListener, tag);
		mQueue.add(request);
	}

	@Override
	public void getVouchers(String id, Object tag, CachedAndDataProviderListener<CachedResponse<List<Voucher>>> listener) throws MissingDataException {
		CachedVolleyResponseListener<CachedResponse<List<Voucher>>> responseListener = new CachedVolleyResponseListener<>(listener);

		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_VOUCHERS");
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}
		// Built from the configured URL before any arguments are added; the offline claim handler
		// next to it gets no promotion id for a listing.
		ResponseSaver resSaver = new ResponseSaver(mContext, url.toString());
		VoucherOfflineClaimHandler voucherOfflineClaimHandler = new VoucherOfflineClaimHandler(mContext, id, null);
		McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		// A null id leaves the id argument out instead of sending it.
		if (id != null) {
			argBuilder.setArg("id", id);
		}
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);
		VoucherRequest request = new VoucherRequest(argBuilder.toString(), resSaver, voucherOfflineClaimHandler, responseListener, responseListener, tag);
		mQueue.add(request);
	}

	@Override
	public void claimVoucher(String id, Voucher voucher, Location location, Object tag, DataProviderListener<SimpleResponse> listener) throws ServiceException {

		VolleyResponseListener<SimpleResponse> responseListener = new VolleyResponseListener<>(listener);

		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_VOUCHER_CLAIM");
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}

		// voucher must be non-null, because its promotion id is read here and again for the oid
		// argument.
		VoucherOfflineClaimHandler voucherOfflineClaimHandler = new VoucherOfflineClaimHandler(mContext, id, voucher.getPromotionId());
		McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		argBuilder.setArg("id", id);
		argBuilder.setArg("oid", voucher.getPromotionId());
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);

		if (location != null) {
			// Coordinates become text through double-to-string conversion, so a latitude of 59.33
			// is sent as 59.33.
			argBuilder.setArg("lat", location.getLatitude() + "");
			argBuilder.setArg("long", location.getLongitude() + "");
		} else {
			// Without a location, both coordinates are still sent, each set to ERROR_LOCATION
			// rather than left out.
			argBuilder.setArg("lat", ERROR_LOCATION);
			argBuilder.setArg("long", ERROR_LOCATION);
		}

		VoucherClaimRequest request = new VoucherClaimRequest(argBuilder.toString(), voucherOfflineClaimHandler, responseListener, responseListener, tag);
		mQueue.add(request);
	}
	
	@Override
	public void claimScannedCode(String userId, String promotionId, String scannedCode, Object tag, DataProviderListener<ClaimCodeResponse> listener)
			throws ServiceException {
		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_VALIDATE_SCAN_CODE");
		VolleyResponseListener<ClaimCodeResponse> responseListener = new VolleyResponseListener<>(listener);
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}

		McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		// This endpoint names its arguments differently: the user id goes in mcdId and the
		// promotion id in promotionId.
		argBuilder.setArg("mcdId", userId);
		argBuilder.setArg("promotionId", promotionId);
		argBuilder.setArg("code", scannedCode);
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);

		ClaimScannedCodeRequest request = new ClaimScannedCodeRequest(argBuilder.toString(), null, responseListener, responseListener, tag);
		mQueue.add(request);
	}

	@Override
	public void registerGCM(String deviceToken, String userId, Object tag, DataProviderListener<SimpleResponse> listener) throws ServiceException {

		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_REGISTER_GCM");
		VolleyResponseListener<SimpleResponse> responseListener = new VolleyResponseListener<>(listener);
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}
		// The arguments travel in the request body, not the query. With token abc and user 42 the
		// body reads devicetoken=abc&os=android&id=42. Values are joined as given, so a null
		// userId becomes the text null.
		String bodyReq = "devicetoken=" + deviceToken + "&os=" + ANDROID_PLATFORM_NAME + "&id=" + userId;
		
		// The configured URL is used as it stands, without the ArgBuilder.
		GCMRegisterRequest request = new GCMRegisterRequest(url.toString(), bodyReq, responseListener, responseListener, tag);
		mQueue.add(request);

	}

}
