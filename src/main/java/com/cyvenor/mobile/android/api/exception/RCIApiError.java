/*
 * Unchecked RCIError that carries only a message, with no cause.
 */
package com.cyvenor.mobile.android.api.exception;

public class RCIApiError extends RCIError {

    public RCIApiError(String message) {
        super(message);
    }
}
