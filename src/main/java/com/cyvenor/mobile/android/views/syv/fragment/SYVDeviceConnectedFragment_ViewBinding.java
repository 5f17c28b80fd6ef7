/*
 * Hooks the complete-setup button of SYVDeviceConnectedFragment to its onClick through a debounced
 * listener, so taps in quick succession do not add the next screen more than once. unbind removes
 * that listener and forgets the view and the target.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class SYVDeviceConnectedFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SYVDeviceConnectedFragment target;

    private View view2131296393;

    @UiThread
    public SYVDeviceConnectedFragment_ViewBinding(final SYVDeviceConnectedFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.complete_setup_btn, "method 'onClick'");
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The cleared target makes a second unbind throw, instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131296393.setOnClickListener(null);
        view2131296393 = null;

        super.unbind();
    }
}
