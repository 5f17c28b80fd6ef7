/*
 * Looks up the all-inclusive icon under source and stores it in the holder's mAllInclusiveIcon
 * field. unbind clears that field again.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareAllInclusiveViewHolder_ViewBinding implements Unbinder {
  private CompareAllInclusiveViewHolder target;

  @UiThread
  public CompareAllInclusiveViewHolder_ViewBinding(CompareAllInclusiveViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the id is absent or the found view is not an ImageView. The description
    // names the field in that failure.
    target.mAllInclusiveIcon = Utils.findRequiredViewAsType(source, R.id.compare_all_inclusive_icon, "field 'mAllInclusiveIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareAllInclusiveViewHolder target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllInclusiveIcon = null;
  }
}
