package com.cyvenor.mobile.android.api.rest;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyvenor.mobile.android.RCIApplication;
import com.cyvenor.mobile.android.utils.URLUtils;

import java.util.Map;
import java.util.Random;

/**
 * Wraps a single Volley queue. Each request gets a random int that serves as its tag and as the id
 * handed back to callers and callbacks.
 */
public class NetworkDispatcher {

    private static final String TAG = "NetworkDispatcher";

    private RequestQueue mRequestQueue;

    private static final int TIMEOUT_MS = 60 * 1000;

    private final Random mRandomGenerator;

    public NetworkDispatcher(Context context) {
        // Uses the application context so the queue does not hold on to a shorter-lived context.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        mRandomGenerator = new Random();
    }

    public int get(final String url, final Map<String, String> params, final RCIResponseCallback callback) {
        // GET parameters are folded into the URL, so the request itself carries null params.
        String getUrl = URLUtils.addInUrlParametersToUrl(url, params);
        return request(Request.Method.GET, getUrl, callback);
    }

    public int post(final String url, final Map<String, String> params, final RCIResponseCallback callback) {
        return request(Request.Method.POST, url, params, callback);
    }

    private int request(final int method, final String url, final RCIResponseCallback callback) {
        return request(method, url, null, callback);
    }

    private int request(final int method, final String url, final Map<String, String> params,
                        final RCIResponseCallback callback) {

        // Generate a random number which serves
        // as the identification and tag for this request.
        // TODO: You need to make sure the random generator only
        // TODO: generates unique values.
        final int hashCode = mRandomGenerator.nextInt();

        StringRequest request = new RCIStringRequest(method, url, params, callback, hashCode);
        // Responses may be served from Volley's cache.
        request.setShouldCache(true);
        // The tag equals the returned id, which is what lets cancelRequest find the request.
        request.setTag(hashCode);

        // We want to set a really long default time out without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Dispatch to our network queue:
        mRequestQueue.add(request);

        return hashCode;
    }

    /**
     * Lazy singleton, synchronized so that two threads cannot each build a queue. It needs the
     * application context to be available on first use.
     */
    public static synchronized NetworkDispatcher getInstance() {
        if (instance == null) {

            Context context = RCIApplication.getAppContext();
            instance = new NetworkDispatcher(context);
        }
        return instance;
    }

    private static NetworkDispatcher instance;

    /**
     * Cancels an existing request based on it's hashCode
     *
     * @param requestHashCode
     */
    public void cancelRequest(final int requestHashCode) {
        // Cancels every queued request with this tag. Two requests that drew the same random value
        // would both be cancelled.
        mRequestQueue.cancelAll(requestHashCode);
    }
}
