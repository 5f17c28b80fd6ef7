/*
 * Fills a feature row for an article. The name is rendered as HTML into the title, and the
 * creation date is formatted with a pattern from string resources and put into a content template.
 * The type icon is removed from the layout, and the stored context is used only to read those
 * resources.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.features;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIArticle;
import com.cyvenor.mobile.android.utils.DateUtils;

/**
 * ViewHolder implementation to represent {@link RCIArticle} inside RecyclerView.
 */
public class RCIArticleViewHolder extends RCIFeaturesBaseViewHolder<RCIArticle> {

    private Context mContext;

    public RCIArticleViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    @Override
    public void bindData(RCIArticle data) {
        title.setText(Html.fromHtml(data.getName()));

        String dateFormat = mContext.getString(R.string.features_article_format);
        // The resource string is a String.format template, and the formatted date is its single
        // argument.
        String generatedString  = String.format(mContext.getString(R.string.featured_item_article_content),
                new DateUtils().formatDate(data.getCreated(), dateFormat));

        textContent.setText(generatedString);
        attractionsTypeImage.setVisibility(View.GONE);
    }

}
