/*
 * Unchecked RCIError subtype whose constructors take a message and, optionally, its underlying
 * cause.
 */
package com.cyvenor.mobile.android.api.exception;

public class RCINetworkError extends RCIError {

    public RCINetworkError(String message) {
        super(message);
    }

    public RCINetworkError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
