/*
 * Binds and releases the delete button of a favorite resort holder. It extends the resort row
 * binding, so the inherited views and this button are bound and cleared together.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class FavoriteResortViewHolder_ViewBinding
        extends ResortItemHolder_ViewBinding {

    private FavoriteResortViewHolder target;

    @UiThread
    public FavoriteResortViewHolder_ViewBinding(FavoriteResortViewHolder target,
                                                View view) {
        // The parent binding runs first and fills every inherited resort view; a missing required
        // view throws there before the button is looked up.
        super(target, view);

        this.target = target;

        target.mDeleteResortButton =
                Utils.findRequiredViewAsType(view, R.id.button_delete_resort,
                        "field 'mDeleteResortButton'", Button.class);
    }

    @Override
    public void unbind() {
        FavoriteResortViewHolder target = this.target;
        // The target is read and then cleared, so a second unbind call fails at once instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDeleteResortButton = null;

        // The own field is cleared first, then the parent clears the inherited views through its
        // own stored target.
        super.unbind();
    }
}
