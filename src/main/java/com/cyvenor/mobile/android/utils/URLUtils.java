/*
 * Builds API URLs from the endpoint string resource. A path or a second string resource is added
 * by plain concatenation, and query parameters are added through Uri.Builder, which encodes keys
 * and values. getUrlHost returns the host, or null when java.net.URL rejects the string.
 */
package com.cyvenor.mobile.android.utils;

import android.content.Context;
import android.net.Uri;

import com.cyvenor.mobile.android.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public final class URLUtils {

    public static String buildRCIUrl(Context context, String url, Map<String, String> params) {
        // No slash is added between endpoint and url, so one of them must supply it.
        return addInUrlParametersToUrl(absoluteRCIUrl(context, url), params);
    }

    public static String absoluteRCIUrl(Context context, String url) {
        return context.getString(R.string.api_endpoint) + url;
    }

    public static String baseRCIUrl(Context context) {
        return context.getString(R.string.api_endpoint);
    }

    public static String absoluteRCIUrl(Context context, int suffix) {
        return context.getString(R.string.api_endpoint) + context.getString(suffix);
    }

    public static String getUrlHost(String url) {
        try {
            URL obj = new URL(url);
            return obj.getHost();
        }catch (MalformedURLException e) {
            return null;
        }
    }

    public static String addInUrlParametersToUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // params must not be null; entries follow the map's iteration order and come after any
        // query the url already has.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
