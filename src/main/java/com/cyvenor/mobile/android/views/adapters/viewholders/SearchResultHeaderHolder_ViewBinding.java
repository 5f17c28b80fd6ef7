/*
 * Binds the region text view of a search result header by id and sets it back to null on unbind.
 * The cleared target makes a repeated unbind throw.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class SearchResultHeaderHolder_ViewBinding
        implements Unbinder {

    private SearchResultHeaderHolder target;

    @UiThread
    public SearchResultHeaderHolder_ViewBinding(SearchResultHeaderHolder target,
                                                View view) {
        this.target = target;

        // This throws if the layout lacks the id or the view found is not a TextView, and the
        // message names the field.
        target.mRegion =
                Utils.findRequiredViewAsType(view,
                        R.id.resort_header_region, "field 'mRegion'",
                        TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultHeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegion = null;
    }
}
