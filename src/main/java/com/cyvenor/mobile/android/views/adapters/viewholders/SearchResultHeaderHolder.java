/*
 * Header row for search results that shows a resort's category text, with every ">" swapped for
 * "|" before display.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResort;

public class SearchResultHeaderHolder
        extends RecyclerView.ViewHolder
        implements BaseViewHolder<RCIResort> {

    private static final String DIVIDER_TO_BE_REPLACED = ">";
    private static final String DIVIDER = "|";

    @BindView(R.id.resort_header_region)
    TextView mRegion;

    public SearchResultHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(RCIResort resort) {
        String category = resort.getCategory();
        // String.replace swaps every occurrence, so "Europe > Spain" becomes "Europe | Spain". The
        // category must not be null, since the call is made on it directly.
        category = category.replace(DIVIDER_TO_BE_REPLACED, DIVIDER);

        mRegion.setText(category);
    }
}
