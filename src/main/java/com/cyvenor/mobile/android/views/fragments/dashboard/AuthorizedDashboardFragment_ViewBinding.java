/*
 * Connects AuthorizedDashboardFragment to its inflated view. The constructor finds the username
 * text view and stores it in the fragment. unbind clears that field and then lets the base binding
 * release what it holds.
 */
package com.cyvenor.mobile.android.views.fragments.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class AuthorizedDashboardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AuthorizedDashboardFragment target;

  @UiThread
  public AuthorizedDashboardFragment_ViewBinding(AuthorizedDashboardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mUsername = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'mUsername'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorizedDashboardFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;

    super.unbind();
  }
}
