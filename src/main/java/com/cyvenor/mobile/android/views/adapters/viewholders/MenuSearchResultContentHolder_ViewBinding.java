/*
 * Looks up each view of a search result row by id, checks its type and stores it in the holder's
 * fields, then sets all five back to null on unbind. The stored target marks a live binding:
 * unbind clears it, so unbind can run only once for each binding.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class MenuSearchResultContentHolder_ViewBinding
        implements Unbinder {

    private MenuSearchResultContentHolder target;

    @UiThread
    public MenuSearchResultContentHolder_ViewBinding(MenuSearchResultContentHolder target,
                                                     View view) {

        this.target = target;

        // Each lookup throws if the id is missing from the view or the view found has another
        // class; the quoted field text names the field in that message.
        target.mResortImage =
                Utils.findRequiredViewAsType(view, R.id.resort_image,
                        "field 'mResortImage'", ImageView.class);
        target.mResortCrownIcon =
                Utils.findRequiredViewAsType(view, R.id.resort_icon_crown,
                        "field 'mResortCrownIcon'", ImageView.class);
        target.mResortName =
                Utils.findRequiredViewAsType(view, R.id.resort_name,
                        "field 'mResortName'", TextView.class);
        target.mResortLocation =
                Utils.findRequiredViewAsType(view, R.id.resort_location,
                        "field 'mResortLocation'", TextView.class);
        target.mResortCode =
                Utils.findRequiredViewAsType(view, R.id.resort_code,
                        "field 'mResortCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuSearchResultContentHolder target = this.target;
        // A repeated unbind throws here instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResortImage = null;
        target.mResortCrownIcon = null;
        target.mResortName = null;
        target.mResortLocation = null;
        target.mResortCode = null;
    }
}
