/*
 * Wraps the Facebook SDK for login, profile lookup, advertising id lookup and app event
 * activation, and hands results to small listener interfaces. Login flows reuse a current access
 * token when one exists; otherwise they create a CallbackManager, register a login callback on it
 * and start a LoginManager login. The host Activity must forward its results through
 * onActivityResult so the static CallbackManager can pass the login result to that callback.
 * Tokens are stored through AccountHelper, and profile data comes from an asynchronous Graph "me"
 * request.
 */
package mcdonalds.core.account.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookHelper{
	
	
	/**
	 * Shared by all login flows, and each new login replaces it, so only the callback registered
	 * by the latest login receives forwarded activity results.
	 */
	private static CallbackManager callbackManager;
	
	public static final String FACEBOOK_OPERATION_CANCEL = "facebook_user_cancel";

	public static final Set<String> publishPermissions = new HashSet<>(Arrays
			.asList("ads_management",
					"create_event",
					"manage_friendlists",
					"manage_notifications",
					"publish_actions",
					"publish_stream",
					"rsvp_event"));
	
	/**
	 * With a current token the listener gets it at once and it is not saved again. Otherwise a
	 * login starts, and the token is saved and delivered on success. A cancel reports
	 * FACEBOOK_OPERATION_CANCEL.
	 */
	public static void getFacebookToken(final Fragment fragment, final OnFacebookTokenListener onFacebookToken) {

		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		if(accessToken != null) {
			onFacebookToken.onDataFetched(accessToken.getToken());
		} else {
			callbackManager = CallbackManager.Factory.create();
			LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			    @Override
			    public void onSuccess(LoginResult loginResult) {
					AccountHelper.saveFacebookToken(loginResult.getAccessToken().getToken());
					onFacebookToken.onDataFetched(loginResult.getAccessToken().getToken());

			    }

			    @Override
			    public void onCancel() {
			    	onFacebookToken.onError(FACEBOOK_OPERATION_CANCEL);
			    }

			    @Override
			    public void onError(FacebookException exception) {
					onFacebookToken.onError(exception.toString());

			    }
			});
			
			// The permission list is empty, so this login asks only for the default read
			// permissions.
			LoginManager.getInstance().logInWithReadPermissions(fragment, new ArrayList<String>());
		}
	}
	
	public static void getFacebookData(final Activity activity, final boolean requestPermission, final OnFacebookMeDataListener onFacebookMeDataListener) {
		
		// With a current token, the saved copy is refreshed and the profile is requested at once;
		// otherwise the callback is registered before login starts, so the login result has
		// somewhere to go.
		if(AccessToken.getCurrentAccessToken() != null) {

			AccountHelper.saveFacebookToken(AccessToken.getCurrentAccessToken().getToken());
			executeMeRequest(AccessToken.getCurrentAccessToken(), onFacebookMeDataListener);

		} else {
			registerFacebookCallback(onFacebookMeDataListener);
			List<String> permissions = getPermissions(requestPermission);
			LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
		}
		
	}

	/**
	 * Same flow as the Activity overload, but the login starts from a Fragment.
	 */
	public static void getFacebookData(final Fragment fragment, final boolean requestPermission, final OnFacebookMeDataListener onFacebookMeDataListener) {

		if(AccessToken.getCurrentAccessToken() != null) {

			AccountHelper.saveFacebookToken(AccessToken.getCurrentAccessToken().getToken());
			executeMeRequest(AccessToken.getCurrentAccessToken(), onFacebookMeDataListener);

		} else {
			registerFacebookCallback(onFacebookMeDataListener);
			List<String> permissions = getPermissions(requestPermission);
			LoginManager.getInstance().logInWithReadPermissions(fragment, permissions);
		}
	}

	/**
	 * Returns a list holding "email" when requestPermission is true, and null when it is false.
	 */
	private static List<String> getPermissions(boolean requestPermission) {

		ArrayList<String> permission = new ArrayList<String>();

		if(requestPermission)
			permission.add("email");
		else
			permission = null;

		return permission;
	}

	/**
	 * Does nothing until a login flow has created the CallbackManager.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(callbackManager != null)
			callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	private static void registerFacebookCallback(final OnFacebookMeDataListener onFacebookMeDataListener) {
		
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

		    @Override
		    public void onSuccess(LoginResult loginResult) {
				AccountHelper.saveFacebookToken(loginResult.getAccessToken().getToken());
		        executeMeRequest(loginResult.getAccessToken(), onFacebookMeDataListener);
		    }

		    @Override
		    public void onCancel() {
		    	onFacebookMeDataListener.onError(FACEBOOK_OPERATION_CANCEL);
		    }

		    @Override
		    public void onError(FacebookException exception) {
		    	// The listener gets only the fixed string "fail"; the exception detail is printed,
		    	// not passed on.
		    	exception.printStackTrace();
		    	onFacebookMeDataListener.onError("fail");
		    }
		});	
		
	}
	
	/**
	 * Asks for id, first_name, last_name and email, and onCompleted calls onDataFetched with
	 * whatever was read, even when reading failed.
	 */
	private static void executeMeRequest(AccessToken accessToken, final OnFacebookMeDataListener onFacebookMeDataListener) {
		
		GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {

	    	@Override
	        public void onCompleted(JSONObject object, GraphResponse response) {
	    		
	    		String id = null, firstName = null, lastName = null, email = null;

	    		try {
	    			// Fields are read in order, and the first missing one throws, which leaves it
	    			// and all later fields null. With no email, the id and both names come through
	    			// and email is null. A null object gives four nulls.
	    			id = object.getString("id");
	    			firstName = object.getString("first_name");
					lastName = object.getString("last_name");
					email = object.getString("email");
	    		} catch (JSONException | NullPointerException e) {
					e.printStackTrace();
	    		}
	    		
	    		onFacebookMeDataListener.onDataFetched(id, firstName, lastName, email);
	          
	        }
	    });

	    Bundle parameters = new Bundle();
	    parameters.putString("fields", "id, first_name, last_name, email");
	    request.setParameters(parameters);
	    request.executeAsync(); 
		
	}
	
	public static void closeFacebook(){
		LoginManager.getInstance().logOut();
	}
	
	
	private static class RetrieveAdIdTask extends AsyncTask<GraphRequest, Void, Void> {

        @Override
        protected Void doInBackground(GraphRequest... request) {
        	
                request[0].executeAsync();

                return null;

        }

	}
	
	public static void getFacebookAdvertisingID(final Context context,
			final FacebookAdvertisingIDCallBack callback) {
		 try {
			
			// Builds and runs the request on a new thread; the result arrives later through the
			// request's callback.
			Thread thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					GraphRequest request = GraphRequest.newCustomAudienceThirdPartyIdRequest(null, context, new GraphRequest.Callback() {
				          @Override
				          public void onCompleted(GraphResponse response) {
				             
							  String appUserId = null;
							  
							  if(response != null) {
							             JSONObject graphObject = response.getJSONObject();
							 
							             if(graphObject != null) {
								             try {
											appUserId = graphObject.getString("custom_audience_third_party_id");
									          } catch (JSONException e) {
									             e.printStackTrace();
									          }
							            }
							  
										// Only a non-empty id counts as success; a null response,
										// a missing field or an empty string all lead to onFail.
										if(appUserId != null && !appUserId.equals(""))
											callback.onCompleted(appUserId);
										else
											callback.onFail();
							       
				          }
						}
			        });
					request.executeAsync();
			
				}
			});
			thread.start();
		 } catch(IllegalStateException e) {
			 Log.d("facebook", "facebook crashing");
			 // An IllegalStateException here reaches the caller as onCompleted with null, not
			 // through onFail.
			 callback.onCompleted(null);
		 }
	}

	public static void LogAppInstall(Context context, final McdonaldsConfiguration mConfiguration)
	{
		try
		{
			// Activates app event logging with the app id read from the configuration key
			// FACEBOOK_APP_ID; an IllegalStateException is logged and otherwise ignored.
			AppEventsLogger.activateApp(context, mConfiguration.getKey("FACEBOOK_APP_ID"));
		}
		catch(IllegalStateException e)
		{
			Log.d("facebook", "facebook crash");
		}
	}
	
	
	/**
	 * Receives the profile fields from getFacebookData; any field may be null when the Graph
	 * response lacked it.
	 */
	public interface OnFacebookMeDataListener {
		public void onDataFetched(String uid, String firstName, String lastName,
				String email);

		public void onError(String error);
	}
	
	/**
	 * Receives the token from getFacebookToken, or FACEBOOK_OPERATION_CANCEL or an exception
	 * string through onError.
	 */
	public interface OnFacebookTokenListener {
		public void onDataFetched(String token);

		public void onError(String error);
	}
	
	public interface FacebookAdvertisingIDCallBack {
		void onCompleted(String appUserId);
		void onFail();
	}
	
}
