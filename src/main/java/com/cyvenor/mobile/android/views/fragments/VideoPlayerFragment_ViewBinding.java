/*
 * Binds the fragment's VideoView from the inflated layout after the parent binding, and clears it
 * on unbind. Unbinding twice throws IllegalStateException.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class VideoPlayerFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private VideoPlayerFragment target;

  @UiThread
  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;

    super.unbind();
  }
}
