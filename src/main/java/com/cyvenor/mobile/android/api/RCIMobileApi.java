/*
 * Entry point to the API layer. getInstance lazily builds one shared instance from the application
 * context, a private EventBus and the NetworkDispatcher singleton. Each service getter returns a
 * new service object wired to these same three collaborators, and registerSubscriber and
 * unregisterSubscriber manage listeners on that same bus. Building an instance also installs a
 * process-wide default cookie handler backed by RCICookieStore.
 */
package com.cyvenor.mobile.android.api;

import android.content.Context;

import com.cyvenor.mobile.android.RCIApplication;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCICookieStore;
import com.cyvenor.mobile.android.api.service.RCIAlbumService;
import com.cyvenor.mobile.android.api.service.RCIAssetService;
import com.cyvenor.mobile.android.api.service.RCIExperienceService;
import com.cyvenor.mobile.android.api.service.RCIHomepageService;
import com.cyvenor.mobile.android.api.service.RCIMemberAuthService;
import com.cyvenor.mobile.android.api.service.RCIRegionDestinationService;
import com.cyvenor.mobile.android.api.service.RCIResortService;
import com.cyvenor.mobile.android.api.service.RCIUserService;
import com.cyvenor.mobile.android.utils.URLUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;

import org.greenrobot.eventbus.EventBus;

public class RCIMobileApi {

    private final Context mContext;
    private final EventBus mEventBus;
    private final NetworkDispatcher mNetworkDispatcher;

    /**
     * Set only by getInstance; the public constructor does not assign it, so directly built
     * instances stay separate from the singleton.
     */
    private static RCIMobileApi instance;

    /**
     * Synchronized so concurrent first calls cannot build two instances, each of which would
     * reinstall the default cookie handler. The bus is a new EventBus rather than
     * EventBus.getDefault(), so listeners must register on this bus to receive its events.
     */
    public static synchronized RCIMobileApi getInstance () {
        if (instance == null) {
            instance = new RCIMobileApi(RCIApplication.getAppContext(),
                    new EventBus(), NetworkDispatcher.getInstance());
        }

        return instance;
    }

    /**
     * Public so a caller can supply its own bus and dispatcher, but every construction still
     * replaces the JVM-wide default CookieHandler.
     */
    public RCIMobileApi(Context context, EventBus eventBus,
                        NetworkDispatcher networkDispatcher) {
        mContext = context;
        mEventBus = eventBus;
        mNetworkDispatcher = networkDispatcher;

        // Setup the default cookie manager for the app
        CookieStore cookieStore = new RCICookieStore(mContext,
                URLUtils.baseRCIUrl(mContext));
        // ACCEPT_ALL means the policy rejects no cookie on account of its host before it reaches
        // the store.
        CookieManager cookieManager = new CookieManager(cookieStore,  CookiePolicy.ACCEPT_ALL);
        // Process-wide: later HttpURLConnection requests use this manager until another setDefault
        // call replaces it.
        CookieHandler.setDefault(cookieManager);
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public void registerSubscriber(Object subscriber) {
        // greenrobot EventBus throws when the same subscriber is registered twice, so this check
        // makes repeated calls harmless.
        if (!mEventBus.isRegistered(subscriber)) {
            mEventBus.register(subscriber);
        }
    }

    public void unregisterSubscriber(Object subscriber) {
        mEventBus.unregister(subscriber);
    }

    /**
     * Each getter builds a new service on every call, sharing this instance's context, bus and
     * dispatcher.
     */
    public RCIExperienceService getExperienceService() {
        return new RCIExperienceService(mContext, mEventBus, mNetworkDispatcher);
    }

    public RCIRegionDestinationService getRegionDestinationService() {
        return new RCIRegionDestinationService(mContext, mEventBus, mNetworkDispatcher);
    }

    public RCIHomepageService getHomepageService() {
        return new RCIHomepageService(mContext, mEventBus, mNetworkDispatcher);
    }

    public RCIResortService getResortService() {
        return new RCIResortService(mContext, mEventBus, mNetworkDispatcher);
    }

    public RCIMemberAuthService getMemberAuthService() {
        return new RCIMemberAuthService(mContext, mEventBus, mNetworkDispatcher);
    }

    public RCIAssetService getAssetService() {
        return new RCIAssetService(mContext, mEventBus, mNetworkDispatcher);
    }

    public RCIAlbumService getAlbumService() {
        return new RCIAlbumService(mContext, mEventBus, mNetworkDispatcher);
    }

    public RCIUserService getUserService() {
        return new RCIUserService(mContext, mEventBus, mNetworkDispatcher);
    }
}
