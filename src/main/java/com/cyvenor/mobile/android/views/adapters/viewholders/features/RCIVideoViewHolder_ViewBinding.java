/*
 * Assigns the video row's image, duration, name and upload-date views to the holder's fields by
 * id. Each lookup must find a view of the matching type. unbind nulls the four fields and this
 * object's target, and a second unbind throws IllegalStateException because target is already
 * cleared.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.features;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class RCIVideoViewHolder_ViewBinding implements Unbinder {
  private RCIVideoViewHolder target;

  @UiThread
  public RCIVideoViewHolder_ViewBinding(RCIVideoViewHolder target, View source) {
    this.target = target;

    // A missing view or a wrong type fails here, with the field name in the message, instead of
    // failing later on first use.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'videoDuration'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.videoUploadDate = Utils.findRequiredViewAsType(source, R.id.video_upload_date, "field 'videoUploadDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCIVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImage = null;
    target.videoDuration = null;
    target.videoName = null;
    target.videoUploadDate = null;
  }
}
