/*
 * Adapts Volley's string request to RCIResponseCallback. The success listener and the error
 * listener each keep the request id and report it with the body or with a wrapped error. getParams
 * supplies the form fields that Volley sends as the body.
 */
package com.cyvenor.mobile.android.api.rest;

import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyvenor.mobile.android.api.exception.RCINetworkError;

import java.util.Date;
import java.util.Map;

class RCIStringRequest extends com.android.volley.toolbox.StringRequest {
    private final Map<String, String> mParams;

    private static final String RFC1123_DATE_TIME_FORMAT = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    private static final String CACHE_CONTROL = "Cache-Control";

    private static final String EXPIRES = "Expires";

    private static final int TEN_MIN = 10 * 60000;// 10 mins in milli sec

    public RCIStringRequest(int method, String url, Map<String, String> params,
                            RCIResponseCallback callback, int requestHashCode) {
        // Both listeners receive the same id, so either outcome reports the value that
        // NetworkDispatcher returned and used as the cancel tag.
        super(method, url, new StringResponseListener(requestHashCode, callback),
                new ErrorResponseListener(requestHashCode, callback));
        mParams = params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley reads this only for methods that carry a body, such as POST. GET requests get
        // null here because their params are already in the URL.
        return mParams;
    }

    @NonNull
    private Date getFutureDate() {
        return new Date(new Date().getTime() + TEN_MIN);
    }

    static class StringResponseListener implements Response.Listener<String> {
        private RCIResponseCallback callback;
        private int tag;


        StringResponseListener(int tag, RCIResponseCallback callback) {
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        public void onResponse(String data) {
            callback.onSuccess(tag, data);
        }
    }

    static class ErrorResponseListener implements Response.ErrorListener {
        private int tag;

        private RCIResponseCallback callback;

        ErrorResponseListener(int tag, RCIResponseCallback callback) {
            this.tag = tag;

            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Keeps the original VolleyError as the cause, alongside its message.
            callback.onError(tag, new RCINetworkError(error.getMessage(), error));
        }
    }
}
