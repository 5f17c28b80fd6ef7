/*
 * Lists related experience content by name and marks videos with an icon, building on the row
 * layout and list kept by BaseRelatedContentAdapter. Each bind reads the item at the given
 * position from getList and sets both the title and the icon.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIExperienceContent;
import com.cyvenor.mobile.android.api.model.RCIVideo;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseViewHolder;

public class RelatedContentAdapter extends BaseRelatedContentAdapter<RCIExperienceContent, RelatedContentAdapter.RelatedContentViewHolder> {

    @Override
    public RelatedContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedContentViewHolder(getView(parent));
    }

    @Override
    public void onBindViewHolder(RelatedContentViewHolder holder, int position) {
        holder.bindData(getList().get(position));
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    public final class RelatedContentViewHolder extends BaseRelatedContentAdapter.BaseContentViewHolder
            implements BaseViewHolder<RCIExperienceContent> {

        public RelatedContentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RCIExperienceContent data) {
            // The name is parsed as HTML, so markup and entities are rendered rather than shown
            // literally.
            mTitle.setText(Html.fromHtml(data.getName()));

            // The else branch clears the icon because holders are reused; without it a non-video
            // row could keep the video icon of a row it showed before.
            if (data instanceof RCIVideo) {
                mIcon.setImageResource(R.drawable.ic_rcitv);
            } else {
                mIcon.setImageDrawable(null);
            }
        }

    }
}
