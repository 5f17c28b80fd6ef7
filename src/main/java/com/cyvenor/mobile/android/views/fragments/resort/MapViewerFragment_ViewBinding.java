/*
 * Connects MapViewerFragment's details text view and, when the layout has one, the close button.
 * Taps on that button pass through Butterknife's DebouncingOnClickListener to onCancelClick.
 * unbind nulls the text field, detaches the click listener and drops the stored button before
 * handing over to the parent binding.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class MapViewerFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MapViewerFragment target;

    /**
     * Kept only so unbind can remove the listener. It stays null when the layout has no close
     * button.
     */
    private View closeButtonView;

    @UiThread
    public MapViewerFragment_ViewBinding(final MapViewerFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mLocationDetails = Utils.findRequiredViewAsType(source, R.id.map_location_details, "field 'mLocationDetails'", TextView.class);
        View view;
        // Uses a plain findViewById rather than a required lookup, in line with the @Optional
        // click binding: a missing close_btMap is skipped, not an error.
        view = source.findViewById(R.id.close_btMap);
        if (view != null) {
            closeButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancelClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        MapViewerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocationDetails = null;

        if (closeButtonView != null) {
            closeButtonView.setOnClickListener(null);
            closeButtonView = null;
        }

        super.unbind();
    }
}
