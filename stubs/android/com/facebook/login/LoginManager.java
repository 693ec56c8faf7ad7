/*
 * Stand-in for the Facebook SDK (com.facebook.login.LoginManager), a sign-in service that can't be had. A login
 * starts the login dialog (the stand-in FacebookActivity) for a result, as the SDK does; when the host
 * forwards that result to the CallbackManager, RESULT_OK signs in the test user (see com.facebook.TestUser)
 * with the permissions asked for plus public_profile, sets the current AccessToken and calls onSuccess;
 * RESULT_CANCELED calls onCancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.TestUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class LoginManager {

    /** The request code the SDK starts its login dialog with. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager sInstance;

    private final Set<String> mPermissions = new HashSet<>();

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    AccessToken accessToken;
                    try {
                        JSONObject user = TestUser.read();
                        accessToken = new AccessToken(user.getString("token"), mPermissions);
                    } catch (FacebookException e) {
                        callback.onError(e);
                        return true;
                    } catch (JSONException e) {
                        callback.onError(new FacebookException("test user data: " + e.getMessage(), e));
                        return true;
                    }
                    AccessToken.setCurrentAccessToken(accessToken);
                    callback.onSuccess(new LoginResult(accessToken));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity, permissions), LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.getActivity(), permissions), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private Intent loginIntent(Context context, Collection<String> permissions) {
        mPermissions.clear();
        mPermissions.add("public_profile");
        if (permissions != null) {
            mPermissions.addAll(permissions);
        }
        return new Intent(context, FacebookActivity.class);
    }
}
