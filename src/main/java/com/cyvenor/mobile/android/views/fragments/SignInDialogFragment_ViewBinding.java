/*
 * Connects SignInDialogFragment's annotated fields and handlers to the views of its layout, and
 * later disconnects them. The constructor looks up each view by id, with Utils failing if a
 * required view is missing or of the wrong type. It assigns each view to the fragment and attaches
 * click listeners and text watchers that forward to the fragment's methods. It keeps its own
 * references to each view that got a listener, so unbind can detach exactly those listeners before
 * nulling the fragment's fields and handing over to the parent binding.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class SignInDialogFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private SignInDialogFragment target;

  private View view2131296351;

  private View view2131296758;

  private View view2131296757;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131296547TextWatcher;

  private View view2131296547;

  private TextWatcher view2131296546TextWatcher;

  private View view2131296546;

  @UiThread
  public SignInDialogFragment_ViewBinding(final SignInDialogFragment target, View source) {
    // Lets the parent binding handle what it covers before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.mUsernameInputLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_username, "field 'mUsernameInputLayout'", TextInputLayout.class);
    target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_password, "field 'mPasswordInputLayout'", TextInputLayout.class);
    // The sign-in button is both a field and a click target, so it is fetched once as a plain
    // View, cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_sign_in, "field 'mSignInButton' and method 'signIn'");
    target.mSignInButton = Utils.castView(view, R.id.button_sign_in, "field 'mSignInButton'", Button.class);
    view2131296351 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a fast double tap does not call signIn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.signIn();
      }
    });
    target.mRememberMe = Utils.findRequiredViewAsType(source, R.id.sign_in_remember_me, "field 'mRememberMe'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.sign_in_forgot_username, "field 'mForgotUsername' and method 'onForgotUsernameClick'");
    target.mForgotUsername = Utils.castView(view, R.id.sign_in_forgot_username, "field 'mForgotUsername'", TextView.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onForgotUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_forgot_password, "field 'mForgotPassword' and method 'onForgotPasswordClick'");
    target.mForgotPassword = Utils.castView(view, R.id.sign_in_forgot_password, "field 'mForgotPassword'", TextView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onForgotPasswordClick();
      }
    });
    target.mAccountTypeError = Utils.findRequiredViewAsType(source, R.id.account_type_error, "field 'mAccountTypeError'", TextView.class);
    target.mSignInDescription = Utils.findRequiredViewAsType(source, R.id.sign_in_description, "field 'mSignInDescription'", TextView.class);
    target.mRadioGroupAccountTypes = Utils.findRequiredViewAsType(source, R.id.container_radio_account_types, "field 'mRadioGroupAccountTypes'", RadioGroup.class);
    // The username input is bound only for its text-change method, not as a field; the fragment
    // reaches the EditText through the TextInputLayout instead.
    view = Utils.findRequiredView(source, R.id.input_username_sign_in, "method 'onUserNameChanged'");
    view2131296547 = view;
    view2131296547TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Utils.castParam checks that the CharSequence is an Editable before passing it on, as
        // onUserNameChanged's signature requires; only onTextChanged forwards, and the other two
        // callbacks do nothing.
        target.onUserNameChanged(Utils.castParam(text, "onTextChanged", 0, "onUserNameChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296547TextWatcher);
    view = Utils.findRequiredView(source, R.id.input_password_sign_in, "method 'onPasswordChanged'");
    view2131296546 = view;
    view2131296546TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onPasswordChanged(Utils.castParam(text, "onTextChanged", 0, "onPasswordChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296546TextWatcher);
  }

  @Override
  public void unbind() {
    SignInDialogFragment target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mUsernameInputLayout = null;
    target.mPasswordInputLayout = null;
    target.mSignInButton = null;
    target.mRememberMe = null;
    target.mForgotUsername = null;
    target.mForgotPassword = null;
    target.mAccountTypeError = null;
    target.mSignInDescription = null;
    target.mRadioGroupAccountTypes = null;

    // Removing the listeners means the views no longer hold references back to the fragment after
    // unbind.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    ((TextView) view2131296547).removeTextChangedListener(view2131296547TextWatcher);
    view2131296547TextWatcher = null;
    view2131296547 = null;
    ((TextView) view2131296546).removeTextChangedListener(view2131296546TextWatcher);
    view2131296546TextWatcher = null;
    view2131296546 = null;

    // The parent unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
