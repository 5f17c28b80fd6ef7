/*
 * Connects SYVAssetDetailFragment to its layout by storing the two panels, three text fields,
 * thumbnail and play overlay in the fragment's fields. The thumbnail is also the only click
 * source, and its clicks go to onClickPlayVideo. Each lookup is required, so a layout without one
 * of these ids fails when binding. unbind sets every field to null and removes the listener, and
 * it can run only once.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVAssetDetailFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private SYVAssetDetailFragment target;

  /**
   * The thumbnail view is kept so that unbind can remove its click listener.
   */
  private View view2131296319;

  @UiThread
  public SYVAssetDetailFragment_ViewBinding(final SYVAssetDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.assetView = Utils.findRequiredView(source, R.id.asset_view, "field 'assetView'");
    target.noteView = Utils.findRequiredView(source, R.id.note_view, "field 'noteView'");
    target.assetTitle = Utils.findRequiredViewAsType(source, R.id.asset_title, "field 'assetTitle'", EditText.class);
    target.assetDsc = Utils.findRequiredViewAsType(source, R.id.asset_description, "field 'assetDsc'", EditText.class);
    target.noteDsc = Utils.findRequiredViewAsType(source, R.id.note_description, "field 'noteDsc'", EditText.class);
    // The thumbnail is looked up once because it is both the imageView field and the click source,
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.asset_thumbnail, "field 'imageView' and method 'onClickPlayVideo'");
    target.imageView = Utils.castView(view, R.id.asset_thumbnail, "field 'imageView'", ImageView.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayVideo(p0);
      }
    });
    target.imageViewPlay = Utils.findRequiredViewAsType(source, R.id.play_button_img, "field 'imageViewPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    SYVAssetDetailFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assetView = null;
    target.noteView = null;
    target.assetTitle = null;
    target.assetDsc = null;
    target.noteDsc = null;
    target.imageView = null;
    target.imageViewPlay = null;

    // Removing the listener means the thumbnail no longer keeps the fragment reachable through it.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;

    super.unbind();
  }
}
