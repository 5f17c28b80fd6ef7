/*
 * Attaches the base fragment's toolbar title, toolbar and badge fields, plus click listeners for
 * the badge and the menu button when those views exist. Every lookup tolerates a missing view, so
 * a layout without a toolbar binds without error. unbind clears the fields and detaches only the
 * listeners that were set.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View view2131296903;

  private View view2131296904;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The badge view is found once and used for both the field and the click listener, and the
    // listener is attached only when the view exists.
    view = source.findViewById(R.id.toolbar_badge);
    target.mBadge = Utils.castView(view, R.id.toolbar_badge, "field 'mBadge'", TextView.class);
    if (view != null) {
      view2131296903 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onToolbarBadgeClicked();
        }
      });
    }
    view = source.findViewById(R.id.toolbar_button_menu);
    if (view != null) {
      view2131296904 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnMenuButtonClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws because target is already null. Subclass bindings reach this through
    // super.unbind, so it runs last in their chain.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.mBadge = null;

    if (view2131296903 != null) {
      view2131296903.setOnClickListener(null);
      view2131296903 = null;
    }
    if (view2131296904 != null) {
      view2131296904.setOnClickListener(null);
      view2131296904 = null;
    }
  }
}
