/*
 * Wires the featured card's four views into a BaseFeaturedContentFragment after the base binding
 * has run, and clears them again on unbind. Each lookup uses ButterKnife's required-view check, so
 * a missing id or a view of the wrong type fails when the binding is created rather than later in
 * onViewCreated.
 */
package com.cyvenor.mobile.android.views.fragments.featured;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class BaseFeaturedContentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseFeaturedContentFragment target;

  @UiThread
  public BaseFeaturedContentFragment_ViewBinding(BaseFeaturedContentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.explore_experience_content_icon, "field 'mIcon'", ImageView.class);
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.explore_experience_content_image, "field 'mBackgroundImage'", ImageView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.explore_experience_content_title, "field 'mContentTitle'", TextView.class);
    target.mContentName = Utils.findRequiredViewAsType(source, R.id.explore_experience_content_name, "field 'mContentName'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFeaturedContentFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mBackgroundImage = null;
    target.mContentTitle = null;
    target.mContentName = null;

    // The base binding is released last, after this class has dropped its own references to the
    // card views.
    super.unbind();
  }
}
