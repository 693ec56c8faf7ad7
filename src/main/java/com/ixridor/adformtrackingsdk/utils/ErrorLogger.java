package com.ixridor.adformtrackingsdk.utils;

/**
 * Reports errors of the public SDK calls to the log.
 */
public class ErrorLogger {

    public void e(String message) {
        Utils.e(message);
    }
}
