/*
 * Builds one call to the service with chained setters and sends it through a NetworkDispatcher
 * when execute is invoked. The inner callback reads the outer fields only when the reply arrives.
 * It parses the body as a JSON object and checks its status member. On OK it drills into the
 * element named by mResponseData, converts it to mResponseType and posts an RCIApiResponse to
 * mEventBus; otherwise it posts an RCIApiError built from errmsg. Every outcome, including network
 * and parse failures, is delivered as an RCIApiResponse tagged with the id that execute returned.
 */
package com.cyvenor.mobile.android.api.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cyvenor.mobile.android.api.exception.RCIApiError;
import com.cyvenor.mobile.android.api.exception.RCIClientError;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.model.RCIApiResponse;
import com.cyvenor.mobile.android.utils.Json;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * A wrapper that makes post/get requests to a rci service. Populate {@link RCIApiRequest} object and then call
 * {@link #execute()} to perform api call. The call from settings as follows:
 * <p/>
 * <pre>
 * int apiCallId = RCIApiRequest.get(&quot;test.api&quot;).param(&quot;comp&quot;, &quot;test&quot;).responseType(APIResult.class) // Type of the  response POJO.
 * .eventBus(requestBus) // optional, send response to different bus.
 * .responseData(&quot;item.data&quot;) // optional, drill down response data on n levels, for example: 'response.data.items.data'.
 * .networkDispatcher(dispatcher) // optional, dispatcher
 * .execute();
 * </pre>
 * <p/>
 * The result will be automatically wrapped into {@link RCIApiResponse} and sent to the request's {@link EventBus}.
 */
public class RCIApiRequest {
    public static final String RESPONSE = "response";

    public static final String DATA = "data";
    public static final String ROOT = "";
    private static final String STATUS = "status";
    private static final String OK = "OK";
    private static final String ERROR_MSG = "errmsg";
    /**
     * Specifies how server serializes boolean value.
     */
    private static final String YES = "Y", NO = "N";

    /**
     * These are local method codes, not Volley's. execute maps GET to the dispatcher's get, which
     * appends the params to the URL, and any other value to post, which sends them as the request
     * body.
     */
    private static final int GET = 0, POST = 1;
    private int mMethod = GET;

    private Type mResponseType;
    private String mResponseData = DATA;
    private String mUrl;
    private HashMap<String, String> mParams = new HashMap<>();
    private EventBus mEventBus = EventBus.getDefault();
    /**
     * Taken when the builder is created; the shared dispatcher is built lazily from the
     * application context on first use.
     */
    private NetworkDispatcher mNetworkDispatcher = NetworkDispatcher.getInstance();

    private RCIApiRequest(int method, String url) {
        mUrl = url;
        mMethod = method;
    }

    public static RCIApiRequest get(String url) {
        return new RCIApiRequest(GET, url);
    }

    public static RCIApiRequest post(String url) {
        return new RCIApiRequest(POST, url);
    }

    public RCIApiRequest param(String key, String value) {
        // Null values are skipped, so the key is left out entirely; a repeated key keeps only the
        // last value.
        if (value != null) mParams.put(key, value);
        return this;
    }

    public RCIApiRequest param(String key, Integer value) {
        if (value != null) mParams.put(key, value.toString());
        return this;
    }

    /**
     * Serializes boolean.
     *
     * @param key
     * @param value
     * @return
     */
    public RCIApiRequest param(String key, Boolean value) {
        if (value != null) mParams.put(key, value ? YES : NO);
        return this;
    }

    public RCIApiRequest param(String key, Enum<?> value) {
        if (value != null) mParams.put(key, value.name());
        return this;
    }

    public RCIApiRequest param(String key, Date value) {
        // Sent in Date.toString() layout, the same layout that SYVAlbum's legacyFormatter reads
        // back.
        if (value != null) mParams.put(key, value.toString());
        return this;
    }

    public RCIApiRequest eventBus(EventBus eventBus) {
        mEventBus = eventBus;
        return this;
    }

    public RCIApiRequest responseType(Type responseType) {
        mResponseType = responseType;
        return this;
    }

    public RCIApiRequest responseData(String responseData) {
        mResponseData = responseData;
        return this;
    }

    public RCIApiRequest networkDispatcher(NetworkDispatcher networkDispatcher) {
        mNetworkDispatcher = networkDispatcher;
        return this;
    }

    public int execute() {
        int requestId;
        if (mMethod == GET) {
            requestId = mNetworkDispatcher.get(mUrl, mParams, new RCIApiResponseCallback());
        } else {
            requestId = mNetworkDispatcher.post(mUrl, mParams, new RCIApiResponseCallback());
        }
        return requestId;
    }

    @SuppressWarnings("unchecked")
    private class RCIApiResponseCallback implements RCIResponseCallback {

        public void onSuccess(int requestId, String response) {
            try {
                JsonObject json = Json.parseObject(response);
                // A reply like {"status":"OK","data":{...}} with the default path passes the inner
                // data object to the converter. A missing status member throws here and ends in
                // the catch below.
                if (OK.equals(json.get(STATUS).getAsString())) {
                    JsonElement data = Json.getNestedElement(mResponseData, json);
                    Object responseObject = Json.fromJson(data, mResponseType);

                    mEventBus.post(new RCIApiResponse(requestId, responseObject, mResponseType));
                } else {
                    RCIApiError error = new RCIApiError(json.get(ERROR_MSG).getAsString());
                    mEventBus.post(new RCIApiResponse(requestId, error));
                }
            } catch (RuntimeException e) {
                RCIClientError error = new RCIClientError(e.getLocalizedMessage(), e);
                mEventBus.post(new RCIApiResponse(requestId, error));
            }
        }

        public void onError(int requestId, RCIError error) {
            // Network failures wrapped by RCIStringRequest are passed on unchanged.
            mEventBus.post(new RCIApiResponse(requestId, error));
        }

    }
}
