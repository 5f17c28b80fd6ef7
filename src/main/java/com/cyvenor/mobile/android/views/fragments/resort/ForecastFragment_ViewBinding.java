/*
 * Wires each of ForecastFragment's ten annotated view fields to its view in the layout after the
 * base data-fragment binding has run, and nulls them all in unbind before delegating to the
 * parent. Every lookup goes through Utils.findRequiredViewAsType, which throws when the id is
 * absent or the view has another type, and names the field in its message.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class ForecastFragment_ViewBinding extends BaseDataFragment_ViewBinding {
    private ForecastFragment target;

    @UiThread
    public ForecastFragment_ViewBinding(ForecastFragment target, View source) {
        super(target, source);

        this.target = target;

        // Values are assigned straight into the fragment's fields, so those fields must stay
        // accessible from this package. Their ids and types must also match the BindView
        // annotations in ForecastFragment.
        target.mWeekOfDate = Utils.findRequiredViewAsType(source, R.id.week_of_date, "field 'mWeekOfDate'", TextView.class);
        target.mLocationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mLocationName'", TextView.class);
        target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
        target.mOverAll = Utils.findRequiredViewAsType(source, R.id.overall, "field 'mOverAll'", TextView.class);
        target.mWind = Utils.findRequiredViewAsType(source, R.id.wind, "field 'mWind'", TextView.class);
        target.mSunrise = Utils.findRequiredViewAsType(source, R.id.sunrise, "field 'mSunrise'", TextView.class);
        target.mPrecip = Utils.findRequiredViewAsType(source, R.id.precip, "field 'mPrecip'", TextView.class);
        target.mHumidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'mHumidity'", TextView.class);
        target.mSunset = Utils.findRequiredViewAsType(source, R.id.sunset, "field 'mSunset'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForecastFragment target = this.target;
        // Clearing twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeekOfDate = null;
        target.mLocationName = null;
        target.mDay = null;
        target.mOverAll = null;
        target.mWind = null;
        target.mSunrise = null;
        target.mPrecip = null;
        target.mHumidity = null;
        target.mSunset = null;
        target.mRecyclerView = null;

        // The parent unbind runs last, after this class has released its own fields.
        super.unbind();
    }
}
