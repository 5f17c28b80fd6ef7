/*
 * Resort row holder that adds a delete button to the views bound by its parent. The parent
 * constructor binds both the inherited fields and this one, and a getter exposes the button to the
 * owner.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;

public class FavoriteResortViewHolder
        extends ResortItemHolder {

    @BindView(R.id.button_delete_resort)
    Button mDeleteResortButton;

    public FavoriteResortViewHolder(View itemView) {
        super(itemView);
    }

    public Button getDeleteResortButton() {
        return mDeleteResortButton;
    }
}
