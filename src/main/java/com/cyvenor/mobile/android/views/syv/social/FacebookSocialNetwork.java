/*
 * Links a Facebook login through the SDK's LoginManager and fetches the user's uploaded photos and
 * videos with Graph API requests. Apart from isConnected, the public operations return nothing and
 * report through the default EventBus or a local broadcast. The login and share dialogs deliver
 * their results through mCallbackManager, so the hosting activity has to pass its onActivityResult
 * to this class for the registered callbacks to fire. loadImages runs on a worker thread: load
 * issues a blocking Graph request, parseResponse appends parsed assets to mAssets, and
 * loadNextPage repeats this for each further page before the collection is posted.
 */
package com.cyvenor.mobile.android.views.syv.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.exception.RCIClientError;
import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.models.AssetsCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSocialNetwork implements SocialNetwork, MediaAssetProvider {

    /**
     * Requested at login; user_photos and user_videos cover the two uploaded-media edges read
     * below.
     */
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "user_photos", "user_videos");
    private static final String TAG = FacebookSocialNetwork.class.getSimpleName();
    private static final String SINCE = "since";
    private static final String UNTIL = "until";
    private static final String FIELDS = "fields";
    private static final String ME_PHOTOS = "/me/photos/uploaded";
    private static final String ME_VIDEOS = "/me/videos/uploaded";

    /**
     * Sent as the fields parameter; the parsers read only these keys, so a key dropped here makes
     * the matching getString throw JSONException.
     */
    private static final String PHOTO_FIELDS = "created_time,picture,images,id,name";
    private static final String VIDEO_FIELDS = "created_time,id,picture,source,title";
    /**
     * Day-level pattern for since and until, so a Date late in the evening is sent as just its
     * calendar day.
     */
    private static final String FB_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Paging keys: a response whose paging.next is non-empty leads to another request carrying
     * after set to paging.cursors.after.
     */
    private static final String PAGING = "paging";
    private static final String NEXT = "next";
    private static final String CURSORS = "cursors";
    private static final String AFTER = "after";
    private static final String DATA = "data";
    private static final String FB_ID = "id";
    private static final String FB_CREATED_TIME = "created_time";
    private static final String FB_PICTURE = "picture";
    private static final String FB_IMAGES = "images";
    private static final String FB_SOURCE = "source";
    private static final String FB_TITLE = "title";
    private static final String FB_NAME = "name";

    private EventBus mEventBus;
    /**
     * Created once per instance and shared by the login and share callbacks.
     */
    private CallbackManager mCallbackManager;
    private Activity mActivity;
    private List<MediaAsset> mAssets;

    /**
     * Turns one entry of a Graph data array into a MediaAsset; the photo and video parsers differ
     * only in where the url, name and mime type come from.
     */
    private interface AssetParser {
        MediaAsset parse(final JSONObject json) throws JSONException;
    }

    public FacebookSocialNetwork(final Activity activity) {
        mEventBus = EventBus.getDefault();
        // Synchronized because loadImages fills this list from its own worker thread. Each load
        // puts a new list here, which is then handed to subscribers.
        mAssets = Collections.synchronizedList(new ArrayList<MediaAsset>());
        mCallbackManager = CallbackManager.Factory.create();
        // The SDK is initialised only when nothing else has already done it.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        mActivity = activity;
    }

    /**
     * Registers the login callback before starting login, so the result that arrives through
     * onActivityResult has a listener. Success runs a /me request and posts a success status when
     * it completes, cancel posts false, and SDK errors post an RCIClientError.
     */
    @Override
    public void connect() {
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                GraphRequest.GraphJSONObjectCallback callback =
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // Posted whatever the /me reply holds; neither object nor response
                                // is checked.
                                mEventBus.post(new ConnectionStatus(FacebookSocialNetwork.this, true));
                            }
                        };
                GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, callback);
                graphRequest.executeAsync();
            }

            @Override
            public void onCancel() {
                mEventBus.post(new ConnectionStatus(FacebookSocialNetwork.this, false));
            }

            @Override
            public void onError(FacebookException error) {
                mEventBus.post(new ConnectionStatus(FacebookSocialNetwork.this, new RCIClientError(error.getMessage(), error)));
            }
        });
        // Login can also fail synchronously; that case is reported the same way as onError.
        try {
            LoginManager.getInstance().logInWithReadPermissions(mActivity, READ_PERMISSIONS);
        } catch (FacebookException ex) {
            mEventBus.post(new ConnectionStatus(this, new RCIClientError(ex.getMessage(), ex)));
        }
    }

    @Override
    public void disconnect() {
        // LoginManager.logOut clears the SDK's current access token, which is what isConnected
        // tests.
        LoginManager.getInstance().logOut();
    }

    @Override
    public boolean isConnected() {
        // Only the presence of a token is checked, not its expiry.
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public void checkAssets(final Date lastCheckDate) {
        // No per-request callback: both responses are read together in onPostExecute.
        GraphRequest.Callback callback = null;
        AccessToken token = AccessToken.getCurrentAccessToken();
        final String since = DateFormat.format(FB_DATE_FORMAT, lastCheckDate).toString();
        {
            Bundle params = new Bundle();
            params.putString(SINCE, since);
            params.putString(FIELDS, PHOTO_FIELDS);
            GraphRequest getPhotosReq = new GraphRequest(token, ME_PHOTOS, params, HttpMethod.GET, callback);
            Bundle videoParams = new Bundle();
            videoParams.putString(SINCE, since);
            videoParams.putString(FIELDS, VIDEO_FIELDS);
            GraphRequest getVideosReq = new GraphRequest(token, ME_VIDEOS, videoParams, HttpMethod.GET, callback);

            GraphRequestAsyncTask asyncTask = new GraphRequestAsyncTask(getPhotosReq, getVideosReq) {
                @Override
                protected void onPostExecute(List<GraphResponse> graphResponses) {
                    super.onPostExecute(graphResponses);
                    try {
                        // Index 0 is photos and 1 is videos, matching the order the requests were
                        // passed to the task.
                        JSONArray photosResponse = graphResponses.get(0).getJSONObject().getJSONArray(DATA);
                        JSONArray videosResponse = graphResponses.get(1).getJSONObject().getJSONArray(DATA);
                        // One new item on either edge is enough; the counts are not sent.
                        if (photosResponse.length() > 0 || videosResponse.length() > 0) {
                            // notify listeners about new assets
                            Intent FbNotify = new Intent("syv_new_images");
                            FbNotify.putExtra("message", DATA);
                            LocalBroadcastManager.getInstance(mActivity.getApplicationContext()).sendBroadcast(FbNotify);
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                    }
                }
            };
            asyncTask.execute();
        }
    }

    @Override
    public void loadImages(final Date startDate, final Date endDate) {
        // When not connected, nothing runs and no event is posted.
        if (isConnected()) {
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final String since = DateFormat.format(FB_DATE_FORMAT, startDate).toString();
                    final String until = DateFormat.format(FB_DATE_FORMAT, endDate).toString();
                    // Loads run one at a time, each into a new list, so a collection already
                    // posted never changes and two loads never mix.
                    synchronized (FacebookSocialNetwork.this) {
                        mAssets = Collections.synchronizedList(new ArrayList<MediaAsset>());
                        // get assets
                        load(ME_PHOTOS, map(SINCE, since, UNTIL, until, FIELDS, PHOTO_FIELDS), new PhotoAssetParser());
                        load(ME_VIDEOS, map(SINCE, since, UNTIL, until, FIELDS, VIDEO_FIELDS), new VideoAssetParser());

                        // load only logs failures, so a partial or empty list is still posted once
                        // both calls return.
                        AssetsCollection collection = new AssetsCollection(mAssets, AssetsCollection.AssetSource.FACEBOOK);
                        mEventBus.post(collection);
                    }
                }
            });
            thread.start();
        }
    }

    @Override
    public void share(final String title, final String link) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentDescription(title)
                .setContentUrl(Uri.parse(link))
                .build();

        ShareDialog shareDialog = new ShareDialog(mActivity);

        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // postSticky keeps the latest ShareStatus on the bus, so a subscriber that
                // registers after the dialog closes still receives it.
                mEventBus.postSticky(new ShareStatus(true));
            }

            @Override
            public void onCancel() {
                mEventBus.postSticky(new ShareStatus(false));
            }

            @Override
            public void onError(FacebookException error) {
                mEventBus.postSticky(new ShareStatus(new RCIClientError(error.getMessage(), error)));
            }
        });
        ShareDialog.show(mActivity, content);
    }

    /**
     * Requires id, picture and created_time; a missing one throws JSONException, which load logs.
     * Entries already added from that page stay, and the remaining pages are not fetched.
     */
    private class PhotoAssetParser implements AssetParser {
        @Override
        public MediaAsset parse(JSONObject json) throws JSONException {
            MediaAsset asset = new MediaAsset();
            asset.setId(json.getString(FB_ID));
            asset.setThumbnail(json.getString(FB_PICTURE));
            // The url is the source of the first images entry; optString gives an empty string
            // when source is absent, while an empty images array throws.
            asset.setUrl(json.getJSONArray(FB_IMAGES).getJSONObject(0).optString(FB_SOURCE));
            asset.setCreatedTime(json.getString(FB_CREATED_TIME));
            asset.setAssetName(json.optString(FB_NAME));
            asset.setLocation(RCIAssetSource.FACEBOOK.getValue());
            asset.setMimeType(RCIAssetType.IMAGE.getValue());
            return asset;
        }
    }

    /**
     * Unlike photos, the url is the video's own source field and the name comes from title.
     */
    private class VideoAssetParser implements AssetParser {
        @Override
        public MediaAsset parse(JSONObject json) throws JSONException {
            MediaAsset asset = new MediaAsset();
            asset.setId(json.getString(FB_ID));
            asset.setThumbnail(json.getString(FB_PICTURE));
            asset.setUrl(json.optString(FB_SOURCE));
            asset.setCreatedTime(json.getString(FB_CREATED_TIME));
            asset.setAssetName(json.optString(FB_TITLE));
            asset.setLocation(RCIAssetSource.FACEBOOK.getValue());
            asset.setMimeType(RCIAssetType.VIDEO.getValue());
            return asset;
        }
    }

    /**
     * Reads arguments as alternating key and value, so map(SINCE, s, UNTIL, u) gives {since=s,
     * until=u}; an odd count makes args[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private Map<String, String> map(final String... args) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < args.length; i += 2) {
            params.put(args[i], args[i + 1]);
        }
        return params;
    }

    /**
     * Copies the parameters into a Bundle and runs the request with the token current at call
     * time, blocking the calling thread until it finishes. On success the page is parsed and
     * loadNextPage may start the next request for the same edge.
     */
    private void load(final String type, final Map<String, String> initParams, final AssetParser parser) {
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // A Graph error is only logged, and paging for this edge stops there.
                if (response.getError() == null) {
                    final JSONObject json = response.getJSONObject();
                    try {
                        parseResponse(json, parser);
                        loadNextPage(json, type, initParams, parser);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                    }
                } else {
                    Log.e(TAG, response.getError().getErrorMessage());
                }
            }
        };
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Bundle params = new Bundle();
        for (Map.Entry<String, String> p : initParams.entrySet()) {
            params.putString(p.getKey(), p.getValue());
        }
        GraphRequest request = new GraphRequest(accessToken, type, params, HttpMethod.GET, callback);
        request.executeAndWait();
    }

    /**
     * Continues only while paging.next is non-empty. The after cursor is written into the shared
     * initParams, so for a page whose cursors.after is c the next request asks for the page after
     * c; a last page without next ends the chain. Each page adds one nested load call.
     */
    private void loadNextPage(final JSONObject json, final String type, final Map<String, String> initParams, final AssetParser parser) throws JSONException {
        if (json.has(PAGING) && json.getJSONObject(PAGING).optString(NEXT).length() != 0) {
            initParams.put(AFTER, json.getJSONObject(PAGING).getJSONObject(CURSORS).getString(AFTER));
            load(type, initParams, parser);
        }
    }

    private void parseResponse(final JSONObject json, final AssetParser parser) throws JSONException {
        // Assets are appended in response order; if parsing fails at entry i, entries before i are
        // already in mAssets.
        JSONArray response = json.getJSONArray(DATA);
        for (int i = 0; i < response.length(); i++) {
            MediaAsset asset = parser.parse(response.getJSONObject(i));
            mAssets.add(asset);
        }
    }

    /**
     * The hosting activity forwards its results here so the login and share callbacks registered
     * on mCallbackManager receive them.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, responseCode, data);
    }
}
