/*
 * Binds the sign-in fragment's view fields to views found under a root view, routes clicks and
 * text changes to the fragment's handler methods, and undoes all of it in unbind. The constructor
 * looks up each id and assigns the result to the target's field. Four clickable views get
 * listeners that call signIn, onForgotUsernameClick, onForgotPasswordClick or onCloseClick. The
 * two text inputs get TextWatchers that forward to onUserNameChanged and onPasswordChanged. The
 * view and watcher fields keep exactly the references unbind needs to detach those listeners, and
 * unbind can succeed only once per binding.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class SignInBottomSheetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields and handlers are bound; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private SignInBottomSheetDialogFragment target;

  private View view7f090060;

  private View view7f0901f6;

  private View view7f0901f5;

  private View view7f090074;

  private View view7f090123;

  /**
   * Kept so unbind can remove this same watcher instance, since removeTextChangedListener matches
   * by the object passed in.
   */
  private TextWatcher view7f090123TextWatcher;

  private View view7f090122;

  private TextWatcher view7f090122TextWatcher;

  @UiThread
  public SignInBottomSheetDialogFragment_ViewBinding(final SignInBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // mProgress is the only optional lookup, matching its @Nullable field, so a layout without
    // layout_progress leaves it null instead of failing; every other lookup here is required.
    target.mProgress = Utils.findOptionalViewAsType(source, R.id.layout_progress, "field 'mProgress'", FrameLayout.class);
    target.mUsernameInputLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_username, "field 'mUsernameInputLayout'", TextInputLayout.class);
    target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_password, "field 'mPasswordInputLayout'", TextInputLayout.class);
    // The button is fetched once as a plain View so one reference serves the field cast, the
    // unbind bookkeeping and the click listener; the description string names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.button_sign_ingo, "field 'mSignInButton' and method 'signIn'");
    target.mSignInButton = Utils.castView(view, R.id.button_sign_ingo, "field 'mSignInButton'", Button.class);
    view7f090060 = view;
    // A debouncing listener ignores clicks that arrive before its reset runs, so a quick double
    // tap calls signIn, and through it the login request, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    target.mRememberMe = Utils.findRequiredViewAsType(source, R.id.sign_in_remember_me, "field 'mRememberMe'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.sign_in_forgot_username, "field 'mForgotUsername' and method 'onForgotUsernameClick'");
    target.mForgotUsername = Utils.castView(view, R.id.sign_in_forgot_username, "field 'mForgotUsername'", TextView.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_forgot_password, "field 'mForgotPassword' and method 'onForgotPasswordClick'");
    target.mForgotPassword = Utils.castView(view, R.id.sign_in_forgot_password, "field 'mForgotPassword'", TextView.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    target.mAccountTypeError = Utils.findRequiredViewAsType(source, R.id.account_type_error, "field 'mAccountTypeError'", TextView.class);
    target.mSignInDescription = Utils.findRequiredViewAsType(source, R.id.sign_in_description, "field 'mSignInDescription'", TextView.class);
    target.mRadioGroupAccountTypes = Utils.findRequiredViewAsType(source, R.id.container_radio_account_types, "field 'mRadioGroupAccountTypes'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'imageCloseButton' and method 'onCloseClick'");
    target.imageCloseButton = Utils.castView(view, R.id.close_dialog, "field 'imageCloseButton'", ImageButton.class);
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // These ids are the edit fields inside the TextInputLayouts bound above; no fragment field
    // holds them, only the watcher and the unbind reference.
    view = Utils.findRequiredView(source, R.id.input_username_sign_in, "method 'onUserNameChanged'");
    view7f090123 = view;
    view7f090123TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // This fires on every edit, including the remembered user name set in onViewCreated after
        // binding, so mEmail and the field's error track each change; castParam checks the
        // CharSequence is an Editable before passing it on.
        target.onUserNameChanged(Utils.castParam(p0, "onTextChanged", 0, "onUserNameChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090123TextWatcher);
    view = Utils.findRequiredView(source, R.id.input_password_sign_in, "method 'onPasswordChanged'");
    view7f090122 = view;
    view7f090122TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged(Utils.castParam(p0, "onTextChanged", 0, "onPasswordChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090122TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInBottomSheetDialogFragment target = this.target;
    // Failing here stops a second unbind from calling methods on the view fields that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to views that may belong to a discarded
    // layout.
    target.mProgress = null;
    target.mUsernameInputLayout = null;
    target.mPasswordInputLayout = null;
    target.mSignInButton = null;
    target.mRememberMe = null;
    target.mForgotUsername = null;
    target.mForgotPassword = null;
    target.mAccountTypeError = null;
    target.mSignInDescription = null;
    target.mRadioGroupAccountTypes = null;
    target.imageCloseButton = null;

    // The anonymous listeners hold the target fragment, so clearing them ends the views'
    // references to it.
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    ((TextView) view7f090123).removeTextChangedListener(view7f090123TextWatcher);
    // The watcher is nulled only after removal, because removal needs the original instance.
    view7f090123TextWatcher = null;
    view7f090123 = null;
    ((TextView) view7f090122).removeTextChangedListener(view7f090122TextWatcher);
    view7f090122TextWatcher = null;
    view7f090122 = null;
  }
}
