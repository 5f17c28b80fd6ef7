/*
 * Assigns SourceContentLogoFragment's image, icon and name views from the layout by id, with Utils
 * failing if any is missing or of another type, and sets those fields back to null in unbind.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class SourceContentLogoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SourceContentLogoFragment target;

  @UiThread
  public SourceContentLogoFragment_ViewBinding(SourceContentLogoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSourceImage = Utils.findRequiredViewAsType(source, R.id.explore_image, "field 'mSourceImage'", ImageView.class);
    target.mSourceIcon = Utils.findRequiredViewAsType(source, R.id.explore_icon, "field 'mSourceIcon'", ImageView.class);
    target.mSourceName = Utils.findRequiredViewAsType(source, R.id.explore_name, "field 'mSourceName'", TextView.class);
  }

  @Override
  public void unbind() {
    SourceContentLogoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSourceImage = null;
    target.mSourceIcon = null;
    target.mSourceName = null;

    // The parent bindings are released after this class's three fields.
    super.unbind();
  }
}
