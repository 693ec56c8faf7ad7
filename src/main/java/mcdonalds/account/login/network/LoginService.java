/*
 * Logs a user in by email and password or by Facebook ID, then broadcasts success, need-verify or
 * fail locally. onHandleIntent picks the path from the login type extra, and both paths end in
 * onCallSuccess, which maps the status code to an outcome. A 200 stores the user's name, email,
 * login type, first favourite restaurant and session key in AccountHelper, starts
 * EnumerateTracksService, sends the GCM ID and requests the Facebook link state. A 403.2 stores
 * the temporary key and account that SMS verification needs.
 */
package mcdonalds.account.login.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;

import mcdonalds.account.R;
import mcdonalds.core.lib.service.gcm.GCMHelper;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.component.TempAccountInfo;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.model.account.Response;

public class LoginService extends IntentService {
	
	public static final String ACTION_LOGIN_SUCCESS = "action_login_success";
	
	public static final String ACTION_LOGIN_NEED_VERIFY = "action_login_need_verify";

	public static final String ACTION_LOGIN_FAIL = "action_login_fail";
	
	public static final String BUNDLE_LOGIN_TYPE = "bundle_login_type";

	public static final String LOGIN_TYPE_NATIVE = "login_type_native";

	public static final String LOGIN_TYPE_FACEBOOK = "login_type_facebook";

	public static final String BUNDLE_EMAIL = "bundle_email_address";

	public static final String BUNDLE_PASSWORD = "bundle_password";

	public static final String BUNDLE_FACEBOOK_ID = "bundle_facebook_id";
	
	public static final String RESPONSE_BUNDLE_FAIL_REASON = "response_bundle_fail_reason";

	/**
	 * Request intent being handled, kept so sendFailResult can copy its extras into a fail
	 * broadcast that has no reason.
	 */
	private Intent mIntent;

	public LoginService() {
		super("LoginService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		mIntent = intent;
		
		// Only an exact LOGIN_TYPE_FACEBOOK value selects Facebook; a missing or other type,
		// including LOGIN_TYPE_NATIVE, takes the email path.
		boolean isLoginFb = LOGIN_TYPE_FACEBOOK.equals(intent.getStringExtra(BUNDLE_LOGIN_TYPE));
		if (isLoginFb) {
			callLoginFacebook(intent.getExtras());
		} else {
			callLoginNative(intent.getExtras());
		}
	}

	private void callLoginNative(Bundle bundle) {
		// Either extra is null if the caller omitted it, and is passed to the provider as it is.
		String email = bundle.getString(LoginService.BUNDLE_EMAIL);
		String password = bundle.getString(LoginService.BUNDLE_PASSWORD);

		McdonaldsDataProvider app = (McdonaldsDataProvider) getApplicationContext();
		ConsumerDataProvider dataProvider = app.getConsumerDataProvider();
		try {
			dataProvider.authenticateUserWithEmail(this, email, password, new DataProviderListener<Response>() {
						@Override
						public void onSuccess(Response response) {
							onCallSuccess(response, true);
						}

						@Override
						public void onFail(DataProviderError error) {
							sendFailResult(null);
						}
					});
		} catch (ServiceException e) {
			e.printStackTrace();
			sendFailResult(null);
		}
	}

	private void callLoginFacebook(Bundle bundle) {
		String facebookId = bundle.getString(BUNDLE_FACEBOOK_ID);
		// The Facebook token is not taken from the intent; it must already be stored in
		// AccountHelper, as must the session key read below.
		String fbLongToken = AccountHelper.getFacebookToken();
		McdonaldsDataProvider app = (McdonaldsDataProvider) getApplicationContext();
		ConsumerDataProvider dataProvider = app.getConsumerDataProvider();

		try {
			dataProvider.authenticateUserWithFacebook(this, facebookId, fbLongToken, AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
				@Override
				public void onSuccess(Response response) {
					onCallSuccess(response, false);
				}

				@Override
				public void onFail(DataProviderError error) {
					sendFailResult(null);
				}
			});
		} catch (ServiceException e) {
			e.printStackTrace();
			sendFailResult(null);
		}
	}

	/**
	 * fromNative only decides the login type string given to loginExpress: true gives "native",
	 * false gives "facebook". Status codes are doubles with sub-codes in the fraction, matched by
	 * exact literals such as 403.2.
	 */
	private void onCallSuccess(Response response, boolean fromNative) {
		double responseCode = response.getStatusData().getStatusCode();

		if (responseCode == 200) {
			String firstName = response.getUser().getFirstName();
			String lastName = response.getUser().getLastName();
			String email = response.getUser().getEmail();
			List<String> favouriteRestaurantIds = response.getUser().getFavouriteRestaurantIds();
			String ddpKey = response.getUser().getUserId();
			String loginType = "native";
			if(!fromNative){
				loginType = "facebook";
			}
			AccountHelper.saveEmail(email);
			AccountHelper.saveName(firstName, lastName);
			AccountHelper.loginExpress(ddpKey, loginType);
			// Only the first favourite ID is saved; a null or empty list leaves the stored
			// favourite unchanged.
			if (favouriteRestaurantIds != null && !favouriteRestaurantIds.isEmpty()) {
				AccountHelper.saveFavoriteRestaurant(favouriteRestaurantIds.get(0));
			}
			
			startService(new Intent(this, EnumerateTracksService.class));
			GCMHelper.sendGCMIdToServer(this);
			
			String sessionKey = response.getUser().getSessionKey();
			
			if(sessionKey!= null && !sessionKey.equals("")){
				AccountHelper.saveDPSessionKey(sessionKey);
			}
			
			// Called after the session key is stored, because getFacebookData reads the user ID
			// and session key back from AccountHelper.
			getFacebookData();
			sendSuccessResult(LoginService.ACTION_LOGIN_SUCCESS);
		} else if (responseCode == 403 || responseCode == 403.1 || responseCode == 403.3) {
			sendFailResult(getResources().getString(R.string.login_error_unknown_login_id));
		} else if (responseCode == 403.2) {
			String sessionKey = response.getUser().getSessionKey();
			
			if(sessionKey!= null && !sessionKey.equals("")){
				AccountHelper.saveDPSessionKey(sessionKey);
			}
			
			// save the dppkey for use in verify account process, 
			AccountHelper.saveTemporarySMSDPkey(response.getUser().getUserId());
			// and the account, whose name and e-mail it copies
			AccountHelper.saveTempAccount(new TempAccountInfo(response.getUser().getFirstName(), response.getUser().getLastName(),
					response.getUser().getEmail(), null, response.getUser().getMobileNumber()));
			
			// The account exists but still needs SMS verification. VerifyAccountService later uses
			// the session key, temporary key and account saved just above.
			sendSuccessResult(LoginService.ACTION_LOGIN_NEED_VERIFY);
		} else if (responseCode == 403.4) {
			sendFailResult(getResources().getString(R.string.login_error_password_invalid));
		} else if (responseCode == 403.7 || responseCode == 403.8 || responseCode == 403.9) {
			sendFailResult(getResources().getString(R.string.login_error_facebook_not_connected));
		} else {
			// Codes not matched by any branch send a fail broadcast without a reason string.
			sendFailResult(null);
		}
	}

	/**
	 * Asks the provider for the user's social connections and records whether Facebook is linked:
	 * a first connection stores its ID and marks Facebook attached, while a null response, data or
	 * connection marks it detached. A provider failure or ServiceException changes nothing.
	 */
	private void getFacebookData(){
		McdonaldsDataProvider app = (McdonaldsDataProvider) getApplicationContext();
		ConsumerDataProvider dataProvider = app.getConsumerDataProvider();
		try {
			dataProvider.getFacebookData(this, AccountHelper.getUserID(), AccountHelper.getDpSessionKey(), new DataProviderListener<GetSocialConnectionResponse>() {
		        @Override
		        public void onSuccess(GetSocialConnectionResponse response) {    
		        	if(response != null && response.getData()!= null && response.getData().getFirstSocialConnection() != null){
		        		String socialId = response.getData().getFirstSocialConnection().getSocialConnectionId();
		        		AccountHelper.saveDPSocialId(socialId);
		        		AccountHelper.attachFacebook();	
		        	}else{
		        		AccountHelper.detachFacebook();
					}
		        }

		        @Override
		        public void onFail(DataProviderError error) {
				}
			});
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Used for both ACTION_LOGIN_SUCCESS and ACTION_LOGIN_NEED_VERIFY; the broadcast carries no
	 * extras.
	 */
	private void sendSuccessResult(String action){
		Intent intent = new Intent(action);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * With a reason the fail broadcast carries only RESPONSE_BUNDLE_FAIL_REASON; with null it
	 * carries a copy of the request extras instead.
	 */
	private void sendFailResult(String failReason){
		Intent intent = new Intent(ACTION_LOGIN_FAIL);
		if (failReason != null) {
			intent.putExtra(RESPONSE_BUNDLE_FAIL_REASON, failReason);
		} else {
			intent.putExtras(mIntent.getExtras());
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
