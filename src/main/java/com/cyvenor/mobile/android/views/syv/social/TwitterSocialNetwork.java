/*
 * Connects to Twitter over OAuth with twitter4j and posts status updates, keeping the access
 * token, its secret and a logged-in flag in the MyPref preferences. connect fetches a request
 * token on a worker thread, then shows a web view fragment on the UI thread. That fragment's URL
 * listener catches the callback, exchanges the verifier for an access token on another thread and
 * saves it. Outcomes go to the default event bus as ConnectionStatus or ShareStatus.
 */
package com.cyvenor.mobile.android.views.syv.social;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.webkit.CookieManager;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.exception.RCIClientError;

import org.greenrobot.eventbus.EventBus;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterSocialNetwork implements SocialNetwork {

    // Twitter oauth urls
    public static final String URL_TWITTER_AUTH = "auth_url";
    /**
     * This is the query parameter read from the callback URL to get the verifier.
     */
    public static final String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";
    public static final String URL_TWITTER_OAUTH_TOKEN = "oauth_token";

    // Twitter
    public static final String TWITTER_CALLBACK_URL = "oauth://t4jsample";
    public static final String TWITTER_CALLBACK_URL_SETTINGS = "oauth://t4jsettings";

    public static final String PREFERENCE_NAME = "twitter_oauth";
    /**
     * saveAccessToken writes these login keys together; disconnect removes the token and secret
     * and clears the flag.
     */
    public static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
    public static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
    public static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLogedIn";

    private final Activity mActivity;
    private final SharedPreferences mSharedPreferences;

    private EventBus mEventBus = EventBus.getDefault();

    public TwitterSocialNetwork(Activity activity) {
        mActivity = activity;
        // This uses the application context and the same MyPref file that the local media provider
        // uses for its camera setting.
        mSharedPreferences = mActivity.getApplicationContext().getSharedPreferences("MyPref", activity.MODE_PRIVATE);
    }

    /**
     * Builds a new client from the consumer key and secret resources plus whatever token and
     * secret are saved. Before login, both saved values are null.
     */
    private Twitter getTwitterInstance() {

        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey(mActivity.getString(R.string.twitter_consumer_key));
        builder.setOAuthConsumerSecret(mActivity.getString(R.string.twitter_consumer_secret));

        // Access Token
        builder.setDebugEnabled(true);
        String access_token = mSharedPreferences.getString(PREF_KEY_OAUTH_TOKEN, null);
        // Access Token Secret
        String access_token_secret = mSharedPreferences.getString(PREF_KEY_OAUTH_SECRET, null);

        builder.setOAuthAccessToken(access_token);
        builder.setOAuthAccessTokenSecret(access_token_secret);

        Configuration configuration = builder.build();

        TwitterFactory factory = new TwitterFactory(configuration);
        return factory.getInstance();
    }

    @Override
    public boolean isConnected() {
        // This reads only the saved flag, which defaults to false before any login.
        return mSharedPreferences.getBoolean(PREF_KEY_TWITTER_LOGIN, false);
    }

    @Override
    public void disconnect() {
        // Replaces the auth cookie for the Twitter domain in the web view cookie store, then drops
        // the saved credentials. No status event is posted.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(".twitter.com", "auth_token=''");
        mSharedPreferences.edit().remove(PREF_KEY_OAUTH_TOKEN).remove(PREF_KEY_OAUTH_SECRET).putBoolean(PREF_KEY_TWITTER_LOGIN, false).apply();
    }

    @Override
    public void connect() {
        // Android forbids network calls on the main thread, so the request-token fetch runs on a
        // new thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Twitter twitter = getTwitterInstance();
                    RequestToken requestToken = twitter.getOAuthRequestToken(TWITTER_CALLBACK_URL);
                    final String url = requestToken.getAuthenticationURL();

                    // The fragment has to be shown from the UI thread, so the URL is handed back
                    // through runOnUiThread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same client is passed on because it holds the request token that
                            // the later verifier exchange needs.
                            authenticate(url, twitter);
                        }
                    });

                } catch (TwitterException e) {
                    // A failure is reported as a connection status carrying the error, and no
                    // fragment is shown.
                    mEventBus.post(new ConnectionStatus(TwitterSocialNetwork.this, new RCIClientError(e.getMessage(), e)));
                }

            }
        });
        thread.start();
    }

    private void authenticate(String authUrl, final Twitter twitter) {
        // Precondition: the activity has to be a FragmentActivity, or this cast throws
        // ClassCastException.
        FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        final SocialWebViewFragment webViewFragment = new SocialWebViewFragment();
        webViewFragment.setUrlListener(new SocialWebViewFragment.UrlListener() {
            @Override
            public boolean shouldOverrideUrlLoading(final String url) {
                // Only the callback URL is handled here; returning false for any other URL leaves
                // it to the fragment.
                if (url.startsWith(TWITTER_CALLBACK_URL)) {
                    // The token exchange is network work, so it runs off the UI thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                Uri uri = Uri.parse(url);
                                String verifier = uri.getQueryParameter(URL_TWITTER_OAUTH_VERIFIER);
                                AccessToken accessToken = twitter.getOAuthAccessToken(verifier);
                                saveAccessToken(accessToken);
                                // Success is posted only after the tokens are saved, so a listener
                                // that calls isConnected already sees true.
                                mEventBus.post(new ConnectionStatus(TwitterSocialNetwork.this, true));
                            } catch (TwitterException e) {
                                mEventBus.post(new ConnectionStatus(TwitterSocialNetwork.this, new RCIClientError(e.getMessage(), e)));
                            }

                            // This runs after either outcome of the exchange, so the fragment
                            // closes on failure too.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webViewFragment.dismiss();
                                }
                            });
                        }
                    });
                    thread.start();
                    return true;
                } else {
                    return false;
                }

            }
        });
        // Retaining the instance keeps the fragment and its listener across a configuration change
        // while login is in progress.
        webViewFragment.setRetainInstance(true);
        webViewFragment.setArguments(authUrl, false);
        webViewFragment.show(fragmentManager, null);
    }

    @Override
    public void share(final String shareMessage, final String link) {
        // When not connected, nothing happens and no status is posted.
        if (isConnected()) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Text and link are joined by one space, so "Hello" and "link" give "Hello
                        // link".
                        String message = shareMessage + " " + link;
                        Twitter twitter = getTwitterInstance();
                        Status res = twitter.updateStatus(message);
                        // A null result posts nothing.
                        if (res != null) {
                            mEventBus.post(new ShareStatus(true));
                        }
                    } catch (TwitterException e) {
                        // An API error is posted as a failed share carrying the error.
                        mEventBus.post(new ShareStatus(new RCIClientError(e.getMessage(), e)));
                    }

                }
            });
            t.start();
        }
    }

    private void saveAccessToken(AccessToken accessToken) throws TwitterException {
        // Token, secret and login flag are written in one edit, so they change together.
        mSharedPreferences.edit().putString(PREF_KEY_OAUTH_TOKEN, accessToken.getToken())
                .putString(PREF_KEY_OAUTH_SECRET, accessToken.getTokenSecret())
                .putBoolean(PREF_KEY_TWITTER_LOGIN, true).apply();
    }

}
