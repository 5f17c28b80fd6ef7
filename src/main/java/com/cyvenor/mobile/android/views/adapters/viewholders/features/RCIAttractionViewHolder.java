/*
 * Fills a feature row for an attraction, with the title and locality in the two text views. A
 * source equal to "factual" in any letter case shows one drawable, and any other non-null source
 * shows the other. A null source hides the icon but keeps its space.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.features;

import android.content.Context;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIAttraction;

/**
 * ViewHolder implementation to represent {@link RCIAttraction} inside RecyclerView.
 */
public class RCIAttractionViewHolder extends RCIFeaturesBaseViewHolder<RCIAttraction> {

    private Context mContext;

    /**
     * Compared case-insensitively, so "Factual" and "FACTUAL" both match.
     */
    private String TYPE_ATTRACTION_NAME = "factual";

    public RCIAttractionViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    public void bindData(RCIAttraction data) {
        title.setText(data.getTitle());
        textContent.setText(data.getLocality());
        String source = data.getSource();
        if (source != null) {
            if (source.equalsIgnoreCase(TYPE_ATTRACTION_NAME)) {
                attractionsTypeImage.setImageResource(R.drawable.factual);
            } else {
                attractionsTypeImage.setImageResource(R.drawable.yelp);
            }
            // Visibility is set in both branches because a recycled holder may still carry the
            // hidden state from an earlier row.
            attractionsTypeImage.setVisibility(View.VISIBLE);
        } else {
            attractionsTypeImage.setVisibility(View.INVISIBLE);
        }
    }
}
