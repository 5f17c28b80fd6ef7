/*
 * Assigns the details fragment's annotated fields to the views in its inflated layout, and clears
 * them again on unbind. The constructor runs on the UI thread after the base binding, and unbind
 * may be called only once; after it, the fields are null.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class ResortDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ResortDetailsFragment target;

    @UiThread
    public ResortDetailsFragment_ViewBinding(ResortDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception when the id is absent from the layout or the view is not
        // of the requested type; the quoted text names the field in that message.
        target.mOnsiteAmenities = Utils.findRequiredViewAsType(source, R.id.container_onsite_amenities, "field 'mOnsiteAmenities'", TextView.class);
        target.mOffsiteAmenities = Utils.findRequiredViewAsType(source, R.id.container_offsite_amenities, "field 'mOffsiteAmenities'", TextView.class);
        target.mUnitAmenities = Utils.findRequiredViewAsType(source, R.id.container_unit_amenities, "field 'mUnitAmenities'", TextView.class);
        target.mResortUnitsTable = Utils.findRequiredViewAsType(source, R.id.table_resort_units, "field 'mResortUnitsTable'", TableLayout.class);
        target.mResortCheckInDay = Utils.findRequiredViewAsType(source, R.id.text_resort_check_in_day, "field 'mResortCheckInDay'", TextView.class);
        target.mResortCheckInTime = Utils.findRequiredViewAsType(source, R.id.text_resort_check_in_time, "field 'mResortCheckInTime'", TextView.class);
        target.mResortCheckOutTime = Utils.findRequiredViewAsType(source, R.id.text_resort_check_out_time, "field 'mResortCheckOutTime'", TextView.class);
        target.mResortGettingToNearestAirport = Utils.findRequiredViewAsType(source, R.id.text_resort_getting_to_nearest_airport, "field 'mResortGettingToNearestAirport'", TextView.class);
        target.mResortGettingToDirectionsFromAirport = Utils.findRequiredViewAsType(source, R.id.text_resort_getting_to_directions_from_airport, "field 'mResortGettingToDirectionsFromAirport'", TextView.class);
    }

    @Override
    public void unbind() {
        ResortDetailsFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so this binding no longer holds the fragment.
        this.target = null;

        target.mOnsiteAmenities = null;
        target.mOffsiteAmenities = null;
        target.mUnitAmenities = null;
        target.mResortUnitsTable = null;
        target.mResortCheckInDay = null;
        target.mResortCheckInTime = null;
        target.mResortCheckOutTime = null;
        target.mResortGettingToNearestAirport = null;
        target.mResortGettingToDirectionsFromAirport = null;

        // The base binding is unbound last, after this class's fields are released.
        super.unbind();
    }
}
