/*
 * Fills a feature row for an event, with the title and location in the two text views. The type
 * icon is removed from the layout with GONE, so it takes no space.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.features;

import android.content.Context;
import android.view.View;

import com.cyvenor.mobile.android.api.model.RCIEvent;

/**
 * ViewHolder implementation to represent {@link RCIEvent} inside RecyclerView.
 */
public class RCIEventViewHolder extends RCIFeaturesBaseViewHolder<RCIEvent> {

    public RCIEventViewHolder(View itemView, Context context) {
        super(itemView);
    }

    @Override
    public void bindData(RCIEvent data) {
        title.setText(data.getTitle());
        textContent.setText(data.getLocation());
        attractionsTypeImage.setVisibility(View.GONE);
    }
}
