/*
 * Tracks a client's outstanding API requests by tag and drives its progress, error and bind
 * callbacks from the responses. registerRequest subscribes this object to the API's event bus when
 * the first tag arrives. onEvent acts only on responses whose tag is pending. unregisterRequest
 * unsubscribes once no tags remain, hiding progress and binding data if the client is visible.
 */
package com.cyvenor.mobile.android.views;

import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.model.RCIApiResponse;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.utils.ReflectUtils;

import java.util.Collection;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;

public class RCIDataLoader {

    private RCIDataLoaderListener mDataClient;

    private boolean mIsDataLoading;
    private boolean mIsDataLoaded;

    private Collection<Integer> mRequestTags = new HashSet<>();

    public interface RCIDataLoaderListener {
        boolean loadData();
        void bindData();
        void showError(RCIError error);
        void setShowingProgress(boolean show);
        boolean isClientVisible();
    }

    public RCIDataLoader(RCIDataLoaderListener client) {
        mDataClient = client;
    }

    public void registerRequest(int tag) {
        // An empty set means no subscription is active, so only the first pending tag subscribes
        // and resets the loaded flag.
        if (mRequestTags.isEmpty()) {
            getApiClient().registerSubscriber(this);
            mIsDataLoaded = false;
        }

        mIsDataLoading = true;
        mRequestTags.add(tag);

        if (mDataClient.isClientVisible()) {
            mDataClient.setShowingProgress(true);
        }
    }

    @SuppressWarnings({"unused", "unchecked"})
    @Subscribe
    public void onEvent(RCIApiResponse<?> event) {
        if (mRequestTags.contains(event.getTag())) {
            if (event.getError() != null) {
                mIsDataLoaded = false;

                // Dropping every pending tag makes the unregisterRequest call below find the set
                // empty and end the load: progress off, bindData if visible, unsubscribe.
                mRequestTags.clear();

                if (mDataClient.isClientVisible()) mDataClient.showError(event.getError());
            }
            else {
                mIsDataLoaded = true;

                ReflectUtils.invokeApiResponse(mDataClient, event);
            }

            unregisterRequest(event.getTag());
        }
    }

    protected void unregisterRequest(int tag) {
        mRequestTags.remove(tag);

        if (mRequestTags.isEmpty()) {
            if (mDataClient.isClientVisible()) mDataClient.setShowingProgress(false);
            mIsDataLoading = false;

            if (mDataClient.isClientVisible()) mDataClient.bindData();

            getApiClient().unregisterSubscriber(this);
        }
    }

    public RCIMobileApi getApiClient() {
        return RCIMobileApi.getInstance();
    }

    public void reloadData() {
        // While requests are pending nothing happens, as the last response binds; once loaded,
        // cached data is bound again. Only when neither holds is the client asked to load, and a
        // true return means data is ready at once.
        if (mIsDataLoading || mIsDataLoaded) {
            if (mIsDataLoaded) mDataClient.bindData();
        }
        else if (mDataClient.loadData()) {
            mDataClient.bindData();

            mIsDataLoaded = true;
            mIsDataLoading = false;
        }
    }

    public void cancelRequests() {
        // Iterates over a copy because unregisterRequest removes tags from mRequestTags during the
        // loop.
        Collection<Integer> tags = CollectionUtils.toArrayList(mRequestTags);

        for (Integer tag: tags) unregisterRequest(tag);
    }
}
