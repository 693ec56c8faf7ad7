package mcdonalds.dataprovider.dataprovider.feature.consumer;

import com.android.volley.RequestQueue;

import java.util.LinkedHashMap;
import java.util.Map;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.VolleyResponseListener;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.request.express.ExpressAccountRequest;
import mcdonalds.dataprovider.request.express.ExpressFeedRequest;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.dataprovider.request.express.feed.account.TrackResponse;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

/**
 * Account calls against the "express" backend (URL_EXPRESS_API, and
 * URL_EXPRESS_REGISTER_MOBILE_DEVICE for the device), signed with EXPRESS_API_KEY and
 * EXPRESS_API_SECRET for the country EXPRESS_API_COUNTRY_NAME. Each method only queues its
 * request. Every answer the API gives reaches onSuccess with its status code and sub-code (for
 * example 403.2 for an account not yet verified), which the callers branch on; onFail gets the
 * calls that got no answer or were refused (a wrong API key or secret).
 */
public class ExpressConsumerDataProviderImpl implements ConsumerDataProvider {

	public static final String ANDROID_PLATFORM_NAME = "android";

	private final McdonaldsConfiguration mConfiguration;
	private final RequestQueue mQueue;

	public ExpressConsumerDataProviderImpl(McdonaldsConfiguration configuration, RequestQueue queue) {
		mConfiguration = configuration;
		mQueue = queue;
	}

	@Override
	public void cancelRequests(Object tag) {
		mQueue.cancelAll(tag);
	}

	@Override
	public void authenticateUserWithEmail(Object tag, String email, String password, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "authenticate", tag, listener,
				"email", email, "password", password);
	}

	@Override
	public void authenticateUserWithFacebook(Object tag, String facebookId, String facebookToken, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "authenticate/facebook", tag, listener,
				"facebookId", facebookId, "facebookToken", facebookToken, "sessionKey", sessionKey);
	}

	@Override
	public void createAccount(Object tag, User user, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "create", tag, listener,
				"firstName", user.getFirstName(), "lastName", user.getLastName(), "email", user.getEmail(),
				"password", user.getPassword(), "mobileNumber", user.getMobileNumber());
	}

	@Override
	public void verifyAccount(Object tag, String smsCode, String dpKey, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "verify", tag, listener,
				"userId", dpKey, "smsCode", smsCode, "sessionKey", sessionKey);
	}

	@Override
	public void updateMobileNumberAndGetSMS(Object tag, String mobileNumber, String dpKey, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "mobile", tag, listener,
				"userId", dpKey, "mobileNumber", mobileNumber, "sessionKey", sessionKey);
	}

	@Override
	public void retrieveForgottenPassword(Object tag, String email, String mobileNumber, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "password/forgotten", tag, listener,
				"email", email, "mobileNumber", mobileNumber);
	}

	@Override
	public void getUserData(Object tag, String userId, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "get", tag, listener,
				"userId", userId, "sessionKey", sessionKey);
	}

	@Override
	public void changeName(Object tag, String firstName, String lastName, String userId, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "name", tag, listener,
				"userId", userId, "sessionKey", sessionKey, "firstName", firstName, "lastName", lastName);
	}

	@Override
	public void changeEmail(Object tag, String userId, String email, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "email", tag, listener,
				"userId", userId, "sessionKey", sessionKey, "email", email);
	}

	@Override
	public void changePassword(Object tag, String email, String currentPassword, String newPassword, String userId, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "password", tag, listener,
				"userId", userId, "sessionKey", sessionKey, "email", email,
				"currentPassword", currentPassword, "newPassword", newPassword);
	}

	@Override
	public void deleteAccount(Object tag, String dpKey, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "delete", tag, listener,
				"userId", dpKey, "sessionKey", sessionKey);
	}

	@Override
	public void attachFacebookAccount(Object tag, String dpKey, String facebookId, String facebookToken, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "facebook/attach", tag, listener,
				"userId", dpKey, "sessionKey", sessionKey, "facebookId", facebookId, "facebookToken", facebookToken);
	}

	@Override
	public void detachFacebookAccount(Object tag, String dpKey, String socialConnectionId, String facebookToken, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_API", "facebook/detach", tag, listener,
				"userId", dpKey, "sessionKey", sessionKey, "socialConnectionId", socialConnectionId,
				"facebookToken", facebookToken);
	}

	@Override
	public void getFacebookData(Object tag, String userId, String sessionKey, DataProviderListener<GetSocialConnectionResponse> listener) throws ServiceException {
		addFeedRequest("socialconnections", GetSocialConnectionResponse.class, tag, listener,
				"userId", userId, "sessionKey", sessionKey);
	}

	@Override
	public void enumerateTracks(Object tag, String userId, String sessionKey, DataProviderListener<TrackResponse> listener) throws ServiceException {
		addFeedRequest("tracks", TrackResponse.class, tag, listener,
				"userId", userId, "sessionKey", sessionKey);
	}

	@Override
	public void registerMobileDevice(Object tag, String gcmId, String userId, String sessionKey, DataProviderListener<Response> listener) throws ServiceException {
		addAccountRequest("URL_EXPRESS_REGISTER_MOBILE_DEVICE", "", tag, listener,
				"userId", userId, "sessionKey", sessionKey, "gcmId", gcmId, "platform", ANDROID_PLATFORM_NAME);
	}

	/**
	 * Adds the tag to the logged-in user. The listener gets the answer only when the tag was
	 * added; any other answer is a failure.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void addTagToUser(String tag, final DataProviderListener listener) {
		addAccountRequest("URL_EXPRESS_API", "tag", null, new DataProviderListener<Response>() {
			@Override
			public void onSuccess(Response response) {
				if (response.getStatusData().getStatusCode() == 200) {
					listener.onSuccess(response);
				} else {
					listener.onFail(new DataProviderError(response.getStatusData().getStatusMessage()));
				}
			}

			@Override
			public void onFail(DataProviderError error) {
				listener.onFail(error);
			}
		}, "userId", AccountHelper.getUserID(), "sessionKey", AccountHelper.getDpSessionKey(), "tag", tag);
	}

	private void addAccountRequest(String urlKey, String path, Object tag, DataProviderListener<Response> listener, String... keysAndValues) {
		VolleyResponseListener<Response> responseListener = new VolleyResponseListener<>(listener);
		mQueue.add(new ExpressAccountRequest(getUrl(urlKey) + path, args(keysAndValues),
				mConfiguration.getKey("EXPRESS_API_KEY"), mConfiguration.getKey("EXPRESS_API_SECRET"),
				mConfiguration.getKey("EXPRESS_API_COUNTRY_NAME"), responseListener, responseListener, tag));
	}

	private <T> void addFeedRequest(String path, Class<T> resultClass, Object tag, DataProviderListener<T> listener, String... keysAndValues) {
		VolleyResponseListener<T> responseListener = new VolleyResponseListener<>(listener);
		mQueue.add(new ExpressFeedRequest<>(getUrl("URL_EXPRESS_API") + path, args(keysAndValues),
				mConfiguration.getKey("EXPRESS_API_KEY"), mConfiguration.getKey("EXPRESS_API_SECRET"),
				mConfiguration.getKey("EXPRESS_API_COUNTRY_NAME"), resultClass, responseListener, responseListener, tag));
	}

	private String getUrl(String urlKey) {
		McdonaldsConfiguration.Url url = mConfiguration.getUrl(urlKey);
		if (!url.getProvider().equals(McdonaldsConfiguration.PROVIDER_EXPRESS)) {
			throw new MissingDataException("No provider implemented for: " + url.getProvider());
		}
		return url.toString();
	}

	/**
	 * The form parameters in the order given; a null value is left out.
	 */
	private static Map<String, String> args(String... keysAndValues) {
		Map<String, String> args = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) {
				args.put(keysAndValues[i], keysAndValues[i + 1]);
			}
		}
		return args;
	}
}
