/*
 * Shows a resort list row: two images, name, location, code, a rating image, a review count and a
 * strip of experience icons. The constructor binds the views and keeps the context and an
 * inflater. bindData runs for each item and resets every part, because a recycled holder still
 * shows the previous resort. The rating and the review count hide their views when there is no
 * data, and the icon strip is cleared and rebuilt on every bind.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIExperience;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.utils.ImageLoader;

import java.util.List;

public class ResortItemHolder
        extends RecyclerView.ViewHolder
        implements BaseViewHolder<RCIResort> {

    @BindView(R.id.resort_image)
    ImageView mResortImage;

    @BindView(R.id.resort_icon_crown)
    ImageView mResortIconCrown;

    @BindView(R.id.container_resort_experiences)
    LinearLayout mContainerResortExperiences;

    @BindView(R.id.resort_name)
    TextView mResortName;

    @BindView(R.id.resort_location)
    TextView mResortLocation;

    @BindView(R.id.resort_code)
    TextView mResortCode;

    @BindView(R.id.resort_rating)
    ImageView mResortRating;

    @BindView(R.id.review_count)
    TextView mReviewCount;

    /**
     * Kept from the row's context so addExperiences can inflate icons on each bind without
     * creating a new inflater.
     */
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public ResortItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mLayoutInflater = LayoutInflater.from(itemView.getContext());
    }

    @Override
    public void bindData(RCIResort resort) {
        ImageLoader.loadImage(mResortImage, resort.getDetailImgUrl());
        ImageLoader.loadImage(mResortIconCrown, itemView.getContext().getResources()
                .getString(R.string.crown_image_base_url, resort.getStrataImg()));
        mResortName.setText(resort.getName());
        mResortLocation.setText(mContext
                .getString(R.string.text_resort_location, resort.getCity(), resort.getCountry()));
        mResortCode.setText(mContext.getString(R.string.text_resort_code, resort.getResortId()));
        setResortRating(resort.getTaUrl());
        setReviewCount(resort.getTaCount());
        addExperiences(resort.getExperiences());
    }

    /**
     * A null URL hides the rating view with GONE, so it takes no space. Otherwise every "svg" in
     * the URL becomes "png", so "rating.svg" turns into "rating.png", and the image is loaded
     * resized.
     */
    private void setResortRating(String resortRatingAsPng) {
        if (resortRatingAsPng != null) {
            String ratingUrl = resortRatingAsPng.replace("svg", "png");
            ImageLoader.loadResize(mResortRating, ratingUrl);
            mResortRating.setVisibility(View.VISIBLE);
        } else {
            mResortRating.setVisibility(View.GONE);
        }
    }

    /**
     * A positive count shows "N Reviews", so 12 gives "12 Reviews"; zero or a negative count hides
     * the view.
     */
    public void setReviewCount(int count) {
        if (count > 0) {
            String reviewCount = String.valueOf(count) + " Reviews";
            mReviewCount.setText(reviewCount);
            mReviewCount.setVisibility(View.VISIBLE);
        } else {
            mReviewCount.setVisibility(View.GONE);
        }
    }

    private void addExperiences(List<RCIExperience> experiences) {
        // The strip is cleared first because the holder is reused; without this, icons from
        // earlier resorts would pile up. The list must not be null, and an empty list leaves the
        // strip empty.
        mContainerResortExperiences.removeAllViews();
        for (RCIExperience experience : experiences) {
            // The icon is inflated with the container as parent but not attached, so it gets
            // LinearLayout params that can be edited before addView.
            View experienceIcon = mLayoutInflater.inflate(R.layout.item_experience_icon,
                    mContainerResortExperiences, false);
            // The cast requires the root of the icon layout to be an ImageView.
            ImageLoader.loadImage((ImageView) experienceIcon, experience.getDarkIcon());

            LinearLayout.LayoutParams paramsExperienceIcon =
                    (LinearLayout.LayoutParams) experienceIcon.getLayoutParams();
            // A right margin from the dimension resource spaces the icons apart; getDimension
            // returns pixels as a float, and the cast drops the fraction.
            paramsExperienceIcon.setMargins(0, 0,
                    (int) mContext.getResources().getDimension(R.dimen.experience_icon_padding), 0);
            experienceIcon.setLayoutParams(paramsExperienceIcon);

            mContainerResortExperiences.addView(experienceIcon);
        }
    }

    public TextView getResortCode() {
        return mResortCode;
    }

    /**
     * This replaces the bound code view, so later binds write the code text into the new view.
     */
    public void setResortCode(TextView resortCode) {
        this.mResortCode = resortCode;
    }
}
