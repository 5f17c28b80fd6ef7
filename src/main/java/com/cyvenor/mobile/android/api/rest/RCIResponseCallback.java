package com.cyvenor.mobile.android.api.rest;

import com.cyvenor.mobile.android.api.exception.RCIError;

/**
 * Every success or error comes with the id returned by NetworkDispatcher, so replies can be
 * matched to their requests.
 */
public interface RCIResponseCallback {
    /**
     * Expect valid JSON string.
     *
     * @param response
     */
    void onSuccess(int requestHashCode, String response);

    /**
     * Called on any error.
     *
     * @param error
     */
    void onError(int requestHashCode, RCIError error);
}
