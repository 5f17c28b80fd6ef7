/*
 * Adds the progress overlay to the base fragment bindings. The lookup is optional, so layouts
 * without the overlay still bind. unbind clears the overlay field before the base class's unbind
 * runs.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class BaseDataFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseDataFragment target;

  @UiThread
  public BaseDataFragment_ViewBinding(BaseDataFragment target, View source) {
    super(target, source);

    this.target = target;

    // An absent overlay leaves mProgress null, and setShowingProgress checks for that before
    // animating.
    target.mProgress = Utils.findOptionalViewAsType(source, R.id.layout_progress, "field 'mProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;

    super.unbind();
  }
}
