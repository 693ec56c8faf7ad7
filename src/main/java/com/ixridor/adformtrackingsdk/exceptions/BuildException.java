package com.ixridor.adformtrackingsdk.exceptions;

/**
 * Thrown when a track point lacks data needed to build its request.
 */
public class BuildException extends Exception {

    public BuildException(String message) {
        super(message);
    }
}
