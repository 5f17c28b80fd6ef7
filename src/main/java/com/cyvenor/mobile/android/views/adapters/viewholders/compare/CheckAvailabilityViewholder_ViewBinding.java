/*
 * Wires the check-availability button of a CheckAvailabilityViewholder to its checkAvailability
 * method, and undoes that wiring in unbind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CheckAvailabilityViewholder_ViewBinding implements Unbinder {
  private CheckAvailabilityViewholder target;

  private View checkAvailabilityView;

  @UiThread
  public CheckAvailabilityViewholder_ViewBinding(final CheckAvailabilityViewholder target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is not found under source. The description string names the
    // bound method in that failure.
    view = Utils.findRequiredView(source, R.id.compare_button_check_availability, "method 'checkAvailability'");
    checkAvailabilityView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards one to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAvailability();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAvailabilityViewholder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the listener stops the button from calling back into a holder that is no longer
    // bound.
    checkAvailabilityView.setOnClickListener(null);
    checkAvailabilityView = null;
  }
}
