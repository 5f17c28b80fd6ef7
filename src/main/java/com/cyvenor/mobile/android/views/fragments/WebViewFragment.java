/*
 * Shows a page in an embedded WebView, inside a fragment that can be dismissed as a dialog, with
 * back, forward, refresh and close buttons and a thin progress bar along the toolbar's bottom
 * edge. A URL whose host equals the app's mobile hostname gets the androidApp=1 query parameter,
 * both when the fragment is created and whenever the page navigates to such a URL. onViewCreated
 * resolves the icon colours, lays out the toolbar and progress bar, and then configures the
 * WebView and loads mUrl. The nested clients keep the buttons' enabled state and the progress bar
 * in step with loading. They can also inject a script that hides page elements.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.RCIApplication;
import com.cyvenor.mobile.android.utils.BitmapHelper;
import com.cyvenor.mobile.android.utils.JavaScriptUtils;
import com.cyvenor.mobile.android.utils.URLUtils;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseFragment {

    public static final String TAG = "WebViewFragment";

    private static final String ARG_URL = WebViewFragment.class.getSimpleName() + ".url";
    private static final String ARG_INJECT_SCRIPT = WebViewFragment.class.getSimpleName() + ".inject_script";

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.relative_layout_toolbar)
    RelativeLayout mToolbarRelativeLayout;
    @BindView(R.id.image_button_forward)
    ImageButton mGoForwardImageButton;
    @BindView(R.id.image_button_back)
    ImageButton mGoBackwardImageButton;
    @BindView(R.id.image_button_refresh)
    ImageButton mReloadImageButton;
    @BindView(R.id.image_button_close)
    ImageButton mCloseImageButton;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private String mUrl;
    private boolean mInjectScript;

    private int mProgressBarColor;
    private int mIconDefaultColor;
    private int mIconDisabledColor;
    private int mIconPressedColor;
    private int mProgressBarHeight;

    /**
     * Read once when the class loads, through the application context, so the fragment follows no
     * later change to that string.
     */
    private static final String HOST_M_RCI_COM = RCIApplication.getAppContext().getString(R.string.mobile_hostname);
    /**
     * Query parameters added to URLs on the mobile host; the double-brace initialiser creates an
     * anonymous HashMap subclass.
     */
    private static final Map<String, String> HOST_M_RCI_COM_PARAM = new HashMap<String, String>() {{
        put("androidApp", "1");
    }};

    public static WebViewFragment newInstance(final String url) {

        final WebViewFragment fragment = new WebViewFragment();

        fragment.setArguments(url, false);
        return fragment;
    }

    /**
     * The Boolean is unboxed when passed to setArguments, so a null injectScript throws
     * NullPointerException.
     */
    public static WebViewFragment newInstance(final String url,
                                              final Boolean injectScript) {

        final WebViewFragment fragment = new WebViewFragment();

        fragment.setArguments(url, injectScript);
        return fragment;
    }

    public void setArguments(final String url,
                             final boolean injectScript) {

        final Bundle bundle = new Bundle();
        // The URL is rewritten before it is stored, so mUrl already carries androidApp=1 when its
        // host matches, e.g. a link on the mobile host gains that parameter while any other host
        // is kept as given.
        final String finalUrl = shouldOverrideUrl(url)
            ? URLUtils.addInUrlParametersToUrl(url, HOST_M_RCI_COM_PARAM)
            : url;

        bundle.putString(ARG_URL, finalUrl);
        bundle.putBoolean(ARG_INJECT_SCRIPT, injectScript);

        // Calls the platform's Bundle overload, not this two-argument method.
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_embedded_web_view,
            container, false);
    }

    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        setIconsColor();
        // LayoutParams take pixels, so the bar is 3 pixels tall.
        mProgressBarHeight = 3;
        // The colours and the bar height must be set first, because layoutSubviews tints the icons
        // and the progress bar with them.
        layoutSubviews();
        setUpWebView();
    }

    @Override
    public void onDestroyView() {

        // Detaching both clients stops loading callbacks from touching the button and bar fields
        // after the view is torn down.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is non-null only when the fragment is shown as a dialog. Only then is the
        // window stretched to full screen and set to resize for the soft keyboard.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void setIconsColor() {

        // The progress bar and the default icons share one colour.
        mProgressBarColor = ContextCompat.getColor(getActivity(), R.color.midnight);
        mIconDefaultColor = ContextCompat.getColor(getActivity(), R.color.midnight);
        mIconDisabledColor = ContextCompat.getColor(getActivity(), R.color.fawn);
        mIconPressedColor = ContextCompat.getColor(getActivity(), R.color.slate);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {

        mWebView.setWebChromeClient(new EmbeddedWebViewChromeClient());
        mWebView.setWebViewClient(new EmbeddedWebViewClient());
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Pages can run JavaScript and keep DOM storage and app cache, while file access stays
        // off.
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setDomStorageEnabled(true);

        // setMixedContentMode exists only from API 21; older versions keep their own default.
        // A secure page loads no plain-http script or resource, since JavaScript is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.loadUrl(mUrl);
    }

    public class EmbeddedWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(final WebView view,
                                  final String url,
                                  final Bitmap favicon) {

            // Navigation buttons stay disabled while a page loads and are re-enabled in
            // onPageFinished.
            mReloadImageButton.setEnabled(false);
            mGoBackwardImageButton.setEnabled(false);
            mGoForwardImageButton.setEnabled(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final String url) {

            return WebViewFragment.this.shouldOverrideUrlLoading(url);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {

            mReloadImageButton.setEnabled(true);
            // Back and forward follow the WebView's own history, so on the first page both stay
            // disabled.
            mGoBackwardImageButton.setEnabled(view.canGoBack());
            mGoForwardImageButton.setEnabled(view.canGoForward());

            if (mInjectScript) {

                // Runs after every finished page, including each redirect or navigation, as long
                // as the flag is set.
                JavaScriptUtils.injectScript(getContext(), view, "hideElements.js");
            }
        }
    }

    public class EmbeddedWebViewChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(final WebView view,
                                      final int progress) {

            int progressAdjusted = progress;
            // A finished load empties the bar instead of leaving it full, e.g. 40 shows 40 but 100
            // shows 0.
            if (progressAdjusted == 100) progressAdjusted = 0;
            mProgressBar.setProgress(progressAdjusted);
        }
    }

    /**
     * One handler serves all four buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.image_button_forward, R.id.image_button_back, R.id.image_button_refresh, R.id.image_button_close})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.image_button_close: {

                WebViewFragment.this.dismiss();
                break;
            }
            case R.id.image_button_refresh: {

                mWebView.reload();
                break;
            }
            case R.id.image_button_back: {

                mWebView.goBack();
                break;
            }
            case R.id.image_button_forward: {

                mWebView.goForward();
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Both orientations rebuild the layout the same way; any other orientation value leaves it
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            layoutSubviews();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            layoutSubviews();
        }
    }

    private void layoutSubviews() {

        // The dimension is truncated to whole pixels, and the app bar and the toolbar row both use
        // it.
        int toolbarHeight = (int) getResources().getDimension(R.dimen.embedded_web_view_toolbar_height_default);

        CoordinatorLayout.LayoutParams appBarLayoutParams =
            new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, toolbarHeight);

        mAppBarLayout.setLayoutParams(appBarLayoutParams);
        mCoordinatorLayout.requestLayout();

        LinearLayout.LayoutParams toolbarRelativeLayoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, toolbarHeight);

        mToolbarRelativeLayout.setMinimumHeight(toolbarHeight);
        mToolbarRelativeLayout.setLayoutParams(toolbarRelativeLayoutParams);
        mCoordinatorLayout.requestLayout();

        updateIconImageDrawableStates(mGoBackwardImageButton, R.drawable.ic_back_black);
        updateIconImageDrawableStates(mGoForwardImageButton, R.drawable.ic_forward_black);
        updateIconImageDrawableStates(mReloadImageButton, R.drawable.ic_refresh_black);
        updateIconImageDrawableStates(mCloseImageButton, R.drawable.ic_close_black);

        mProgressBar.getProgressDrawable().setColorFilter(mProgressBarColor, PorterDuff.Mode.SRC_IN);
        mProgressBar.setMinimumHeight(mProgressBarHeight);

        CoordinatorLayout.LayoutParams progressBarLayoutParams =
            new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, mProgressBarHeight);

        // The top margin puts the bar on the toolbar's bottom edge: with a 150 px toolbar the
        // margin is 147, so the bar covers pixels 147 to 150.
        progressBarLayoutParams.setMargins(0, (toolbarHeight - mProgressBarHeight), 0, 0);
        mProgressBar.setLayoutParams(progressBarLayoutParams);
    }

    /**
     * Builds a three-state icon from one drawable tinted three ways. A StateListDrawable uses the
     * first entry that matches, so pressed is checked before disabled, and the empty state set
     * must come last as the fallback.
     */
    private void updateIconImageDrawableStates(ImageButton imageButton, @DrawableRes int drawableId) {

        StateListDrawable drawable = new StateListDrawable();

        Bitmap imagePressed = BitmapHelper.getColoredBitmap(getActivity(), drawableId, mIconPressedColor);
        Bitmap imageDisabled = BitmapHelper.getColoredBitmap(getActivity(), drawableId, mIconDisabledColor);
        Bitmap imageDefault = BitmapHelper.getColoredBitmap(getActivity(), drawableId, mIconDefaultColor);

        BitmapDrawable pressedDrawable = new BitmapDrawable(getResources(), imagePressed);
        BitmapDrawable disabledDrawable = new BitmapDrawable(getResources(), imageDisabled);
        BitmapDrawable defaultDrawable = new BitmapDrawable(getResources(), imageDefault);

        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[] {-android.R.attr.state_enabled}, disabledDrawable);
        drawable.addState(new int[] {}, defaultDrawable);

        imageButton.setImageDrawable(drawable);
    }

    @Override
    protected void loadArguments(final Bundle bundle) {

        mUrl = bundle.getString(ARG_URL);
        mInjectScript = bundle.getBoolean(ARG_INJECT_SCRIPT);
    }

    public boolean shouldOverrideUrlLoading(final String url) {

        // Returning true stops the WebView from loading the original URL and loads the
        // parameterised one instead. Returning false lets it load the URL unchanged.
        if (shouldOverrideUrl(url)) {

            String finalUrl = URLUtils.addInUrlParametersToUrl(url, HOST_M_RCI_COM_PARAM);
            mWebView.loadUrl(finalUrl);

            return true;

        } else {

            return false;
        }
    }

    private boolean shouldOverrideUrl(final String url) {

        String urlHost = URLUtils.getUrlHost(url);
        // A URL with no host never matches, and the comparison ignores case.
        return (urlHost != null) && HOST_M_RCI_COM.equalsIgnoreCase(urlHost);
    }
}
