/*
 * Finishes SMS verification of an account, or changes its mobile number for a new code, and
 * reports the result through local broadcasts. BUNDLE_CALL_WHAT selects the operation; both read
 * the temporary key and session key that account creation or a login returning 403.2 stored in
 * AccountHelper. A successful verification logs the user in with the temporary key, copies the
 * saved name and email, starts follow-up services and then clears the temporary state.
 */
package mcdonalds.account.login.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import mcdonalds.account.R;
import mcdonalds.core.account.RegisterMobileService;
import mcdonalds.core.lib.service.gcm.GCMHelper;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.component.TempAccountInfo;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;

public class VerifyAccountService extends IntentService {

	public static final String ACTION_VERIFY_SUCCESS = "action_verify_success";

	public static final String ACTION_VERIFY_FAIL = "action_verify_fails";

	public static final String ACTION_RESEND_MOBILE_SUCCESS = "action_resend_mobile_success";

	public static final String ACTION_RESEND_FAIL = "action_resend_failed";

	public static final String BUNDLE_VERIFY_SMS_CODE = "bundle_verify_sms_code";

	public static final String BUNDLE_CALL_WHAT = "bundle_call_what";

	public static final String BUNDLE_RESEND_MOBILE_NUMBER = "bundle_resend_mobile_number";

	public static final String RESPONSE_BUNDLE_FAIL_MESSAGE = "response_bundle_verify_fail_message";

	public static final int CALL_VERIFY = 0;

	public static final int CALL_RESEND_MOBILE = 1;

	public VerifyAccountService() {
		super("VerifyAccountService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing BUNDLE_CALL_WHAT defaults to CALL_VERIFY; any value other than 0 or 1 matches
		// no case and sends no broadcast.
		int callWhat = intent.getIntExtra(BUNDLE_CALL_WHAT, CALL_VERIFY);

		switch (callWhat) {
		case CALL_VERIFY:
			callVerifyAccount(intent.getExtras());
			break;
		case CALL_RESEND_MOBILE:
			callResendMobile(intent.getExtras());
			break;
		}
	}
	
	private void sendSuccessResult(String action){
		Intent intent = new Intent(action);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	 * Every fail broadcast here carries a message string under RESPONSE_BUNDLE_FAIL_MESSAGE;
	 * unlike the login and create services, no request extras are echoed.
	 */
	private void sendFailResult(String action,String reason){
		Intent intent = new Intent(action);
		intent.putExtra(RESPONSE_BUNDLE_FAIL_MESSAGE, reason);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private void callVerifyAccount(Bundle b) {
		String smsCode = b.getString(BUNDLE_VERIFY_SMS_CODE);
		McdonaldsDataProvider app = (McdonaldsDataProvider) getApplicationContext();
		ConsumerDataProvider dataProvider = app.getConsumerDataProvider();
		try {
			// The SMS code from the intent is checked for the account named by the temporary key;
			// both stored keys are read at call time.
			dataProvider.verifyAccount(this, smsCode, AccountHelper.getTemporarySMSDpKey(), AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
				@Override
				public void onSuccess(Response response) {
					double responseCode = response.getStatusData().getStatusCode();
					// Both 200 and 204 count as verified, and the login type passed to
					// loginExpress is always "native" here.
					if (responseCode == 200 || responseCode == 204 ) {
						AccountHelper.loginExpress(AccountHelper.getTemporarySMSDpKey(), "native");
						// Account creation and a login that needs verifying (403.2) save the
						// temporary account whose name and email are copied here.
						TempAccountInfo info = AccountHelper.getTempAccount();
						if (info != null) {
							AccountHelper.saveEmail(info.getmEmail());
							AccountHelper.saveName(info.getmFirstName(), info.getmLastName());
						}
						
						GCMHelper.sendGCMIdToServer(getApplicationContext());
						
						startService(new Intent(getBaseContext(), RegisterMobileService.class));
						startService(new Intent(getBaseContext(), EnumerateTracksService.class));
						// The temporary key and account are cleared only after loginExpress and
						// the copy above have read them; clearing earlier would hand null to both.
						AccountHelper.saveTemporarySMSDPkey(null);
						AccountHelper.saveTempAccount(null);
						sendSuccessResult(ACTION_VERIFY_SUCCESS);
					} else if (responseCode == 400 || responseCode == 403) {
						sendFailResult(ACTION_VERIFY_FAIL, getResources().getString(R.string.verify_error_not_match));
					} else if (responseCode == 404 || responseCode == 404.1) {
						// no result is sent for 404
					} else if (responseCode == 403.1) {
						sendFailResult(ACTION_VERIFY_FAIL, getResources().getString(R.string.verify_error_not_match));
					} else if (responseCode == 501.3) {
						sendFailResult(ACTION_VERIFY_FAIL, getResources().getString(R.string.verify_error_not_got_the_sms_code));
					}else{
						// Any unmatched code, such as 500 or a plain 501, gets the generic error
						// text.
						sendFailResult(ACTION_VERIFY_FAIL, getResources().getString(R.string.core_error_dialog_generic_text));
					}
				}

				@Override
				public void onFail(DataProviderError error) {
					// Provider failures and ServiceException also give the generic text, so every
					// verify path except 404 and 404.1 sends exactly one broadcast.
					sendFailResult(ACTION_VERIFY_FAIL, getResources().getString(R.string.core_error_dialog_generic_text));
				}
			});
		} catch (ServiceException e) {
			e.printStackTrace();
			sendFailResult(ACTION_VERIFY_FAIL, getResources().getString(R.string.core_error_dialog_generic_text));
		}
	}

	/**
	 * Sends the number from BUNDLE_RESEND_MOBILE_NUMBER with the stored temporary key and session
	 * key; unlike verification, success neither logs in nor clears the temporary state.
	 */
	private void callResendMobile(Bundle b) {
		String mobilenum = b.getString(BUNDLE_RESEND_MOBILE_NUMBER);
		McdonaldsDataProvider app = (McdonaldsDataProvider) getApplicationContext();
		ConsumerDataProvider dataProvider = app.getConsumerDataProvider();
		try {
			dataProvider.updateMobileNumberAndGetSMS(this, mobilenum, AccountHelper.getTemporarySMSDpKey(), AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
				@Override
				public void onSuccess(Response response) {
					double responseCode = response.getStatusData().getStatusCode();
					if (responseCode == 200) {
						// A 200 may return a new session key, stored only when non-empty so later
						// verify calls use it.
						if(response.getUser().getSessionKey() != null &&  !response.getUser().getSessionKey().equals("")){
							AccountHelper.saveDPSessionKey(response.getUser().getSessionKey());
						}
						sendSuccessResult(ACTION_RESEND_MOBILE_SUCCESS);
					} else if (responseCode == 400 || responseCode == 400.3) {
						sendFailResult(ACTION_RESEND_FAIL, getResources().getString(R.string.create_error_mobile_number_invland));
					} else if (responseCode == 404) {
						// no result is sent for 404
					} else if (responseCode == 400.4) {
						sendFailResult(ACTION_RESEND_FAIL, getResources().getString(R.string.create_error_mobile_number_already_use));
					} else if (responseCode == 400.5) {
						sendFailResult(ACTION_RESEND_FAIL, getResources().getString(R.string.create_error_mobile_number_already_use_by_inactive_user));
					} else {
						sendFailResult(ACTION_RESEND_FAIL, getResources().getString(R.string.core_error_dialog_generic_text));
					}
				}

				@Override
				public void onFail(DataProviderError error) {
					sendFailResult(ACTION_RESEND_FAIL, getResources().getString(R.string.core_error_dialog_generic_text));
				}
			});
		} catch (ServiceException e) {
			e.printStackTrace();
			sendFailResult(ACTION_RESEND_FAIL, getResources().getString(R.string.core_error_dialog_generic_text));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
