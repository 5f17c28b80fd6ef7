/*
 * Binds WebViewFragment's nine views from the inflated layout and sends clicks on its four toolbar
 * buttons to the fragment's onClick. The constructor finds each required view and stores it in the
 * fragment. The button views are also kept here so that unbind can remove their listeners. unbind
 * nulls every field, detaches the listeners and then delegates to the parent binding; a second
 * call throws.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the fragment's own fields are nulled
   * first.
   */
  private View goForwardImageButtonView;
  private View goBackwardImageButtonView;
  private View reloadImageButtonView;
  private View closeImageButtonView;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_toolbar, "field 'mToolbarRelativeLayout'", RelativeLayout.class);

    View view;

    // The button is found once and then cast, so a missing view or a wrong type produces an error
    // naming both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.image_button_forward, "field 'mGoForwardImageButton' and method 'onClick'");
    target.mGoForwardImageButton = Utils.castView(view, R.id.image_button_forward, "field 'mGoForwardImageButton'", ImageButton.class);
    goForwardImageButtonView = view;

    // Ignores a click that arrives before the previous click's posted reset has run, so a fast
    // double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same onClick, which tells the buttons apart by the clicked
        // view's id.
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.image_button_back, "field 'mGoBackwardImageButton' and method 'onClick'");
    target.mGoBackwardImageButton = Utils.castView(view, R.id.image_button_back, "field 'mGoBackwardImageButton'", ImageButton.class);
    goBackwardImageButtonView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.image_button_refresh, "field 'mReloadImageButton' and method 'onClick'");
    target.mReloadImageButton = Utils.castView(view, R.id.image_button_refresh, "field 'mReloadImageButton'", ImageButton.class);
    reloadImageButtonView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.image_button_close, "field 'mCloseImageButton' and method 'onClick'");
    target.mCloseImageButton = Utils.castView(view, R.id.image_button_close, "field 'mCloseImageButton'", ImageButton.class);
    closeImageButtonView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // These two views have no click handler, so they are looked up and typed in one step.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mToolbarRelativeLayout = null;
    target.mGoForwardImageButton = null;
    target.mGoBackwardImageButton = null;
    target.mReloadImageButton = null;
    target.mCloseImageButton = null;
    target.mWebView = null;
    target.mProgressBar = null;

    // Each listener captures the fragment, so detaching it stops the view from keeping a destroyed
    // fragment reachable.
    goForwardImageButtonView.setOnClickListener(null);
    goForwardImageButtonView = null;

    goBackwardImageButtonView.setOnClickListener(null);
    goBackwardImageButtonView = null;

    reloadImageButtonView.setOnClickListener(null);
    reloadImageButtonView = null;

    closeImageButtonView.setOnClickListener(null);
    closeImageButtonView = null;

    // The parent binding is cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
