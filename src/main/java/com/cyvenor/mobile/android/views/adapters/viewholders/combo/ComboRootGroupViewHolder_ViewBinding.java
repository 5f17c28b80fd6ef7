/*
 * Connects a ComboRootGroupViewHolder to its layout. The constructor finds the checkbox, the image
 * view and the text view by id and assigns them to the holder's fields. It also installs a
 * listener that calls the holder's onCheckedChanged for every checkbox change. unbind nulls the
 * fields and the listener, and it can succeed only once for each binding object.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.combo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class ComboRootGroupViewHolder_ViewBinding implements Unbinder {
    private ComboRootGroupViewHolder target;

    /**
     * Kept apart from the holder's field so that unbind can still detach the listener after that
     * field is cleared.
     */
    private View mCheckBoxView;

    @UiThread
    public ComboRootGroupViewHolder_ViewBinding(final ComboRootGroupViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.checkbox is absent; the description names both the field and the method
        // that rely on it.
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onCheckedChanged'");
        target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        mCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        // These lookups also throw when the id is missing or the view has the wrong type.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image_destination, "field 'mImage'", ImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_destination, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboRootGroupViewHolder target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBox = null;
        target.mImage = null;
        target.mTextView = null;

        ((CompoundButton) mCheckBoxView).setOnCheckedChangeListener(null);
        // The listener is detached just before this, so no checkbox change reaches the holder
        // after its fields are cleared.
        mCheckBoxView = null;
    }
}
