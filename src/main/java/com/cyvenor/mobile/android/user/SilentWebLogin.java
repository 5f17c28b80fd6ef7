/*
 * Signs a member in through the web login page in an off-screen WebView. After the login URL
 * finishes loading, it injects two scripts and calls them with the credentials to submit the form
 * and check the result. A finished load of any other URL counts as success. WebView errors, script
 * callbacks through the "Android" interface, or still showing the login page after one minute are
 * reported to the listener as errors. After each success, a single-thread scheduler reloads the
 * login every 60 minutes on the main thread; stopExecutorService cancels that schedule and clears
 * the cookies.
 */
package com.cyvenor.mobile.android.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.exception.RCIApiError;
import com.cyvenor.mobile.android.api.exception.RCIClientError;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.exception.RCINetworkError;
import com.cyvenor.mobile.android.utils.JavaScriptUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class SilentWebLogin {

    private static final String TAG = SilentWebLogin.class.getSimpleName();
    /**
     * 1000 * 60 ms = one minute, the time between loading the login page and the hotFix check.
     */
    private static final long DELAY_CHECK_ERROR = (1000 * 60);
    /**
     * Read as minutes by startExecutorService, for both the first delay and the period.
     */
    private static final long REFRESH_LOGIN = 60;

    private String mLoginActionUrl;
    private String mUserName;
    private String mPassword;
    private RCIMemberType mMemberType;

    private Context mContext;
    private Handler mHandler;

    private OnWebLoginListener mLoginListener;

    private WebView mWebView;

    /**
     * URL of the most recent page whose load started; hotFix compares it with the login URL.
     */
    private String mLoadedUrl;

    /**
     * A single thread, so reminder runs never overlap; each run only posts work to the main-thread
     * handler.
     */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> scheduleReminder;

    public interface OnWebLoginListener {
        void onError(RCIError rciError);

        void onSuccess();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, and the WebView is created
     * here as well, so this must run on a thread that has a Looper, in practice the main thread.
     */
    public SilentWebLogin(Context context, OnWebLoginListener loginListener) {
        mHandler = new Handler();
        mLoginActionUrl = context.getString(R.string.url_login);
        mContext = context;
        mWebView = new WebView(mContext);
        mLoginListener = loginListener;
    }

    /**
     * The credentials are kept because onPageFinished uses them on this load and again on every
     * periodic reload.
     */
    public void login(String userName, String password, RCIMemberType memberType) {
        mUserName = userName;
        mPassword = password;
        mMemberType = memberType;
        initiateWebView();
    }

    private WebView getWebView() {
        return mWebView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initiateWebView() {
        // Each call installs a fresh client, so isPageLoadFailed starts out false again for every
        // attempt, including each periodic reload.
        getWebView().setWebViewClient(new BrowserWebViewClient());
        getWebView().getSettings().setJavaScriptEnabled(true);
        getWebView().getSettings().setDomStorageEnabled(true);
        // Page scripts report failures by calling Android.onError or Android.errorLogin; WebView
        // runs these methods on its own background thread, not the main thread.
        getWebView().addJavascriptInterface(new WebViewInterface(), "Android");
        getWebView().loadUrl(mLoginActionUrl);
        checkIfPageNotLoaded();
    }

    private class WebViewInterface {
        @JavascriptInterface
        public void onError(String message) {
            postError(new RCIApiError(message));
        }

        @JavascriptInterface
                public void errorLogin(String message) {
                    postError(new RCIApiError(message));
                }
            }

            private void checkIfPageNotLoaded() {
                // Armed on every attempt; a pending check is removed only by postError or
                // postSuccess.
                mHandler.postDelayed(hotFix, DELAY_CHECK_ERROR);
            }

            // Reports a failed login if the login page is still shown after the delay
            Runnable hotFix = new Runnable() {
                @Override
                public void run() {
                    // If no page has started loading, mLoadedUrl is null and equalsIgnoreCase
                    // returns false, so no error is posted.
                    if (mLoginActionUrl.equalsIgnoreCase(mLoadedUrl)) {
                        postError(new RCIApiError(mContext.getString(R.string.error_unsuccessful_login)));
                    }
                }
            };

            private void postError(RCIError rciError) {
                // The timeout check is removed first, so it cannot report a second failure for an
                // attempt that has already ended.
                mHandler.removeCallbacks(hotFix);
                if (mLoginListener != null) {
                    mLoginListener.onError(rciError);
                }
            }

            private void postSuccess() {
                mHandler.removeCallbacks(hotFix);
                // Each success cancels and restarts the 60-minute schedule before the listener
                // hears of it.
                startExecutorService();
                if (mLoginListener != null) {
                    mLoginListener.onSuccess();
                }
            }

            private class BrowserWebViewClient extends WebViewClient {

                private boolean isPageLoadFailed = false;
                /**
                 * These three codes are reported as an RCINetworkError; any other code becomes an
                 * RCIClientError.
                 */
                private List<Integer> networkErrors = Arrays.asList(
                        WebViewClient.ERROR_CONNECT,
                        WebViewClient.ERROR_TIMEOUT,
                        WebViewClient.ERROR_HOST_LOOKUP
                );

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    mLoadedUrl = url;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (networkErrors.contains(errorCode)) {
                        postError(new RCINetworkError(description));
                    } else {
                        postError(new RCIClientError(description));
                    }
                    // onPageFinished still runs after a failed load; this flag makes it skip both
                    // the script injection and the success report.
                    isPageLoadFailed = true;
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Only the page's own failure fails the login, and it is reported once: super would forward it again.
                    if (request.isForMainFrame()) {
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!isPageLoadFailed) {
                        // Example: when the login URL finishes, the sign-in scripts run; if the
                        // submit then leads to another URL, that page's finish posts success.
                        if (url.equalsIgnoreCase(mLoginActionUrl)) {
                            JavaScriptUtils.injectScript(mContext, getWebView(), "singIn.js");
                            JavaScriptUtils.callJavaScript(view, "signIn", mUserName, mPassword, mMemberType.toString());
                            JavaScriptUtils.injectScript(mContext, getWebView(), "checkLogin.js");
                            JavaScriptUtils.callJavaScript(view, "checkLogin");
                        } else {
                            postSuccess();
                        }
                    }
                }
            }

            private void clearCookies() {
                CookieManager cookieManager = CookieManager.getInstance();

                // removeAllCookies exists from Lollipop (API 21); older devices use the deprecated
                // removeAllCookie. The null callback means no completion notice is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeAllCookies(null);
                } else {
                    cookieManager.removeAllCookie();
                }
            }

            // Runs on the executor's thread; the WebView is used on the main thread only.
            private Runnable loginReminderTask = new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initiateWebView();
                        }
                    });
                }
            };

            private void startExecutorService() {
                // Because every success calls this, cancelling first keeps exactly one schedule
                // running, and the next reload comes 60 minutes after the latest success.
                if (scheduleReminder != null) {
                    scheduleReminder.cancel(true);
                }

                scheduleReminder = worker.scheduleAtFixedRate(loginReminderTask, REFRESH_LOGIN, REFRESH_LOGIN, TimeUnit.MINUTES);
            }

            public void stopExecutorService() {
                // Cookies are cleared only if a reload schedule exists, which means after at least
                // one successful login.
                if (scheduleReminder != null) {
                    scheduleReminder.cancel(true);
                    clearCookies();
                }
            }
}
