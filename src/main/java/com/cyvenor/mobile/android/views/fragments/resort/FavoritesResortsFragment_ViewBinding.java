/*
 * Binds the favorites fragment's empty-state message view after the parent resort-list binding has
 * wired its own views, and clears it again in unbind. Butterknife's Utils.findRequiredViewAsType
 * throws if the view with that id is missing or is not a TextView.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class FavoritesResortsFragment_ViewBinding extends BaseResortListFragment_ViewBinding {
    private FavoritesResortsFragment target;

    @UiThread
    public FavoritesResortsFragment_ViewBinding(FavoritesResortsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.msg_error_empty, "field 'mEmptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        FavoritesResortsFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws and each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyMessage = null;

        super.unbind();
    }
}
