/*
 * Stand-in for the Facebook SDK (com.facebook.FacebookException), a sign-in service that can't be had: an
 * error of a login or Graph request.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
