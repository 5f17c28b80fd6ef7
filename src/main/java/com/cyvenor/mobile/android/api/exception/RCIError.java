/*
 * Unchecked base error for this API layer; its subclasses mark the kind of error.
 */
package com.cyvenor.mobile.android.api.exception;

public class RCIError extends RuntimeException {

    public RCIError(String message) {
        super(message);
    }

    public RCIError(String message, Throwable cause) {
        super(message, cause);
    }
}
