/*
 * Fills an asset row holder's thumbnail image, checkbox and container layout fields from the row
 * view, and nulls them on unbind. Each lookup fails if the id is missing or the view is of another
 * type.
 */
package com.cyvenor.mobile.android.views.syv.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class ImagesAssetsAdapter$AssetItemViewHolder_ViewBinding implements Unbinder {
    private ImagesAssetsAdapter.AssetItemViewHolder target;

    @UiThread
    public ImagesAssetsAdapter$AssetItemViewHolder_ViewBinding(ImagesAssetsAdapter.AssetItemViewHolder target, View source) {
        // The target is kept only so that unbind can clear the same fields.
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view_asset_thumbnail, "field 'mImageView'", ImageView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_asset_thumbnail, "field 'mCheckBox'", CheckBox.class);
        target.mThumbnailLayout = Utils.findRequiredViewAsType(source, R.id.item_asset_thumbnail, "field 'mThumbnailLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagesAssetsAdapter.AssetItemViewHolder target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mCheckBox = null;
        target.mThumbnailLayout = null;
    }
}
