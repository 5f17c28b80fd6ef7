/*
 * Binds PhotoGalleryFragment's image field to the resort_gallery_image view after the base
 * fragment binding. findRequiredViewAsType throws if that view is missing or is not an ImageView.
 * unbind nulls the field before the parent releases its own bindings.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class PhotoGalleryFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PhotoGalleryFragment target;

    @UiThread
    public PhotoGalleryFragment_ViewBinding(PhotoGalleryFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.resort_gallery_image, "field 'mImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoGalleryFragment target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;

        super.unbind();
    }
}
