package com.ixridor.adformtrackingsdk.exceptions;

/**
 * Thrown by a handler when a call cannot be served, e.g. tracking is disabled or not started.
 */
public class TrackingHandlerException extends Exception {

    public TrackingHandlerException(String message) {
        super(message);
    }
}
