/*
 * Stores the compare_field_title text view found under source in the holder's mCriteriaField, and
 * sets that field back to null on unbind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareCriteriaFieldViewHolder_ViewBinding implements Unbinder {
  private CompareCriteriaFieldViewHolder target;

  @UiThread
  public CompareCriteriaFieldViewHolder_ViewBinding(CompareCriteriaFieldViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails when the id is missing under source or the view is not a TextView.
    target.mCriteriaField = Utils.findRequiredViewAsType(source, R.id.compare_field_title, "field 'mCriteriaField'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareCriteriaFieldViewHolder target = this.target;
    // Unbinding twice throws here, before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCriteriaField = null;
  }
}
