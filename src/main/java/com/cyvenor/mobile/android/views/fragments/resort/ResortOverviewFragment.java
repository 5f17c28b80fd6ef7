/*
 * Shows the overview tab for one resort from an overview parcel passed in its arguments. It
 * displays the name, city and state, code, description, icons, rating image, review count,
 * experience icons and, where the layout has it, a location details block. newInstance stores the
 * parcel, loadArguments reads it back, and onViewCreated fills the views from it once the layout
 * is bound; with no parcel, the views keep their layout defaults. The check-availability button
 * opens a URL built from the resort ID and reports the tap to analytics.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.api.model.RCIExperience;
import com.cyvenor.mobile.android.api.model.RCIResortOverview;
import com.cyvenor.mobile.android.utils.Convertor;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.utils.StringUtils;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

import java.util.List;

public class ResortOverviewFragment extends BaseFragment {
    public static final String TAG = ResortOverviewFragment.class.getSimpleName();

    @BindView(R.id.resort_name)
    TextView mResortName;

    @BindView(R.id.resort_location)
    TextView mResortLocation;

    @BindView(R.id.resort_code)
    TextView mResortCode;

    @BindView(R.id.resort_description)
    TextView mResortDescription;

    @BindView(R.id.resort_icon_crown)
    ImageView mResortIconCrown;

    @BindView(R.id.resort_icon_all_inclusive)
    ImageView mResortIconAllInclusive;

    @BindView(R.id.resort_rating)
    ImageView mResortRating;

    @BindView(R.id.review_count)
    TextView mReviewCount;

    @BindView(R.id.container_resort_experiences)
    LinearLayout mContainerResortExperiences;

    /**
     * Nullable binding: this view may be absent from the inflated layout, and setupLocationDetails
     * checks for that.
     */
    @Nullable
    @BindView(R.id.resort_location_details)
    TextView mResortLocationDetails;

    public static ResortOverviewFragment newInstance(RCIResortOverview resort) {
        ResortOverviewFragment fragment = new ResortOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_RESORT, resort);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Key under which newInstance stores the overview parcel and loadArguments reads it.
     */
    private static final String ARG_RESORT = "ARG_RESORT";

    private RCIResortOverview mResort;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resort_overview, container, false);
    }

    @Override
    protected void loadArguments(Bundle args) {
        // Null when the arguments lack the parcel, which leaves the views unfilled in
        // onViewCreated.
        mResort = args.getParcelable(ARG_RESORT);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mResort != null)
        {
            // The crown icon is loaded and shown only when there is a strata image name, using the
            // URL resource filled with that name. Otherwise its visibility stays as the layout
            // sets it.
            if (!TextUtils.isEmpty(mResort.getStrataImg())) {
                ImageLoader.loadImage(mResortIconCrown, getString(R.string.url_resort_strata, mResort.getStrataImg()));
                mResortIconCrown.setVisibility(View.VISIBLE);
            }

            // The all-inclusive icon's visibility follows the converted flag: shown when true,
            // gone when false.
            mResortIconAllInclusive.setVisibility(Convertor.valueOf(mResort.getAllInclusive()) ? View.VISIBLE : View.GONE);

            mResortName.setText(mResort.getName());
            setLocationText(mResort.getCity(), mResort.getState());
            mResortCode.setText(getString(R.string.text_resort_code, mResort.getResortId()));
            mResortDescription.setText(mResort.getDescription());

            setResortRating(mResort.getTaUrl());
            setReviewCount(mResort.getTaCount());

            addExperiences(mResort.getExperiences());

            setupLocationDetails();
        }
    }

    /**
     * A positive count is shown as text, so 37 becomes "37 Reviews"; zero or a negative count
     * hides the view.
     */
    public void setReviewCount(int reviewCount){
        if(reviewCount > 0) {
            String review = String.valueOf(reviewCount) + " Reviews";
            mReviewCount.setText(review);
        } else {
            mReviewCount.setVisibility(View.GONE);
        }
    }

    private void setLocationText(@Nullable String temp_city, String temp_state)
    {
        final String state = StringUtils.getNotNullText(temp_state);
        final String city = StringUtils.getNotNullText(temp_city);

        // When either part is empty, the two are joined with no separator so only the other shows;
        // city "Cancun" with an empty state gives "Cancun". With both present, the location string
        // resource formats them together.
        if (TextUtils.isEmpty(state) || TextUtils.isEmpty(city)){
            mResortLocation.setText(city+state);
        } else {
            mResortLocation.setText(getString(R.string.text_resort_location, city, state));
        }
    }

    private void setResortRating(String taUrl){
        // A null URL hides the rating image; any non-null value, even an empty one, makes it
        // visible and is passed on to the loader.
        if(taUrl == null){
            mResortRating.setVisibility(View.GONE);
        } else {
            mResortRating.setVisibility(View.VISIBLE);
        }

        if(taUrl != null){
            // Every occurrence of "svg" in the URL becomes "png", so a path ending "4.5.svg" ends
            // "4.5.png".
            taUrl = taUrl.replace("svg","png");
            ImageLoader.loadResize(mResortRating, taUrl);
        }
    }


    private void addExperiences(List<RCIExperience> experiences){
        // Clearing first keeps repeated calls from stacking duplicate icons.
        mContainerResortExperiences.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (RCIExperience experience : experiences) {

            // Inflated with the container as parent but not attached, so the layout params come
            // out as LinearLayout params, which the cast below relies on. The item's root must be
            // an ImageView for the cast passed to the loader.
            View experienceIcon = inflater.inflate(R.layout.item_experience_icon, mContainerResortExperiences, false);
            ImageLoader.loadImage((ImageView) experienceIcon, experience.getDarkIcon());

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) experienceIcon.getLayoutParams();
            // The same dimension is used for the left and right margins, spacing the icons evenly
            // with no vertical margin.
            params.setMargins(
                    (int) getResources().getDimension(R.dimen.experience_icon_padding), 0,
                    (int) getResources().getDimension(R.dimen.experience_icon_padding), 0);
            experienceIcon.setLayoutParams(params);

            mContainerResortExperiences.addView(experienceIcon);
        }
    }

    private void setupLocationDetails() {
        // Runs only when the optional view exists in this layout; each field goes through
        // getNotNullText before the string is formatted.
        if (mResortLocationDetails != null) {
            mResortLocationDetails.setText(getString(R.string.text_resort_location_details,
                    StringUtils.getNotNullText(mResort.getAddress1()), StringUtils.getNotNullText(mResort.getCity()), StringUtils.getNotNullText(mResort.getCountry()),
                    StringUtils.getNotNullText(mResort.getPhone()), StringUtils.getNotNullText(mResort.getWebsite())));
        }
    }

    @OnClick(R.id.resort_check_availability_button)
    public void onCheckAvailabilityClick() {
        // The tap is reported to analytics before the URL opens.
        AdobeAnalyticsWrapper.getInstance().trackCheckAvailability();
        getScreenManager().openUrl(getString(R.string.url_resort_check_availability, mResort.getResortId()), false);
    }
}
