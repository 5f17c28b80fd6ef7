/*
 * Binds the complete button and the three social buttons of SYVSocialSetupFragment, forwarding
 * each click through a debounced listener. The complete button goes to onClickComplete, and all
 * three social buttons go to the single onSocialClick. It also builds the button list that the
 * fragment indexes by constant. unbind clears the fragment's fields, detaches every listener, and
 * throws if the bindings were already cleared.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVSocialSetupFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private SYVSocialSetupFragment target;

  private View view2131296773;

  private View view2131296919;

  private View view2131296483;

  private View view2131296548;

  @UiThread
  public SYVSocialSetupFragment_ViewBinding(final SYVSocialSetupFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once and serves both the socialCompleteBtn field and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.social_complete_btn, "field 'socialCompleteBtn' and method 'onClickComplete'");
    target.socialCompleteBtn = Utils.castView(view, R.id.social_complete_btn, "field 'socialCompleteBtn'", Button.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete(p0);
      }
    });
    // Three listeners call the same handler, and onSocialClick tells the accounts apart by each
    // button's tag.
    view = Utils.findRequiredView(source, R.id.facebook_connect_btn, "method 'onSocialClick'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_connect_btn, "method 'onSocialClick'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_connect_btn, "method 'onSocialClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialClick(p0);
      }
    });
    // The order must stay Twitter, Facebook, Instagram to match TWITTER_ACCOUNT 0,
    // FACEBOOK_ACCOUNT 1 and INSTAGRAM_ACCOUNT 2.
    target.mToggleAccountButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.twitter_connect_btn, "field 'mToggleAccountButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.facebook_connect_btn, "field 'mToggleAccountButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.instagram_connect_btn, "field 'mToggleAccountButtons'", Button.class));
  }

  @Override
  public void unbind() {
    SYVSocialSetupFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialCompleteBtn = null;
    target.mToggleAccountButtons = null;

    // Setting null listeners drops the anonymous classes that capture target, so the buttons stop
    // referencing the fragment.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;

    super.unbind();
  }
}
