/*
 * Stores the resort_compare_rating image view found under source in the holder's mRating field,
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

public class CompareRatingViewHolder_ViewBinding implements Unbinder {
  private CompareRatingViewHolder target;

  @UiThread
  public CompareRatingViewHolder_ViewBinding(CompareRatingViewHolder target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view is not an ImageView.
    target.mRating = Utils.findRequiredViewAsType(source, R.id.resort_compare_rating, "field 'mRating'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareRatingViewHolder target = this.target;
    // A second unbind throws here, before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRating = null;
  }
}
