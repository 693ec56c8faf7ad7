/*
 * Stand-in for the Facebook SDK (com.facebook.login.LoginResult), a sign-in service that can't be had: the
 * token of a successful login.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken mAccessToken;

    public LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
