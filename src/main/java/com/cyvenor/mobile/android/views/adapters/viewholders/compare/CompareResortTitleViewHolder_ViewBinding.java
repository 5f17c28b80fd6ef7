/*
 * Binds one view of a CompareResortTitleViewHolder in two roles: as the mResortTitle field and as
 * the click source for openResortDetails. unbind reverses both.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareResortTitleViewHolder_ViewBinding implements Unbinder {
  private CompareResortTitleViewHolder target;

  private View titleView;

  @UiThread
  public CompareResortTitleViewHolder_ViewBinding(final CompareResortTitleViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both roles. The description names both uses in the failure raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.compare_header_title, "field 'mResortTitle' and method 'openResortDetails'");
    // castView fails when the found view is not a TextView.
    target.mResortTitle = Utils.castView(view, R.id.compare_header_title, "field 'mResortTitle'", TextView.class);
    titleView = view;
    // The debouncing listener filters rapid repeat taps before doClick calls openResortDetails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openResortDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareResortTitleViewHolder target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the field and the listener are cleared, so the holder and the view no longer reference
    // each other.
    target.mResortTitle = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
