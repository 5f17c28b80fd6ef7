/*
 * Null-safe text helpers: null or empty text becomes EMPTY, and URL checks go through Android's
 * URLUtil.isValidUrl.
 */
package com.cyvenor.mobile.android.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

public class StringUtils {

    public static final String EMPTY = "";

    public static String getNotNullText(String text) {
        return !TextUtils.isEmpty(text) ? text : EMPTY;
    }

    public static Boolean isUrl(String url) {
        return URLUtil.isValidUrl(url);
    }
}
