/*
 * Supplies app-level configuration. Four calls go to the backend through the shared Volley queue:
 * the app menu feed, Facebook ad id registration, the version check and the dynamic whitelist. The
 * notification settings are answered locally. The network methods share one pattern: look up a URL
 * by key, throw MissingDataException unless its provider is "exait", set the arguments including
 * os=android, wrap the listener, and enqueue a request tagged for cancelRequests. The fields are
 * protected so that subclasses such as the express provider reuse the same queue, context and
 * configuration.
 */
package mcdonalds.dataprovider.dataprovider.feature.standard;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.base.StandardErrorListener;
import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.VolleyResponseListener;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.dataprovider.feature.standard.interfaces.BasicConfigurationDataProvider;
import mcdonalds.dataprovider.request.exait.AppMenuRequest;
import mcdonalds.dataprovider.request.exait.FacebookAdIdRequest;
import mcdonalds.dataprovider.request.exait.VersionCheckRequest;
import mcdonalds.dataprovider.request.exait.WhiteListRequest;
import mcdonalds.model.appmenu.AppMenuItem;
import mcdonalds.model.extendeddevicedata.ExtendedDeviceData;
import mcdonalds.model.notification.NotificationMessageKeys;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.version.VersionCheck;
import mcdonalds.model.whiteList.BackEndWhiteList;

public class BasicConfigurationDataProviderImpl implements BasicConfigurationDataProvider {

	protected static final String ERROR_LOCATION = "0.000000";
	/**
	 * Value of the os argument on every request this class builds.
	 */
	public static final String ANDROID_PLATFORM_NAME = "android";

	/**
	 * Subclasses add their own requests to this same queue, so cancelling by tag covers theirs
	 * too.
	 */
	protected final RequestQueue mQueue;
	protected final Context mContext;
	protected final McdonaldsConfiguration mConfiguration;

	public BasicConfigurationDataProviderImpl(Context context, McdonaldsConfiguration configuration, StandardErrorListener errorListener, RequestQueue queue) {
		mQueue = queue;
		mContext = context;
		mConfiguration = configuration;
	}

	/**
	 * Static and not final, so all instances share these keys, and a reassignment anywhere changes
	 * what getNotificationMessageKeys returns for every instance.
	 */
	protected static String sTitleKey = "title",
	sMessageKey = "message",
	sExtrasKey = "view";

	@Override
	public void cancelRequests(Object tag) {
		// Drops every request on the shared queue that carries this tag, including requests added
		// by subclasses.
		mQueue.cancelAll(tag);
	}

	@Override
	public void getAppMenuFeed(String id, Object tag, DataProviderListener<List<AppMenuItem>> listener) throws MissingDataException {

		VolleyResponseListener<List<AppMenuItem>> responseListener = new VolleyResponseListener<>(listener);
		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_APP_MENU");
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}
		// Created from the configured URL before any arguments are set, and handed to the request
		// along with the listener.
		ResponseSaver resSaver = new ResponseSaver(mContext, url.toString());
		McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		// A null id leaves the id argument out.
		if (id != null) {
			argBuilder.setArg("id", id);
		}
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);

		AppMenuRequest request = new AppMenuRequest(argBuilder.toString(), resSaver, responseListener, responseListener, tag);
		mQueue.add(request);
	}

	@Override
	public void registerFacebookAdId(String id, Object tag, DataProviderListener<SimpleResponse> listener) throws MissingDataException {
		VolleyResponseListener<SimpleResponse> responseListener = new VolleyResponseListener<>(listener);
		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_REGISTER_FACEBOOK_AD_ID");
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}

		McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		// Unlike getAppMenuFeed, this sets id without a null check.
		argBuilder.setArg("id", id);
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);
		FacebookAdIdRequest request = new FacebookAdIdRequest(argBuilder.toString(), responseListener, responseListener, tag);
		mQueue.add(request);

	}

	@Override
	public ExtendedDeviceData getExtendedDeviceData() {
		// This provider has no extended device data, so callers receive null.
		return null;
	}

	@Override
	public void versionCheck(int instalatedApplicationVersion, Object tag, DataProviderListener<VersionCheck> listener) {
		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_UPDATE");

		VolleyResponseListener<VersionCheck> responseListener = new VolleyResponseListener<>(listener);

		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}

		McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		// The int is sent as decimal text, so a version of 120 is sent as 120.
		argBuilder.setArg("version", instalatedApplicationVersion + "");
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);

		VersionCheckRequest request = new VersionCheckRequest(argBuilder.toString(), responseListener, responseListener, tag);
		mQueue.add(request);

	}

	@Override
	public void getBackendWhiteList(Object tag, DataProviderListener<BackEndWhiteList> listener) throws ServiceException {
		McdonaldsConfiguration.Url url = mConfiguration.getUrl("URL_DYNAMIC_WHITELIST");

		VolleyResponseListener<BackEndWhiteList> responseListener = new VolleyResponseListener<>(listener);
		if (!url.getProvider().equals("exait")) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}

		McdonaldsConfiguration.ArgBuilder argBuilder = url.getArgBuilder();
		// The whitelist request carries only the os argument.
		argBuilder.setArg("os", ANDROID_PLATFORM_NAME);

		WhiteListRequest request = new WhiteListRequest(argBuilder.toString(), responseListener, responseListener, tag);
		mQueue.add(request);
	}

	@Override
	public NotificationMessageKeys getNotificationMessageKeys() {
		// Builds a new key holder on each call from the current values of the static keys.
		return new NotificationMessageKeys(sTitleKey, sMessageKey, sExtrasKey);
	}

	@Override
	public String getNotificationDeepLinkUrl(String sharedDeepLinkUrl) {
		// Deep links pass through unchanged.
		return sharedDeepLinkUrl;
	}

	@Override
	public String getNotificationTrackingKey() {
		// Returns an empty key rather than null.
		return "";
	}

}
