/*
 * Binds FeaturesFragment's phone_experience_name TextView when constructed, after the base
 * data-fragment bindings, and clears it again on unbind.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class FeaturesFragment_ViewBinding extends BaseDataFragment_ViewBinding {
    private FeaturesFragment target;

    @UiThread
    public FeaturesFragment_ViewBinding(FeaturesFragment target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout lacks this id or the view is not a TextView; the string names the
        // field in that error.
        target.mPhoneExperienceName = Utils.findRequiredViewAsType(source, R.id.phone_experience_name, "field 'mPhoneExperienceName'", TextView.class);
    }

    @Override
    public void unbind() {
        FeaturesFragment target = this.target;
        // Clearing target before the fields makes a second unbind fail here rather than touch a
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneExperienceName = null;

        super.unbind();
    }
}
