/*
 * Finds each of the eight views of a resort row by id, checks its type and assigns it to the
 * holder's fields, then sets those fields back to null on unbind. The target field marks a live
 * binding: unbind reads and clears it first, so a second call throws instead of running again. The
 * favorite holder's binding extends this class and reaches it through super, so the two share one
 * bind pass and one unbind pass.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class ResortItemHolder_ViewBinding
        implements Unbinder {

    private ResortItemHolder target;

    @UiThread
    public ResortItemHolder_ViewBinding(ResortItemHolder target, View view) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another class, and the quoted
        // field name appears in the message. A layout that lacks any of the eight ids cannot be
        // bound.
        target.mResortImage =
                Utils.findRequiredViewAsType(view, R.id.resort_image,
                        "field 'mResortImage'", ImageView.class);
        target.mResortIconCrown =
                Utils.findRequiredViewAsType(view, R.id.resort_icon_crown,
                        "field 'mResortIconCrown'", ImageView.class);
        target.mContainerResortExperiences =
                Utils.findRequiredViewAsType(view,
                        R.id.container_resort_experiences, "field 'mContainerResortExperiences'",
                        LinearLayout.class);
        target.mResortName =
                Utils.findRequiredViewAsType(view, R.id.resort_name,
                        "field 'mResortName'", TextView.class);
        target.mResortLocation =
                Utils.findRequiredViewAsType(view, R.id.resort_location,
                        "field 'mResortLocation'", TextView.class);
        target.mResortCode =
                Utils.findRequiredViewAsType(view, R.id.resort_code,
                        "field 'mResortCode'", TextView.class);
        target.mResortRating =
                Utils.findRequiredViewAsType(view, R.id.resort_rating,
                        "field 'mResortRating'", ImageView.class);
        target.mReviewCount =
                Utils.findRequiredViewAsType(view, R.id.review_count,
                        "field 'mReviewCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResortItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views, so the holder no
        // longer keeps that view tree reachable through them.
        target.mResortImage = null;
        target.mResortIconCrown = null;
        target.mContainerResortExperiences = null;
        target.mResortName = null;
        target.mResortLocation = null;
        target.mResortCode = null;
        target.mResortRating = null;
        target.mReviewCount = null;
    }
}
