/*
 * Looks up the activity's toolbar and toolbar title by id, stores them in its fields, and clears
 * them again on unbind. Each lookup fails if its view is missing or is of another type.
 */
package com.cyvenor.mobile.android.views.syv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class ShareYourVacationActivity_ViewBinding implements Unbinder {
    private ShareYourVacationActivity target;

    @UiThread
    public ShareYourVacationActivity_ViewBinding(ShareYourVacationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareYourVacationActivity_ViewBinding(ShareYourVacationActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareYourVacationActivity target = this.target;
        // Unbinding works only once: the first call clears the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
    }
}
