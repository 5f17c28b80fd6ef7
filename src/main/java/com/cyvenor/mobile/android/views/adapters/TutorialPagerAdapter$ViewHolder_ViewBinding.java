/*
 * Connects the tutorial page's image view, found by id, to the holder's image field, and later
 * clears it. The constructor fails with a message naming the field if the view is missing or is
 * not an ImageView. unbind nulls the target and the field, and throws if it runs a second time.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class TutorialPagerAdapter$ViewHolder_ViewBinding
implements Unbinder {
    private TutorialPagerAdapter.ViewHolder target;

    @UiThread
    public TutorialPagerAdapter$ViewHolder_ViewBinding(TutorialPagerAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.image = Utils.findRequiredViewAsType(view, R.id.image_tutorial, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorialPagerAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.image = null;
    }
}
