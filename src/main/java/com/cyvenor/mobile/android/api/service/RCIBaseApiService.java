/*
 * Holds the Context, EventBus and NetworkDispatcher that every API service subclass shares. It
 * turns either a string resource id or a literal path into an absolute URL through URLUtils.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.utils.URLUtils;

import org.greenrobot.eventbus.EventBus;

public class RCIBaseApiService {

    private final Context mContext;
    private final EventBus mEventBus;
    private final NetworkDispatcher mNetworkDispatcher;

    public RCIBaseApiService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        mContext = context;
        mEventBus = eventBus;
        mNetworkDispatcher = networkDispatcher;
    }

    /**
     * Takes a string resource id such as R.string.path_home_slider; the String overload below
     * takes a literal path instead.
     */
    public String getAbsoluteUrl(int resourceId){
        return URLUtils.absoluteRCIUrl(mContext, resourceId);
    }

    public String getAbsoluteUrl(String path){
        return URLUtils.absoluteRCIUrl(mContext, path);
    }

    public Context getContext() {
        return mContext;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public NetworkDispatcher getNetworkDispatcher() {
        return mNetworkDispatcher;
    }

    /**
     * Passes the code straight to the shared dispatcher.
     */
    public void cancelRequest(int eventCode) {
        mNetworkDispatcher.cancelRequest(eventCode);
    }
}
