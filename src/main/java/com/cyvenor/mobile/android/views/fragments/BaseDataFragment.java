package com.cyvenor.mobile.android.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.exception.RCIClientError;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.exception.RCINetworkError;
import com.cyvenor.mobile.android.utils.AnimationUtils;
import com.cyvenor.mobile.android.views.RCIDataLoader;

/**
 * Base fragment which can be used within other fragments which need to show data loading progress/error.
 */
public abstract class BaseDataFragment extends BaseFragment implements RCIDataLoader.RCIDataLoaderListener {

    /**
     * Fade duration in milliseconds for the progress overlay, used both to show it and to hide it.
     */
    private static final int DURATION = 500;

    private RCIDataLoader mDataLoader;

    @Nullable
    @BindView(R.id.layout_progress)
    FrameLayout mProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is created in onCreate so it exists before onResume calls reloadData.
        mDataLoader = new RCIDataLoader(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume, including when the user comes back from another screen.
        mDataLoader.reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //cancel any requests still running
        cancelRequests();
    }

    @Override
    public void showError(RCIError error) {
        if (error instanceof RCINetworkError) {

            // Network errors offer a retry. Retry calls loadData directly, which does nothing in
            // this class unless a subclass overrides it.
            getScreenManager()
                    .showActionSnackBar(getString(R.string.network_error), R.string.button_retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });

        } else if (error instanceof RCIClientError) {
            //Client error - show a generic message instead of the details.
            getScreenManager().showAutoDismissSnackBar(getString(R.string.generic_error));
        } else {
            // Any other error shows its own localized message.
            getScreenManager().showAutoDismissSnackBar(error.getLocalizedMessage());
        }
    }

    @Override
    public boolean isClientVisible() {
        // The loader is told the fragment is visible only when isVisible() is true.
        return isVisible();
    }

    /**
     * Notifies data loader class about an started request that must be handled (close progress, errors, etc.)
     *
     * @param requestId the id of the request
     */
    protected void registerRequest(int requestId) {
        mDataLoader.registerRequest(requestId);
    }

    /**
     * Notifies data loader class that all its requests should be cancelled.
     */
    protected void cancelRequests() {
        mDataLoader.cancelRequests();
    }

    @Override
    public void setShowingProgress(boolean isProgress) {
        // layout_progress is optional. In layouts without it, progress calls do nothing.
        if (mProgress != null) {
            // bringToFront keeps the overlay above sibling views that were added after it.
            mProgress.bringToFront();
            if (isProgress) {
                AnimationUtils.animateView(mProgress, View.VISIBLE, 0.4f, DURATION);
            } else {
                AnimationUtils.animateView(mProgress, View.GONE, 0f, DURATION);
            }
        }
    }

    @Override
    public void bindData() {
    }

    @Override
    public boolean loadData() {
        // By default this reports success without loading anything.
        return true;
    }

    protected RCIMobileApi getApiClient() {
        return RCIMobileApi.getInstance();
    }
}
