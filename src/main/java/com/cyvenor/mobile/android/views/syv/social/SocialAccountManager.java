/*
 * A process-wide singleton that lazily builds one Facebook, Twitter, Instagram and local media
 * account object around the current activity. setCurrentActivity has to come before the getters,
 * since every object is built with that activity and the local media provider reads preferences
 * from it at once. That call also drops every built object, so the next getter rebuilds it for the
 * new activity. Only instance creation is synchronized.
 */
package com.cyvenor.mobile.android.views.syv.social;

import android.app.Activity;
import android.content.Intent;

public class SocialAccountManager {

    private static SocialAccountManager instance;
    private Activity mActivity;
    private FacebookSocialNetwork mFacebookSocialNetwork;
    private TwitterSocialNetwork mTwitterSocialNetwork;
    private InstagramSocialNetwork mInstagramSocialNetwork;
    private LocalMediaAssetProvider mLocalMediaAssetProvider;

    public static synchronized SocialAccountManager getInstance() {
        if (instance == null) {
            instance = new SocialAccountManager();
        }
        return instance;
    }

    public FacebookSocialNetwork getFaceBookAccount() {
        if (mFacebookSocialNetwork == null) {
            mFacebookSocialNetwork = new FacebookSocialNetwork(mActivity);
        }
        return mFacebookSocialNetwork;
    }

    public TwitterSocialNetwork getTwitterAccount() {
        if (mTwitterSocialNetwork == null) {
            mTwitterSocialNetwork = new TwitterSocialNetwork(mActivity);
        }
        return mTwitterSocialNetwork;
    }

    public InstagramSocialNetwork getInstagramAccount() {
        if (mInstagramSocialNetwork == null) {
            mInstagramSocialNetwork = new InstagramSocialNetwork(mActivity);
        }
        return mInstagramSocialNetwork;
    }

    public LocalMediaAssetProvider getLocalMediaAssetProvider() {
        if (mLocalMediaAssetProvider == null) {
            mLocalMediaAssetProvider = new LocalMediaAssetProvider(mActivity);
        }
        return mLocalMediaAssetProvider;
    }

    /**
     * This goes through the getters, so accounts not yet built are created just to be
     * disconnected. The local media provider is left as it is.
     */
    public void disconnectAllSocialNetworks() {
        getFaceBookAccount().disconnect();
        getInstagramAccount().disconnect();
        getTwitterAccount().disconnect();
    }

    public void setCurrentActivity(Activity activity) {
        mActivity = activity;
        mLocalMediaAssetProvider = null;
        mFacebookSocialNetwork = null;
        mInstagramSocialNetwork = null;
        mTwitterSocialNetwork = null;
    }

    public void share(SocialNetwork socialNetwork, String text, String url) {
        socialNetwork.share(text, url);
    }


    /**
     * Results are forwarded only to the Facebook account, and only if it has been built since the
     * last activity change.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFacebookSocialNetwork != null) {
            mFacebookSocialNetwork.onActivityResult(requestCode, resultCode, data);
        }
    }



}
