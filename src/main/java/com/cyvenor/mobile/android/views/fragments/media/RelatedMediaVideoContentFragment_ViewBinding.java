/*
 * Binds the content fragment's thumbnail, title and description views from the inflated layout
 * into the fragment's fields. Taps on the thumbnail go to the fragment's preview handler through a
 * debouncing listener. The constructor must run before those fields are read. Unbind nulls the
 * fields, detaches the click listener and then lets the parent binding release its own views.
 */
package com.cyvenor.mobile.android.views.fragments.media;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

/** @noinspection ALL*/

public class RelatedMediaVideoContentFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private RelatedMediaVideoContentFragment target;

  /**
   * Kept so that unbind can detach the click listener after the target's thumbnail field has been
   * nulled.
   */
  private View videoThumbnailView;

  @UiThread
  public RelatedMediaVideoContentFragment_ViewBinding(final RelatedMediaVideoContentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.video_thumbnail, "field 'mVideoThumbnail' and method 'onImageViewVideoPreviewClicked'");
    target.mVideoThumbnail = Utils.castView(view, R.id.video_thumbnail, "field 'mVideoThumbnail'", ImageView.class);
    videoThumbnailView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so the preview handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewVideoPreviewClicked(p0);
      }
    });
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoDescription = Utils.findRequiredViewAsType(source, R.id.video_description, "field 'mVideoDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    RelatedMediaVideoContentFragment target = this.target;
    // The target reference is cleared on the first unbind, so a second call fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoThumbnail = null;
    target.mVideoTitle = null;
    target.mVideoDescription = null;

    videoThumbnailView.setOnClickListener(null);
    videoThumbnailView = null;

    super.unbind();
  }
}
