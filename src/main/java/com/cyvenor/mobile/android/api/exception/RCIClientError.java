/*
 * Unchecked RCIError subtype built from a message alone or from a message with its cause.
 */
package com.cyvenor.mobile.android.api.exception;

public class RCIClientError extends RCIError {

    public RCIClientError(String message) {
        super(message);
    }

    public RCIClientError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
