/*
 * Connects a ComboGroupViewHolder to its layout. The constructor finds the container, the checkbox
 * and the text view by id and assigns them to the holder's fields. It also installs a checkbox
 * listener that calls the holder's onCheckedChanged with the same arguments. unbind clears those
 * fields and the listener, and a second call on the same object throws.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.combo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class ComboGroupViewHolder_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as cleared.
     */
    private ComboGroupViewHolder target;

    /**
     * Kept so that unbind can remove the listener after the holder's mCheckBox field is nulled.
     */
    private View mCheckBoxView;

    @UiThread
    public ComboGroupViewHolder_ViewBinding(final ComboGroupViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from source or the view has another type, and
        // the message uses the quoted field name.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onCheckedChanged'");
        target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        // Each checkbox change goes straight to the holder, which alone checks mEnableCheck.
        mCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboGroupViewHolder target = this.target;
        // Guards against running unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mCheckBox = null;
        target.mTextView = null;

        ((CompoundButton) mCheckBoxView).setOnCheckedChangeListener(null);
        // The listener is cleared just before this, so later checkbox changes no longer reach a
        // holder with null view fields.
        mCheckBoxView = null;
    }
}
