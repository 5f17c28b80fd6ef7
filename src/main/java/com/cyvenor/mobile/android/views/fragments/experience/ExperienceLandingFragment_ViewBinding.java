/*
 * Connects ExperienceLandingFragment to its views: it finds the app bar, the filter switch and the
 * three region spinners, and it routes their events to the fragment. The switch forwards check
 * changes to onCheckedChanged, and each spinner forwards selections to onItemSelectedRegion, with
 * onNothingSelected left empty. unbind reverses this: it clears the fragment's fields, detaches
 * every listener and then lets the base class unbind.
 */
package com.cyvenor.mobile.android.views.fragments.experience;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.resort.BaseResortListFragment_ViewBinding;

public class ExperienceLandingFragment_ViewBinding extends BaseResortListFragment_ViewBinding {
  private ExperienceLandingFragment target;

  /**
   * Keeps the listened-to views so that unbind can detach their listeners.
   */
  private View filterSwitchView;

  private View globalSpinnerView;

  private View regionalSpinnerView;

  private View subregionalSpinnerView;

  @UiThread
  public ExperienceLandingFragment_ViewBinding(final ExperienceLandingFragment target, View source) {
    // The base binding binds the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    target.mExperienceAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mExperienceAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.button_switch, "field 'mFilterSwitch' and method 'onCheckedChanged'");
    target.mFilterSwitch = Utils.castView(view, R.id.button_switch, "field 'mFilterSwitch'", Switch.class);
    filterSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // All three spinners call the same method, which tells them apart by their index in
    // mRegionSpinners.
    view = Utils.findRequiredView(source, R.id.spinner_global, "method 'onItemSelectedRegion'");
    globalSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedRegion(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_regional, "method 'onItemSelectedRegion'");
    regionalSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedRegion(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_subregional, "method 'onItemSelectedRegion'");
    subregionalSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedRegion(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The list order sets the level indexes the fragment uses.
    target.mRegionSpinners = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.spinner_global, "field 'mRegionSpinners'", Spinner.class),
        Utils.findRequiredViewAsType(source, R.id.spinner_regional, "field 'mRegionSpinners'", Spinner.class),
        Utils.findRequiredViewAsType(source, R.id.spinner_subregional, "field 'mRegionSpinners'", Spinner.class));
  }

  @Override
  public void unbind() {
    ExperienceLandingFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExperienceAppbar = null;
    target.mFilterSwitch = null;
    target.mRegionSpinners = null;

    ((CompoundButton) filterSwitchView).setOnCheckedChangeListener(null);
    filterSwitchView = null;
    ((AdapterView<?>) globalSpinnerView).setOnItemSelectedListener(null);
    globalSpinnerView = null;
    ((AdapterView<?>) regionalSpinnerView).setOnItemSelectedListener(null);
    regionalSpinnerView = null;
    ((AdapterView<?>) subregionalSpinnerView).setOnItemSelectedListener(null);
    subregionalSpinnerView = null;

    // Runs after this class's own fields are cleared.
    super.unbind();
  }
}
