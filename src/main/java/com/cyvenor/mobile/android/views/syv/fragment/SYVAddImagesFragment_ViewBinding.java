/*
 * Connects SYVAddImagesFragment to its layout. It looks up the recycler view, bottom bar and
 * select/deselect button by id and stores them in the fragment's fields. Clicks on the
 * select/deselect, close and add buttons all go to the fragment's single onClick, which switches
 * on the view id. Each lookup is required, so a missing view fails when binding rather than later.
 * unbind reverses all of this and may run only once.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVAddImagesFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  /**
   * Set to null in unbind; a null value means the bindings are already released.
   */
  private SYVAddImagesFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296371;

  private View view2131296733;

  private View view2131296291;

  @UiThread
  public SYVAddImagesFragment_ViewBinding(final SYVAddImagesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAssetsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_assets, "field 'mAssetsRecyclerView'", RecyclerView.class);
    target.mBottomButtonsBar = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsBar'", LinearLayout.class);
    // The select/deselect button is both a bound field and a click source, so it is looked up once
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.select_deselect, "field 'mSelectOrDeselectAllAssetsButton' and method 'onClick'");
    target.mSelectOrDeselectAllAssetsButton = Utils.castView(view, R.id.select_deselect, "field 'mSelectOrDeselectAllAssetsButton'", Button.class);
    view2131296733 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_all_btn, "method 'onClick'");
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SYVAddImagesFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssetsRecyclerView = null;
    target.mBottomButtonsBar = null;
    target.mSelectOrDeselectAllAssetsButton = null;

    // Removing the listeners means the views no longer keep the fragment reachable through them.
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;

    // The base class releases its own bindings after this class has released its own.
    super.unbind();
  }
}
