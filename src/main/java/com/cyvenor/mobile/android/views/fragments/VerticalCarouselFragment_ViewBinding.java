/*
 * Connects the fragment's vertical carousel list view to its layout and releases it again. The
 * constructor looks the view up by id and stores it in the fragment's field, after the parent
 * binding has bound the inherited views. unbind clears that field and then lets the parent clear
 * its own.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.VerticalCarouselListView;

public class VerticalCarouselFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private VerticalCarouselFragment target;

  @UiThread
  public VerticalCarouselFragment_ViewBinding(VerticalCarouselFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCarouselListView = Utils.findRequiredViewAsType(source, R.id.vertical_carousel_list_view, "field 'mCarouselListView'", VerticalCarouselListView.class);
  }

  @Override
  public void unbind() {
    VerticalCarouselFragment target = this.target;
    // A second unbind on the same binding throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarouselListView = null;

    super.unbind();
  }
}
