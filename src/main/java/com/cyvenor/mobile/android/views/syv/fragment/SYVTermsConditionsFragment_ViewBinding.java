/*
 * Wires the close button of SYVTermsConditionsFragment to its onClick method when the view is
 * bound, and removes that wiring on unbind; the base class binding is created and cleared through
 * super.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class SYVTermsConditionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SYVTermsConditionsFragment target;

  private View closeBtnView;

  @UiThread
  public SYVTermsConditionsFragment_ViewBinding(final SYVTermsConditionsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    closeBtnView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one is handled, so a
    // quick double tap pops the back stack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled on the first unbind, so a second call throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    super.unbind();
  }
}
