/*
 * Registers a new account from the name, email, password and mobile number passed as intent
 * extras, and reports the outcome through local broadcasts. onHandleIntent keeps the request
 * intent, callCreateAccount hands a User to the ConsumerDataProvider, and the listener turns the
 * returned status code into a success or fail broadcast. On 201 it stores the new user's temporary
 * key, a TempAccountInfo copy and the session key in AccountHelper, and it attaches a Facebook ID
 * only after those are stored.
 */
package mcdonalds.account.login.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import mcdonalds.account.R;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.component.TempAccountInfo;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

public class CreateAccountService extends IntentService {
	public static final String ACTION_CREATE_SUCCESS = "action1_create_account_success";

	public static final String ACTION_CREATE_FAIL = "action1_create_account_fail";

	/**
	 * Extra keys the caller sets on the start intent; callCreateAccount reads each with
	 * Bundle.getString, so a missing one arrives as null.
	 */
	public static final String BUNDLE_FIRST_NAME = "bundle_first_name";

	public static final String BUNDLE_LAST_NAME = "bundle_last_name";

	public static final String BUNDLE_EMAIL = "bundle_email";

	public static final String BUNDLE_PASSWORD = "bundle_password";

	public static final String BUNDLE_MOBILE_NUMBER = "bundle_mobile_number";

	public static final String BUNDLE_FACEBOOK_ID = "bundle_facebook_id";

	public static final String RESPONSE_BUNDLE_FAIL_REASON = "response_bundle_fail_reason";

	/**
	 * IntentService handles intents one at a time, so this holds the current request for
	 * sendErrorResult and is overwritten by the next one.
	 */
	private Intent mIntent;

	public CreateAccountService() {
		super("CreateAccountService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		mIntent = intent;
		// The caller must put extras on the intent; without them getExtras returns null and the
		// first getString call throws.
		callCreateAccount(intent.getExtras());
	}

	private void callCreateAccount(Bundle bundle) {
		final String firstName = bundle.getString(BUNDLE_FIRST_NAME);
		final String lastName = bundle.getString(BUNDLE_LAST_NAME);
		final String email = bundle.getString(BUNDLE_EMAIL);
		final String password = bundle.getString(BUNDLE_PASSWORD);
		final String mobileNum = bundle.getString(BUNDLE_MOBILE_NUMBER);
		final String facebookId = bundle.getString(BUNDLE_FACEBOOK_ID);

		User account = new User(firstName, lastName, email, null, password, mobileNum, null, null);

		// The application object must implement McdonaldsDataProvider, or this cast throws
		// ClassCastException.
		McdonaldsDataProvider app = (McdonaldsDataProvider) getApplicationContext();
		ConsumerDataProvider dataProvider = app.getConsumerDataProvider();
		try {
			dataProvider.createAccount(this, account, new DataProviderListener<Response>() {
				@Override
				public void onSuccess(Response response) {
					// Status codes are doubles so a sub-code sits in the fraction, as 400.4 versus
					// 400.5, and each branch compares an exact literal. A code that matches no
					// branch, such as 500, sends no broadcast.
					double responseCode = response.getStatusData().getStatusCode();

					if (responseCode == 201) {
						// users details are saved.
						AccountHelper.saveTemporarySMSDPkey(response.getUser().getUserId());
						AccountHelper.saveTempAccount(new TempAccountInfo(firstName, lastName, email,
								password, mobileNum));
						// The session key is stored only when non-empty, so an empty value in the
						// response leaves any stored key in place.
						if(response.getUser().getSessionKey()!= null && !response.getUser().getSessionKey().equals("")){
							AccountHelper.saveDPSessionKey(response.getUser().getSessionKey());
						}

						// Runs after the saves above because attachFacebook reads the temporary
						// key and session key back from AccountHelper.
						if (facebookId != null && !facebookId.equals("")) {
							attachFacebook(facebookId);
						}

						sendSuccessResult();
						
					} else if (responseCode == 303) {
						sendErrorResult(getResources().getString(R.string.create_error_user_already_exist));
					} else if(responseCode == 400.4) {
						sendErrorResult(getResources().getString(R.string.create_error_mobile_number_already_use));
					} else if (responseCode == 400.5) {
						sendErrorResult(getResources().getString(R.string.create_error_mobile_number_already_use_by_inactive_user));
					} else if (responseCode == 400.3) {
						sendErrorResult(getResources().getString(R.string.create_error_mobile_number_invland));
					}
				}

				@Override
				public void onFail(DataProviderError error) {
					sendErrorResult(null);
				}
			});
		} catch (ServiceException e) {
			// A ServiceException sends the fail broadcast with the original request extras.
			e.printStackTrace();
			sendErrorResult(null);
		}
	}

	/**
	 * Links the Facebook ID to the new account using the stored temporary key, Facebook token and
	 * session key; the listener ignores both outcomes, so the success broadcast that follows is
	 * sent either way.
	 */
	private void attachFacebook(String facebookId) {
		McdonaldsDataProvider app = (McdonaldsDataProvider) getApplicationContext();
		ConsumerDataProvider dataProvider = app.getConsumerDataProvider();
		try {
			dataProvider.attachFacebookAccount(this, AccountHelper.getTemporarySMSDpKey(),
					facebookId, AccountHelper.getFacebookToken(), AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
						@Override
						public void onSuccess(Response response) {
						}

						@Override
						public void onFail(DataProviderError error) {

						}
					});
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void sendSuccessResult(){
		Intent intent = new Intent(ACTION_CREATE_SUCCESS);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * With a reason the broadcast carries only RESPONSE_BUNDLE_FAIL_REASON; with null it carries a
	 * copy of the request extras instead, so receivers can tell the two cases apart by that key.
	 */
	private void sendErrorResult(String failReason){
		Intent intent = new Intent(ACTION_CREATE_FAIL);
		if (failReason != null) {
			intent.putExtra(RESPONSE_BUNDLE_FAIL_REASON, failReason);
		} else {
			intent.putExtras(mIntent.getExtras());
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
