/*
 * Binds the four views FeaturesListFragment uses (attractions logo, recycler, experience name and
 * subtitle) by id when constructed, after the base data-fragment bindings, and sets them to null
 * on unbind before releasing the base bindings.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class FeaturesListFragment_ViewBinding extends BaseDataFragment_ViewBinding {
    private FeaturesListFragment target;

    @UiThread
    public FeaturesListFragment_ViewBinding(FeaturesListFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type; the string
        // names the field in that error.
        target.mAttractionsLogo = Utils.findRequiredViewAsType(source, R.id.attractionsLogo, "field 'mAttractionsLogo'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPhoneExperienceName = Utils.findRequiredViewAsType(source, R.id.phone_experience_name, "field 'mPhoneExperienceName'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FeaturesListFragment target = this.target;
        // The null check plus clearing target makes unbind usable once; a second call throws
        // instead of touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAttractionsLogo = null;
        target.mRecyclerView = null;
        target.mPhoneExperienceName = null;
        target.mSubtitle = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
