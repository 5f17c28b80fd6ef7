/*
 * Stores the compare_checkin text view found under source in the holder's mCheckinDays field, and
 * clears it in unbind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareCheckinViewHolder_ViewBinding implements Unbinder {
  private CompareCheckinViewHolder target;

  @UiThread
  public CompareCheckinViewHolder_ViewBinding(CompareCheckinViewHolder target, View source) {
    this.target = target;

    // The lookup fails when the id is absent or the view is not a TextView.
    target.mCheckinDays = Utils.findRequiredViewAsType(source, R.id.compare_checkin, "field 'mCheckinDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareCheckinViewHolder target = this.target;
    // A second unbind throws here, before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckinDays = null;
  }
}
