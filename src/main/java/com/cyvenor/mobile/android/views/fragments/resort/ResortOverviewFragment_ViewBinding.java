/*
 * Connects a ResortOverviewFragment to the views of its layout and later disconnects it. The
 * constructor finds each view by id in the source view and stores it in the matching fragment
 * field, and it wires the check-availability button to the fragment's click handler. unbind nulls
 * those fields and detaches the listener, then hands off to the parent binding. The constructor
 * runs first, and unbind may run only once.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class ResortOverviewFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind so the fields can be nulled; null afterwards marks the binding as cleared.
   */
  private ResortOverviewFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View checkAvailabilityView;

  @UiThread
  public ResortOverviewFragment_ViewBinding(final ResortOverviewFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the layout lacks the
    // id or the view has another type, so a layout change that drops one of these ids fails at
    // bind time.
    target.mResortName = Utils.findRequiredViewAsType(source, R.id.resort_name, "field 'mResortName'", TextView.class);
    target.mResortLocation = Utils.findRequiredViewAsType(source, R.id.resort_location, "field 'mResortLocation'", TextView.class);
    target.mResortRating = Utils.findRequiredViewAsType(source, R.id.resort_rating, "field 'mResortRating'", ImageView.class);
    target.mResortCode = Utils.findRequiredViewAsType(source, R.id.resort_code, "field 'mResortCode'", TextView.class);
    target.mResortIconCrown = Utils.findRequiredViewAsType(source, R.id.resort_icon_crown, "field 'mResortIconCrown'", ImageView.class);
    target.mResortIconAllInclusive = Utils.findRequiredViewAsType(source, R.id.resort_icon_all_inclusive, "field 'mResortIconAllInclusive'", ImageView.class);
    target.mContainerResortExperiences = Utils.findRequiredViewAsType(source, R.id.container_resort_experiences, "field 'mContainerResortExperiences'", LinearLayout.class);
    target.mResortDescription = Utils.findRequiredViewAsType(source, R.id.resort_description, "field 'mResortDescription'", TextView.class);
    // The location details view is optional: if the layout lacks it, the field is set to null
    // instead of failing, so fragment code must null-check it.
    target.mResortLocationDetails = Utils.findOptionalViewAsType(source, R.id.resort_location_details, "field 'mResortLocationDetails'", TextView.class);
    target.mReviewCount = Utils.findRequiredViewAsType(source, R.id.review_count, "field 'mReviewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resort_check_availability_button, "method 'onCheckAvailabilityClick'");
    checkAvailabilityView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps calls onCheckAvailabilityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAvailabilityClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResortOverviewFragment target = this.target;
    // A second unbind call fails here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResortName = null;
    target.mResortLocation = null;
    target.mResortRating = null;
    target.mResortCode = null;
    target.mResortIconCrown = null;
    target.mResortIconAllInclusive = null;
    target.mContainerResortExperiences = null;
    target.mResortDescription = null;
    target.mResortLocationDetails = null;
    target.mReviewCount = null;

    // Detaching the listener stops the button from calling back into a fragment whose fields are
    // now null.
    checkAvailabilityView.setOnClickListener(null);
    checkAvailabilityView = null;

    // The parent binding clears its own fields last, after this class has cleared its own.
    super.unbind();
  }
}
