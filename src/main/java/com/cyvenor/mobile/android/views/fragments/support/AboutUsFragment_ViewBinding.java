/*
 * Wires the become-member button of an AboutUsFragment to its clickBecomeMember method through a
 * debouncing click listener, and removes that listener on unbind. The fragment has no bound
 * fields, so the button view is kept only so the listener can be detached later.
 */
package com.cyvenor.mobile.android.views.fragments.support;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class AboutUsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AboutUsFragment target;

  private View view2131296345;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, with the method name in its message, if the layout lacks this button.
    view = Utils.findRequiredView(source, R.id.button_about_us_become_member, "method 'clickBecomeMember'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBecomeMember();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;

    super.unbind();
  }
}
