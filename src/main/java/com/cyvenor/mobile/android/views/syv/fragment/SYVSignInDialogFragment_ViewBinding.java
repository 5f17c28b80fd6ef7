/*
 * Binds the email and password fields of SYVSignInDialogFragment. It attaches debounced click
 * listeners that forward the login, close and forgot-password buttons to their handlers. Each view
 * with a listener is kept in a field so that unbind can detach it. unbind clears the fragment's
 * fields, throws if the bindings are already cleared, and then passes on to the base binding.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVSignInDialogFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private SYVSignInDialogFragment target;

  /**
   * These three fields are kept only so that unbind can remove their click listeners.
   */
  private View view2131296505;

  private View view2131296374;

  private View view2131296492;

  @UiThread
  public SYVSignInDialogFragment_ViewBinding(final SYVSignInDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, citing the description, if the view is missing or is not an
    // EditText.
    target.email = Utils.findRequiredViewAsType(source, R.id.sign_in_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.sign_in_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_started_btn, "method 'onClickLogin'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_sign_in_btn, "method 'onClickClose'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_btn, "method 'onClickForgotPassword'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SYVSignInDialogFragment target = this.target;
    // Target is nulled on the first call, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the buttons no
    // longer keep the fragment reachable.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;

    super.unbind();
  }
}
