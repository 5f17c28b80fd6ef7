/*
 * Wires the two buttons of the connect-account screen to SYVConnectRCIAccountFragment. The
 * constructor finds each required view in source and attaches a debounced click listener that
 * calls the matching fragment method. unbind detaches those listeners and drops every reference.
 * It may run only once, after the constructor.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class SYVConnectRCIAccountFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SYVConnectRCIAccountFragment target;

    private View view2131296447;
    private View view2131296396;

    @UiThread
    public SYVConnectRCIAccountFragment_ViewBinding(final SYVConnectRCIAccountFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception whose text names the handler if the inflated layout
        // lacks this view, so a missing id fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.dont_have_account, "method 'onClickDontHaveAccount'");
        view2131296447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDontHaveAccount(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.connect_account, "method 'connectAccount'");
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connectAccount(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        view2131296396.setOnClickListener(null);
        view2131296396 = null;

        super.unbind();
    }
}
