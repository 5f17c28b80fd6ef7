/*
 * Loads a rating image into mRating from the URL passed as the bound value, with svg swapped for
 * png.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareRatingViewHolder extends BaseCompareViewHolder {
    private static final int NO_RATING = 0;
    View view;

    @BindView(R.id.resort_compare_rating)
    ImageView mRating;

    public CompareRatingViewHolder(View view) {
        super(view);
        this.view = view;

    }

    @Override
    protected void bindData(String key, String value) {
        // A null value skips loading and leaves whatever image the view already holds.
        if (value != null) {

            // Every occurrence of svg is replaced, not just the extension. For example, a.svg
            // becomes a.png.
            String url = value.replace("svg", "png");

            ImageLoader.loadResize(mRating, url);
        }
    }
}
