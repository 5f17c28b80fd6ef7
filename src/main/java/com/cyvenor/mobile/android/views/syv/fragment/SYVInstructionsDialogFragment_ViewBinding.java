/*
 * Links the instructions fragment's tooltip container to its close handler and removes that link
 * in unbind. The constructor must run before any tap can reach the fragment, and unbind may run
 * only once per binding.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class SYVInstructionsDialogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SYVInstructionsDialogFragment target;

  private View view2131296907;

  @UiThread
  public SYVInstructionsDialogFragment_ViewBinding(final SYVInstructionsDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A plain lookup, not a required one: when the layout has no tooltip container, the view is
    // null and no listener is set.
    view = source.findViewById(R.id.tooltip_container);
    if (view != null) {
      view2131296907 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickClose(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (view2131296907 != null) {
      view2131296907.setOnClickListener(null);
      view2131296907 = null;
    }

    super.unbind();
  }
}
