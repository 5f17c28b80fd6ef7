/*
 * Binds SYVForgotPasswordFragment to its layout. After the base data-fragment binding runs, it
 * sets the email field and attaches debounced listeners for close and submit. unbind reverses
 * these steps before calling the base unbind.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVForgotPasswordFragment_ViewBinding extends BaseDataFragment_ViewBinding {
    private SYVForgotPasswordFragment target;

    private View view2131296374;
    private View view2131296494;

    @UiThread
    public SYVForgotPasswordFragment_ViewBinding(final SYVForgotPasswordFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Binding as TextView means any TextView subclass in the layout passes this check, while a
        // missing view or another type throws an exception naming the field.
        target.emailTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_email, "field 'emailTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_sign_in_btn, "method 'onClickClose'");
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password_submit_btn, "method 'onClickSendEmail'");
        view2131296494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSendEmail(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Keeping the target in a local lets the field be cleared first, so this call can still
        // null emailTextView and a second unbind throws "Bindings already cleared."
        SYVForgotPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailTextView = null;

        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;

        super.unbind();
    }
}
