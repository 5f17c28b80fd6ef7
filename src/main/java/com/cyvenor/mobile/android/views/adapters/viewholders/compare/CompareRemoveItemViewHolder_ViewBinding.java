/*
 * Wires the remove icon of a CompareRemoveItemViewHolder to its removeItem method, and removes
 * that wiring in unbind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareRemoveItemViewHolder_ViewBinding implements Unbinder {
  private CompareRemoveItemViewHolder target;

  private View removeItemView;

  @UiThread
  public CompareRemoveItemViewHolder_ViewBinding(final CompareRemoveItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing under source. The description names removeItem in
    // that failure.
    view = Utils.findRequiredView(source, R.id.compare_remove_item_icon, "method 'removeItem'");
    removeItemView = view;
    // The debouncing listener filters rapid repeat clicks before doClick calls removeItem.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareRemoveItemViewHolder target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the listener stops the icon from calling into a holder that is no longer bound.
    removeItemView.setOnClickListener(null);
    removeItemView = null;
  }
}
