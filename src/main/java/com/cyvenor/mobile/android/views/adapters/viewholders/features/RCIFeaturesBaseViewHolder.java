/*
 * Holds the three views shared by the article, attraction and event rows: a title, a content line
 * and a type icon. It binds them from the item view when the holder is constructed, and each
 * subclass supplies bindData for its own model type.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.features;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseViewHolder;

public abstract class RCIFeaturesBaseViewHolder <T> extends RecyclerView.ViewHolder implements BaseViewHolder<T> {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.text_content)
    public TextView textContent;

    @BindView(R.id.attractionsType)
    public ImageView attractionsTypeImage;

    public RCIFeaturesBaseViewHolder(View itemView) {
        super(itemView);
        // The fields stay null until this bind runs, so a subclass can use them only after
        // super(itemView) returns.
        ButterKnife.bind(this, itemView);
    }
}
