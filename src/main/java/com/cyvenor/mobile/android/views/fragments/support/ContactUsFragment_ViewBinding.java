/*
 * Sets and clears the three text view fields of a ContactUsFragment, and unbind only nulls those
 * fields before the parent binding does its own cleanup. Each lookup throws IllegalStateException
 * naming the field if the layout lacks that id or the view is not a TextView.
 */
package com.cyvenor.mobile.android.views.fragments.support;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class ContactUsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ContactUsFragment target;

  @UiThread
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mHoursOfOperationLink = Utils.findRequiredViewAsType(source, R.id.text_view_hours_of_operation_link, "field 'mHoursOfOperationLink'", TextView.class);
    target.mContactCenterDetailsContainer = Utils.findRequiredViewAsType(source, R.id.text_view_contact_center_details_container, "field 'mContactCenterDetailsContainer'", TextView.class);
    target.mHolidayHoursContainer = Utils.findRequiredViewAsType(source, R.id.text_view_holiday_hours_container, "field 'mHolidayHoursContainer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    ContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHoursOfOperationLink = null;
    target.mContactCenterDetailsContainer = null;
    target.mHolidayHoursContainer = null;

    super.unbind();
  }
}
