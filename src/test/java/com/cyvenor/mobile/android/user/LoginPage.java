package com.cyvenor.mobile.android.user;

import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvenor.mobile.android.api.RCIMobileApi;

import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the member sign-in page (url_login) in the hidden WebView of the web login, for the tests:
 * Robolectric's WebView loads no page and runs no script. The form is posted to the backend
 * replacement with what the app handed to signIn(), and the page's callbacks follow its answer.
 */
public final class LoginPage {

    private LoginPage() {
    }

    /** A new process: the next getInstance() calls start from what is stored. */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(RCIMobileApi.class, "instance", null);
        ReflectionHelpers.setStaticField(RCIUserManager.class, "instance", null);
    }

    /**
     * The login page finishes loading (the app injects singIn.js and checkLogin.js and calls them),
     * the form is submitted, and its answer finishes: another page on success, or the login page
     * again whose checkLogin() reports #login-error through the Android bridge.
     */
    public static void play() throws Exception {
        Object login = ReflectionHelpers.getField(RCIUserManager.getInstance(), "mSilentWebLogin");
        WebView webView = ReflectionHelpers.getField(login, "mWebView");
        String loginUrl = ReflectionHelpers.getField(login, "mLoginActionUrl");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, loginUrl);

        String form = "username=" + URLEncoder.encode(ReflectionHelpers.<String>getField(login, "mUserName"), "UTF-8")
                + "&password=" + URLEncoder.encode(ReflectionHelpers.<String>getField(login, "mPassword"), "UTF-8")
                + "&memberType=" + ReflectionHelpers.getField(login, "mMemberType");
        CookieHandler restCookies = CookieHandler.getDefault();
        CookieHandler.setDefault(null); // the WebView keeps its cookies apart from the app's REST calls
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(loginUrl).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
            if (connection.getResponseCode() / 100 == 3) {
                client.onPageFinished(webView, new URL(new URL(loginUrl), connection.getHeaderField("Location")).toString());
                return;
            }
            Matcher error = Pattern.compile("id=\"login-error\"[^>]*>([^<]*)<").matcher(read(connection.getInputStream()));
            client.onPageFinished(webView, loginUrl);
            if (error.find()) {
                ReflectionHelpers.callInstanceMethod(shadowOf(webView).getJavascriptInterface("Android"), "errorLogin",
                        ReflectionHelpers.ClassParameter.from(String.class, Html.fromHtml(error.group(1)).toString()));
            }
        } finally {
            CookieHandler.setDefault(restCookies);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
