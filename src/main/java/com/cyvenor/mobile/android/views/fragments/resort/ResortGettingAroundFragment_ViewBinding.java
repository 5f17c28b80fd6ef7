/*
 * Connects the getting-around fragment to its layout. It fills seven view fields and attaches
 * click handlers that call the fragment's seeMoreAttractions, seeMoreEvents, viewMap and
 * showWeatherForecast methods. The four clicked views are also kept here, so unbind can remove
 * their listeners after it nulls the fragment's fields. The constructor runs on the UI thread
 * after the base binding, and unbind may run only once.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class ResortGettingAroundFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ResortGettingAroundFragment target;

    /**
     * Kept only so unbind can detach the listeners. The map and weather buttons have no field in
     * the fragment, so these are the only references to them here.
     */
    private View seeMoreView;
    private View seeMoreEventsView;
    private View viewMapButton;
    private View currentWeatherButton;

    @UiThread
    public ResortGettingAroundFragment_ViewBinding(ResortGettingAroundFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mResortLocationDetails = Utils.findRequiredViewAsType(source, R.id.resort_location_details, "field 'mResortLocationDetails'", TextView.class);
        target.mAttractionsContainer = Utils.findRequiredViewAsType(source, R.id.resort_details_attractions_list, "field 'mAttractionsContainer'", LinearLayout.class);
        target.mEventsContainer = Utils.findRequiredViewAsType(source, R.id.resort_details_events_list, "field 'mEventsContainer'", LinearLayout.class);

        // The view is looked up once, cast into the fragment's field and given a listener, so both
        // uses share it. The cast throws an exception if the view is not a Button.
        View view = Utils.findRequiredView(source, R.id.see_more, "field 'mSeeMore' and method 'seeMoreAttractions'");
        target.mSeeMore = Utils.castView(view, R.id.see_more, "field 'mSeeMore'", Button.class);
        seeMoreView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.seeMoreAttractions();
            }
        });

        view = Utils.findRequiredView(source, R.id.see_more_events, "field 'mSeeMoreEvents' and method 'seeMoreEvents'");
        target.mSeeMoreEvents = Utils.castView(view, R.id.see_more_events, "field 'mSeeMoreEvents'", Button.class);
        seeMoreEventsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.seeMoreEvents();
            }
        });

        target.mNoAttractionsData = Utils.findRequiredViewAsType(source, R.id.resort_attractions_no_data, "field 'mNoAttractionsData'", TextView.class);
        target.mNoEventsData = Utils.findRequiredViewAsType(source, R.id.resort_events_no_data, "field 'mNoEventsData'", TextView.class);

        // Only a listener is bound here, because the fragment has no field for this button.
        view = Utils.findRequiredView(source, R.id.resort_view_map_button, "method 'viewMap'");
        viewMapButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewMap();
            }
        });

        view = Utils.findRequiredView(source, R.id.resort_current_weather_button, "method 'showWeatherForecast'");
        currentWeatherButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showWeatherForecast();
            }
        });
    }

    @Override
    public void unbind() {
        ResortGettingAroundFragment target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mResortLocationDetails = null;
        target.mAttractionsContainer = null;
        target.mEventsContainer = null;
        target.mSeeMore = null;
        target.mSeeMoreEvents = null;
        target.mNoAttractionsData = null;
        target.mNoEventsData = null;

        // Each listener captures the fragment, so it is removed before the view reference is
        // dropped; otherwise the views would keep the fragment reachable.
        seeMoreView.setOnClickListener(null);
        seeMoreView = null;
        seeMoreEventsView.setOnClickListener(null);
        seeMoreEventsView = null;
        viewMapButton.setOnClickListener(null);
        viewMapButton = null;
        currentWeatherButton.setOnClickListener(null);
        currentWeatherButton = null;

        // The base bindings are released last.
        super.unbind();
    }
}
