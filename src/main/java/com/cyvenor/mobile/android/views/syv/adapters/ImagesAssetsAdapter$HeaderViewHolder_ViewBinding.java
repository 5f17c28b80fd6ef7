/*
 * Fills a header holder's title text field from the header row view and nulls it on unbind. The
 * lookup fails if the id is missing or the view is not a TextView.
 */
package com.cyvenor.mobile.android.views.syv.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class ImagesAssetsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private ImagesAssetsAdapter.HeaderViewHolder target;

    @UiThread
    public ImagesAssetsAdapter$HeaderViewHolder_ViewBinding(ImagesAssetsAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view_add_asset_header, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagesAssetsAdapter.HeaderViewHolder target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
    }
}
