/*
 * Binds the badge dialog's two count labels and its deposits container on top of the base fragment
 * bindings. Clicks on the deposits, offers and root views all go to the fragment's single onClick.
 * Each clicked view is kept in a field so unbind can remove its listener, and unbind clears this
 * class's fields and listeners before super.unbind releases the inherited ones.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class BadgeRedirectDialogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BadgeRedirectDialogFragment target;

  private View view2131296434;

  private View view2131296496;

  private View view2131296636;

  @UiThread
  public BadgeRedirectDialogFragment_ViewBinding(final BadgeRedirectDialogFragment target,
      View source) {
    // The base binding runs first, so the toolbar fields and their listeners are set before this
    // class's own views.
    super(target, source);

    this.target = target;

    View view;
    target.mOffersCount = Utils.findRequiredViewAsType(source, R.id.offers_count, "field 'mOffersCount'", TextView.class);
    target.mDepositsCount = Utils.findRequiredViewAsType(source, R.id.deposits_count, "field 'mDepositsCount'", TextView.class);
    // One required lookup serves both the container field and its click listener, so the cast to
    // RelativeLayout follows it.
    view = Utils.findRequiredView(source, R.id.deposits, "field 'mDepositContainer' and method 'onClick'");
    target.mDepositContainer = Utils.castView(view, R.id.deposits, "field 'mDepositContainer'", RelativeLayout.class);
    view2131296434 = view;
    // The debouncing listener ignores a quick repeat click, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offers, "method 'onClick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_badge, "method 'onClick'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BadgeRedirectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOffersCount = null;
    target.mDepositsCount = null;
    target.mDepositContainer = null;

    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;

    super.unbind();
  }
}
