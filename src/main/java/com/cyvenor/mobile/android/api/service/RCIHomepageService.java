/*
 * Fetches the home page slider items with one GET request, reading the body as a list of
 * RCIHomePageItem.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIHomePageItem;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIApiRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RCIHomepageService extends RCIBaseApiService {

    public RCIHomepageService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        super(context, eventBus, networkDispatcher);
    }

    /**
     * No parameters are sent; the TypeToken subclass keeps the generic list type so Gson can build
     * the list.
     */
    public int getSlider() {
        return RCIApiRequest.get(getAbsoluteUrl(R.string.path_home_slider))
                .responseType(new TypeToken<List<RCIHomePageItem>>() {}.getType())
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }
}
