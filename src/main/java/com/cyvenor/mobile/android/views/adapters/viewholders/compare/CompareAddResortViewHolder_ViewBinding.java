/*
 * Wires the add-resort button of a CompareAddResortViewHolder to its addAResort method, and
 * removes that wiring in unbind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareAddResortViewHolder_ViewBinding implements Unbinder {
  private CompareAddResortViewHolder target;

  private View addResortView;

  @UiThread
  public CompareAddResortViewHolder_ViewBinding(final CompareAddResortViewHolder target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing under source. The description names addAResort in
    // that failure.
    view = Utils.findRequiredView(source, R.id.compare_button_add_resort, "method 'addAResort'");
    addResortView = view;
    // The debouncing listener filters rapid repeat clicks before doClick calls addAResort.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAResort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareAddResortViewHolder target = this.target;
    // Unbinding a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener keeps the button from calling into a holder that is no longer bound.
    addResortView.setOnClickListener(null);
    addResortView = null;
  }
}
