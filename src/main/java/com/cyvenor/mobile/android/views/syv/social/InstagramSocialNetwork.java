/*
 * Connects an Instagram account through OAuth in a SocialWebViewFragment, then lists the user's
 * recent media from the users endpoint. connect shows the authorize page, catches the redirect to
 * the callback URL and trades its code for a token in getAccessToken(String), which stores the
 * token and user fields in the InstaSessionStore preferences. isConnected, loadImages and
 * checkAssets read the token and user id back from that file, so a session outlives the activity
 * until disconnect clears it. Results go out on the default EventBus or as a local
 * "syv_new_images" broadcast.
 */
package com.cyvenor.mobile.android.views.syv.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIResponseCallback;
import com.cyvenor.mobile.android.models.AssetsCollection;
import com.cyvenor.mobile.android.utils.Json;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstagramSocialNetwork implements MediaAssetProvider {

    /**
     * Preference keys written by saveInstagramSession and read back by getAccessToken and
     * getUserId.
     */
    public static final String API_ID = "Api_Id";
    public static final String API_NAME = "Api_name";
    public static final String API_ACCESS_TOKEN = "Api_access_token";
    public static final String API_USER_NAME = "Api_user_name";

    private static final int POST = 1;
    private static final int GET = 0;
    private static final String TOKEN_URL = "https://api.instagram.com/oauth/access_token";
    private static final String FILE_NAME = "InstaSessionStore";
    private static final String AUTH_URL = "https://api.instagram.com/oauth/authorize/";
    /**
     * Media URLs are built as the users endpoint, then the stored user id, then this suffix.
     */
    private static final String INSTAGRAM_MEDIA_RECENT_ENDPOINT = "/media/recent";
    private static final String INSTAGRAM_USERS_ENDPOINT = "https://api.instagram.com/v1/users/";
    private static final String INSTAGRAM_LOGOUT_URL = "https://www.instagram.com/accounts/logout/";
    private final Activity mActivity;

    /**
     * Private preference file holding the session; every connected check reads from here.
     */
    private final SharedPreferences mSharedPrefs;
    private String mClientId;
    private String mClientSecret;
    private String mCallbackUrl;
    private EventBus mEventBus = EventBus.getDefault();

    private String mAccessTokenString;

    /**
     * Client id, secret and callback URL come from string resources. connect and logOut cast the
     * activity to FragmentActivity, so any other Activity makes them throw ClassCastException.
     */
    public InstagramSocialNetwork(Activity activity) {
        mActivity = activity;
        mSharedPrefs = mActivity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mClientId = mActivity.getString(R.string.instagram_id);
        mClientSecret = mActivity.getString(R.string.instagram_secret);
        mCallbackUrl = mActivity.getString(R.string.callbackurl);
    }

    @Override
    public boolean isConnected() {
        // A stored token counts as connected; it is not checked with the server.
        return getAccessToken() != null;
    }

    @Override
    public void disconnect() {
        // Without a stored token, neither the web logout nor the clearing runs.
        if (isConnected()) {
            resetInstagram();
        }
    }

    @Override
    public void loadImages(final Date startDate, final Date endDate) {
        // When not connected, nothing is requested and no event is posted.
        if (isConnected()) {
            final String url = INSTAGRAM_USERS_ENDPOINT + getUserId() + INSTAGRAM_MEDIA_RECENT_ENDPOINT;
            final Map<String, String> params = new LinkedHashMap<>();
            params.put("access_token", getAccessToken());
            // Milliseconds become whole seconds by integer division, so a getTime() of 1500000999
            // is sent as 1500000.
            final long minTimestamp = startDate.getTime() / 1000;
            final long maxTimestamp = endDate.getTime() / 1000;
            params.put("min_timestamp", String.valueOf(minTimestamp));
            params.put("max_timestamp", String.valueOf(maxTimestamp));
            new NetworkDispatcher(mActivity).get(url, params, new RCIResponseCallback() {
                @Override
                public void onSuccess(int status, String response) {
                    try {
                        final JSONObject json = new JSONObject(response);
                        ArrayList<MediaAsset> assets = new ArrayList<>();
                        final JSONArray data = json.getJSONArray("data");
                        // An item with a videos object becomes a video using its
                        // standard_resolution url, otherwise an image; the thumbnail always comes
                        // from images.thumbnail.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            MediaAsset asset = new MediaAsset();
                            asset.setId(item.getString("id"));
                            if (item.has("videos")) {
                                asset.setMimeType(RCIAssetType.VIDEO.getValue());
                                String videoUrl = item.getJSONObject("videos").getJSONObject("standard_resolution").getString("url");
                                asset.setUrl(videoUrl);
                            } else {
                                asset.setMimeType(RCIAssetType.IMAGE.getValue());
                                asset.setUrl(item.getJSONObject("images").getJSONObject("standard_resolution").getString("url"));
                            }
                            asset.setCreatedTime(item.getString("created_time"));
                            // A missing caption or any other required key throws JSONException,
                            // which drops the whole response.
                            asset.setAssetName(item.getString("caption"));
                            asset.setThumbnail(item.getJSONObject("images").getJSONObject("thumbnail").getString("url"));
                            asset.setLocation(RCIAssetSource.INSTAGRAM.getValue());
                            assets.add(asset);
                        }
                        // Posted only when every item parses; a JSONException is swallowed, so
                        // nothing is posted.
                        AssetsCollection collection = new AssetsCollection(assets, AssetsCollection.AssetSource.INSTAGRAM);
                        mEventBus.post(collection);
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onError(int status, RCIError error) {

                }
            });
        }
    }

    @Override
    public void checkAssets(final Date lastCheckDate) {
        if (isConnected()) {
            final String url = INSTAGRAM_USERS_ENDPOINT + getUserId() + INSTAGRAM_MEDIA_RECENT_ENDPOINT;
            final Map<String, String> params = new LinkedHashMap<>();
            params.put("access_token", getAccessToken());
            // Only a lower bound is sent, so any media since lastCheckDate counts.
            final long minTimestamp = lastCheckDate.getTime() / 1000;
            params.put("min_timestamp", String.valueOf(minTimestamp));
            new NetworkDispatcher(mActivity).get(url, params, new RCIResponseCallback() {
                @Override
                public void onSuccess(int status, String response) {
                    try {
                        final JSONObject json = new JSONObject(response);
                        // Unlike the Facebook broadcast, this one carries no extras.
                        if (json.getJSONArray("data").length() > 0) {
                            Intent instaNotify = new Intent("syv_new_images");
                            LocalBroadcastManager.getInstance(mActivity.getApplicationContext()).sendBroadcast(instaNotify);
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onError(int status, RCIError error) {

                }
            });
        }
    }

    @Override
    public void connect() {
        // view for oauth dialog
        final String url = AUTH_URL + "?client_id=" + mClientId
                + "&redirect_uri=" + mCallbackUrl
                + "&response_type=code";
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        final SocialWebViewFragment dialog = new SocialWebViewFragment();
        dialog.setUrlListener(new SocialWebViewFragment.UrlListener() {
            @Override
            public boolean shouldOverrideUrlLoading(final String url) {
                if (url.startsWith(mCallbackUrl)) {
                    dialog.dismiss();
                    // getQueryParameter gives null when the redirect has no code, and that null is
                    // passed on.
                    final String code = Uri.parse(url).getQueryParameter("code");
                    getAccessToken(code);
                    return true;
                }
                return false;
            }
        });
        dialog.setArguments(url, false);
        dialog.show(fm, null);
    }

    /**
     * Posts the code with client credentials to the token URL. On success the token and user
     * fields are read from the reply, saved and a success status is posted; a reply lacking any of
     * these members throws before anything is saved. A failed request posts the RCIError.
     */
    private void getAccessToken(final String code) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("client_id", mClientId);
        params.put("client_secret", mClientSecret);
        params.put("grant_type", "authorization_code");
        params.put("redirect_uri", mCallbackUrl);
        params.put("code", code);
        new NetworkDispatcher(mActivity).post(TOKEN_URL, params, new RCIResponseCallback() {
            @Override
            public void onSuccess(int status, String response) {
                JsonObject data = Json.parseObject(response);
                mAccessTokenString = data.get("access_token").getAsString();
                JsonObject user = data.getAsJsonObject("user");
                String userId = user.get("id").getAsString();
                String userName = user.get("username").getAsString();
                String fullName = user.get("full_name").getAsString();
                // Save to shared preferences
                saveInstagramSession(mAccessTokenString, userId, userName, fullName);
                mEventBus.post(new ConnectionStatus(InstagramSocialNetwork.this, true));
            }

            @Override
            public void onError(int status, RCIError error) {
                mEventBus.post(new ConnectionStatus(InstagramSocialNetwork.this, error));
            }
        });
    }


    public void saveInstagramSession(String token, String id, String username, String full_name) {

        SharedPreferences.Editor editor = mSharedPrefs.edit();
        // All four values go in one edit; apply updates the in-memory preferences at once and
        // writes to disk in the background.
        editor.putString(API_ID, id).putString(API_NAME, full_name).putString(API_ACCESS_TOKEN, token).putString(API_USER_NAME, username).apply();
    }


    /**
     * Starts the web logout and then clears the whole session file, so isConnected is false at
     * once even while the logout page is still loading.
     */
    public void resetInstagram() {
        logOut();
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.clear().apply();

    }

    private void logOut() {
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        final SocialWebViewFragment dialog = new SocialWebViewFragment();
        // URLs containing "logout" load normally; the first navigation to any other URL, such as
        // where the logout page redirects, is overridden and closes the dialog.
        dialog.setUrlListener(new SocialWebViewFragment.UrlListener() {
            @Override
            public boolean shouldOverrideUrlLoading(final String url) {
                boolean overLoad = false;
                if (!url.contains("logout")) {
                    overLoad = true;
                    dialog.dismiss();
                }
                return overLoad;
            }
        });
        dialog.setArguments(INSTAGRAM_LOGOUT_URL, false);
        dialog.show(fm, null);
    }

    /**
     * Read from preferences; null when no session has been saved or after a reset.
     */
    public String getAccessToken() {
        return mSharedPrefs.getString(API_ACCESS_TOKEN, null);
    }

    public String getUserId() {
        // Null without a saved session, which would put "null" into the media URL.
        return mSharedPrefs.getString(API_ID, null);
    }
}
