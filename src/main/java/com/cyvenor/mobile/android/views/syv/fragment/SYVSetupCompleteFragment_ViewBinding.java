/*
 * Attaches the start-sharing button's click to the setup-complete fragment's onClickShare and
 * removes it in unbind.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class SYVSetupCompleteFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SYVSetupCompleteFragment target;

  private View view2131296788;

  @UiThread
  public SYVSetupCompleteFragment_ViewBinding(final SYVSetupCompleteFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: a layout without start_sharing_btn throws here. The debounced listener
    // drops repeated quick taps, so a fast double tap does not call onClickShare twice.
    view = Utils.findRequiredView(source, R.id.start_sharing_btn, "method 'onClickShare'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296788.setOnClickListener(null);
    view2131296788 = null;

    super.unbind();
  }
}
