/*
 * Assigns FullSizeGalleryImageFragment's image field from a view found by id, and sets it back to
 * null in a single allowed call to unbind.
 */
package com.cyvenor.mobile.android.views.fragments.gallery;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class FullSizeGalleryImageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FullSizeGalleryImageFragment target;

  @UiThread
  public FullSizeGalleryImageFragment_ViewBinding(FullSizeGalleryImageFragment target, View source) {
    super(target, source);

    this.target = target;

    // This throws with the quoted field name if the id is missing or the view is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullSizeGalleryImageFragment target = this.target;
    // A repeated call fails here instead of releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    super.unbind();
  }
}
