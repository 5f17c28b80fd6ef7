/*
 * Lists region content entries by title and reuses the row layout and list storage of
 * BaseRelatedContentAdapter. onCreateViewHolder wraps the base class's row view in a holder.
 * Binding reads the entry at the same position from getList, so item count and binding both follow
 * that one list.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.api.model.RCIRegionContent;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseViewHolder;

public class GettingAroundAdapter extends BaseRelatedContentAdapter<RCIRegionContent, GettingAroundAdapter.GettingAroundViewHolder> {

    @Override
    public GettingAroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GettingAroundViewHolder(getView(parent));
    }

    @Override
    public void onBindViewHolder(GettingAroundViewHolder holder, int position) {
        holder.bindData(getList().get(position));
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    public final class GettingAroundViewHolder extends BaseRelatedContentAdapter.BaseContentViewHolder
            implements BaseViewHolder<RCIRegionContent> {

        public GettingAroundViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RCIRegionContent data) {
            // The title is parsed as HTML, so markup and entities in the text are rendered rather
            // than shown literally.
            mTitle.setText(Html.fromHtml(data.getTitle()));
        }

    }
}
