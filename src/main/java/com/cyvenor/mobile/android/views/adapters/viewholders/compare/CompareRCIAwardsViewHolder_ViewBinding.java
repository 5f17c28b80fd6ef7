/*
 * Stores the compare_rci_awards_icon image view found under source in the holder's mRciAwardsIcon,
 * and clears it in unbind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class CompareRCIAwardsViewHolder_ViewBinding implements Unbinder {
  private CompareRCIAwardsViewHolder target;

  @UiThread
  public CompareRCIAwardsViewHolder_ViewBinding(CompareRCIAwardsViewHolder target, View source) {
    this.target = target;

    // The lookup fails when the id is absent or the view is not an ImageView.
    target.mRciAwardsIcon = Utils.findRequiredViewAsType(source, R.id.compare_rci_awards_icon, "field 'mRciAwardsIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareRCIAwardsViewHolder target = this.target;
    // Unbinding twice throws here, before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRciAwardsIcon = null;
  }
}
