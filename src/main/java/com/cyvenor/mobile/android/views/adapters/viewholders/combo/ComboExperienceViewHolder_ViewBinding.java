/*
 * Connects a ComboExperienceViewHolder to its layout. The constructor finds the checkbox, the two
 * image views and the text view by id and assigns them to the holder's fields. It also installs a
 * listener that passes each checkbox change, unchanged, to the holder's onCheckedChanged. unbind
 * reverses all of this and can succeed only once per binding object.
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

public class ComboExperienceViewHolder_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private ComboExperienceViewHolder target;

    /**
     * Kept so that unbind can detach the listener after the holder's checkBox field is cleared.
     */
    private View mCheckBoxView;

    @UiThread
    public ComboExperienceViewHolder_ViewBinding(final ComboExperienceViewHolder target, View source) {
        this.target = target;

        View view;
        // If source has no R.id.checkbox, ButterKnife throws, and the description string names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'onCheckedChanged'");
        target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // The listener forwards both arguments as they are; the holder's enableCheck flag decides
        // whether anything reaches the adapter.
        mCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image_experience, "field 'mImage'", ImageView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.image_experience_icon, "field 'mIcon'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.text_experience, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboExperienceViewHolder target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.mImage = null;
        target.mIcon = null;
        target.mText = null;

        ((CompoundButton) mCheckBoxView).setOnCheckedChangeListener(null);
        // The listener is detached just before this, so later checkbox changes no longer reach a
        // holder whose view fields are now null.
        mCheckBoxView = null;
    }
}
