/*
 * Stores the compare_header_title text view found under source in the holder's mResortTitle, and
 * clears it again in unbind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareHeaderViewHolder_ViewBinding implements Unbinder {
  private CompareHeaderViewHolder target;

  @UiThread
  public CompareHeaderViewHolder_ViewBinding(CompareHeaderViewHolder target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view is not a TextView.
    target.mResortTitle = Utils.findRequiredViewAsType(source, R.id.compare_header_title, "field 'mResortTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareHeaderViewHolder target = this.target;
    // A second unbind throws here, before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResortTitle = null;
  }
}
