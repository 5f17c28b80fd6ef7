/*
 * Looks up the title, content and type-icon views in a row by id and assigns them to the holder's
 * fields. Each lookup is required to find a view of the matching type. unbind nulls those fields
 * and this object's target.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.features;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class RCIFeaturesBaseViewHolder_ViewBinding implements Unbinder {
  private RCIFeaturesBaseViewHolder target;

  @UiThread
  public RCIFeaturesBaseViewHolder_ViewBinding(RCIFeaturesBaseViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.attractionsTypeImage = Utils.findRequiredViewAsType(source, R.id.attractionsType, "field 'attractionsTypeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCIFeaturesBaseViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textContent = null;
    target.attractionsTypeImage = null;
  }
}
