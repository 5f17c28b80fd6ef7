/*
 * Wires the landing fragment's four form views and four buttons to it, and releases them in
 * unbind. The scroll view, checkbox and two text fields are required and are assigned straight
 * into the fragment fields that its click handlers read. The sign-up-now button is looked up
 * plainly and may be absent; the other three buttons are required. Every click passes through
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVLandingFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private SYVLandingFragment target;

  private View view2131296764;

  private View view2131296754;

  private View view2131296793;

  private View view2131296806;

  @UiThread
  public SYVLandingFragment_ViewBinding(final SYVLandingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout change fails here rather than leaving a null field for later.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainView'", ScrollView.class);
    target.termsAgreedCheckBox = Utils.findRequiredViewAsType(source, R.id.terms_check_box, "field 'termsAgreedCheckBox'", CheckBox.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.username, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // Optional view: if the layout has no sign_up_now_btn, its field stays null and unbind skips
    // it.
    view = source.findViewById(R.id.sign_up_now_btn);
    if (view != null) {
      view2131296764 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickSignUp(clicked);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'onClickSignIn'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSignIn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmit'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_button, "method 'termsOnClick'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.termsOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    SYVLandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.termsAgreedCheckBox = null;
    target.userName = null;
    target.password = null;

    // Only this listener is null-checked, matching the plain lookup the constructor used for it;
    // the other three views came from required lookups and are always set once the constructor
    // completes.
    if (view2131296764 != null) {
      view2131296764.setOnClickListener(null);
      view2131296764 = null;
    }
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;

    super.unbind();
  }
}
