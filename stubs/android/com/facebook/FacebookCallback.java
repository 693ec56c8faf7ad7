/*
 * Stand-in for the Facebook SDK (com.facebook.FacebookCallback), a sign-in service that can't be had: the
 * outcome of a login.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
