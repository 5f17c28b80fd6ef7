/*
 * Connects the settings fragment's share switch, four account buttons, close button and log-off
 * button to their handlers, and fills its shareToggle and mToggleAccountButtons fields. Every
 * lookup here is required, so a layout missing any of these ids fails in the constructor rather
 * than later. Each account button is found twice: once to attach onClickConnect and once to build
 * the ordered list. unbind clears the fields and every listener, and may run only once.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVSettingsFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private SYVSettingsFragment target;

  private View view2131296895;

  private View view2131296891;

  private View view2131296894;

  private View view2131296892;

  private View view2131296893;

  private View view2131296373;

  private View view2131296579;

  @UiThread
  public SYVSettingsFragment_ViewBinding(final SYVSettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the change handler; castView then checks that the view
    // really is a Switch.
    view = Utils.findRequiredView(source, R.id.togglebutton, "field 'shareToggle' and method 'onCheckedChangedSwitch'");
    target.shareToggle = Utils.castView(view, R.id.togglebutton, "field 'shareToggle'", Switch.class);
    view2131296895 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChangedSwitch(button, isChecked);
      }
    });
    // All four account buttons share onClickConnect; the fragment tells them apart by the tag on
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.toggle_camera_roll_btn, "method 'onClickConnect'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConnect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_twitter_btn, "method 'onClickConnect'");
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConnect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_facebook_btn, "method 'onClickConnect'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConnect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_instagram_btn, "method 'onClickConnect'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConnect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_settings_btn, "method 'onClickClose'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClose(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_off_btn, "method 'onClickLogout'");
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClickLogout takes no argument, so the clicked view is dropped.
        target.onClickLogout();
      }
    });
    // The argument order sets the list indices the fragment uses: camera roll 0, twitter 1,
    // facebook 2, instagram 3. Reordering these lines would attach accounts to the wrong buttons.
    target.mToggleAccountButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.toggle_camera_roll_btn, "field 'mToggleAccountButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.toggle_twitter_btn, "field 'mToggleAccountButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.toggle_facebook_btn, "field 'mToggleAccountButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.toggle_instagram_btn, "field 'mToggleAccountButtons'", Button.class));
  }

  @Override
  public void unbind() {
    // Kept in a local so the fragment's fields can be nulled after this.target is cleared; a
    // second unbind throws instead.
    SYVSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareToggle = null;
    target.mToggleAccountButtons = null;

    ((CompoundButton) view2131296895).setOnCheckedChangeListener(null);
    view2131296895 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;

    super.unbind();
  }
}
