/*
 * Fills the holder's mAvailabilityFlag field with the available_flag view found under source, and
 * sets it back to null in unbind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareAmenityAvailabilityViewHolder_ViewBinding implements Unbinder {
  private CompareAmenityAvailabilityViewHolder target;

  @UiThread
  public CompareAmenityAvailabilityViewHolder_ViewBinding(
      CompareAmenityAvailabilityViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a TextView. The description names
    // the field in the failure.
    target.mAvailabilityFlag = Utils.findRequiredViewAsType(source, R.id.available_flag, "field 'mAvailabilityFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareAmenityAvailabilityViewHolder target = this.target;
    // Unbinding twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvailabilityFlag = null;
  }
}
