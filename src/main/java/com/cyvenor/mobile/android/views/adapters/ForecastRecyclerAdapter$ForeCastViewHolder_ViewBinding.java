/*
 * Connects the forecast row's views to the holder's fields and later disconnects them. The
 * constructor looks up five views by id in the row and assigns each to the matching field, failing
 * with a message that names the field if a view is missing or of another type. unbind then clears
 * the target and every field, and may be called only once.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class ForecastRecyclerAdapter$ForeCastViewHolder_ViewBinding
implements Unbinder {
    private ForecastRecyclerAdapter.ForeCastViewHolder target;

    @UiThread
    public ForecastRecyclerAdapter$ForeCastViewHolder_ViewBinding(ForecastRecyclerAdapter.ForeCastViewHolder foreCastViewHolder, View view) {
        this.target = foreCastViewHolder;
        // Each lookup names its field in the failure message, so a missing or mistyped view in the
        // row reports which field could not be filled.
        foreCastViewHolder.textDay = Utils.findRequiredViewAsType(view, R.id.text_day, "field 'textDay'", TextView.class);
        foreCastViewHolder.textTemperature = Utils.findRequiredViewAsType(view, R.id.text_temperature, "field 'textTemperature'", TextView.class);
        foreCastViewHolder.minMaxTemperature = Utils.findRequiredViewAsType(view, R.id.min_max_temperature, "field 'minMaxTemperature'", TextView.class);
        foreCastViewHolder.itemForecast = Utils.findRequiredViewAsType(view, R.id.item_forecast, "field 'itemForecast'", RelativeLayout.class);
        foreCastViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForecastRecyclerAdapter.ForeCastViewHolder foreCastViewHolder = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (foreCastViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first marks this binding as used up before the view references are
        // dropped.
        this.target = null;
        foreCastViewHolder.textDay = null;
        foreCastViewHolder.textTemperature = null;
        foreCastViewHolder.minMaxTemperature = null;
        foreCastViewHolder.itemForecast = null;
        foreCastViewHolder.imageView = null;
    }
}
