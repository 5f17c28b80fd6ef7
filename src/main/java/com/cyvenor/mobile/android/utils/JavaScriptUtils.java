package com.cyvenor.mobile.android.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs JavaScript in the page of a WebView: scripts kept in the app's assets, and calls of the
 * functions those scripts define.
 */
public class JavaScriptUtils {
    private static final String TAG = "JavaScriptUtils";

    /**
     * Evaluates the text of the asset file assetName in the page. An unreadable asset is only
     * logged, and nothing is evaluated.
     */
    public static void injectScript(Context context, WebView webView, String assetName) {
        try {
            webView.evaluateJavascript(readAsset(context, assetName), null);
        } catch (IOException e) {
            Log.e(TAG, "Could not read script " + assetName, e);
        }
    }

    /**
     * Calls function in the page with the arguments as string literals, e.g. fn('a','b'). A null
     * argument is passed as null.
     */
    public static void callJavaScript(WebView webView, String function, String... args) {
        final StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            script.append(args[i] == null ? "null" : "'" + escape(args[i]) + "'");
        }
        webView.evaluateJavascript(script.append(')').toString(), null);
    }

    /**
     * Escapes the characters that would end or break a single-quoted JavaScript string.
     */
    private static String escape(String value) {
        final StringBuilder escaped = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': escaped.append("\\\\"); break;
                case '\'': escaped.append("\\'"); break;
                case '\n': escaped.append("\\n"); break;
                case '\r': escaped.append("\\r"); break;
                case '\u2028': escaped.append("\\u2028"); break;
                case '\u2029': escaped.append("\\u2029"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static String readAsset(Context context, String assetName) throws IOException {
        final InputStream in = context.getAssets().open(assetName);
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
