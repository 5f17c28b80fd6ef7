package com.cyvenor.mobile.android.views.syv.social;

import com.cyvenor.mobile.android.views.fragments.WebViewFragment;

/**
 * The web view dialog in which a network's sign-in or sign-out page runs. The support
 * FragmentManager only shows fragments of public static classes, so the network hands its handling
 * of the page's navigation to this class as a listener.
 */
public class SocialWebViewFragment extends WebViewFragment {

    /**
     * Like WebViewFragment.shouldOverrideUrlLoading: returns true when it takes over the URL.
     */
    public interface UrlListener {
        boolean shouldOverrideUrlLoading(String url);
    }

    private UrlListener mUrlListener;

    public void setUrlListener(UrlListener urlListener) {
        mUrlListener = urlListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final String url) {
        // A fragment the system restores comes back without its listener and loads pages as a
        // plain web view.
        return mUrlListener != null ? mUrlListener.shouldOverrideUrlLoading(url) : super.shouldOverrideUrlLoading(url);
    }
}
