/*
 * Carries either a success flag or an error. The error constructor leaves success false, and the
 * flag constructor leaves error null.
 */
package com.cyvenor.mobile.android.models;

import com.cyvenor.mobile.android.api.exception.RCIError;

public class OperationResponse {

    private boolean success;
    private RCIError error;

    public OperationResponse(boolean isSuccess) {
        this.success = isSuccess;
    }

    public OperationResponse(RCIError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public RCIError getError() {
        return error;
    }
}
