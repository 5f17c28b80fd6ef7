/*
 * Lists experiences in a vertical carousel and opens the landing page of the one picked. loadData
 * requests the experiences sorted by getSortType(), the reply replaces mExperiences, and bindData
 * passes that list to setItems. onPickItem indexes the same list, so carousel positions match list
 * positions.
 */
package com.cyvenor.mobile.android.views.fragments.experience;

import android.os.Bundle;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIExperience;
import com.cyvenor.mobile.android.views.fragments.VerticalCarouselFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Displays Experience Vertical Carousel.
 * 
 */
public class ExperienceVerticalCarouselFragment extends VerticalCarouselFragment {

    public static final String TAG = ExperienceVerticalCarouselFragment.class.getSimpleName();

    private List<RCIExperience> mExperiences = new ArrayList<>();

    public static ExperienceVerticalCarouselFragment newInstance(RCISortMethodType sortType) {
        ExperienceVerticalCarouselFragment result = new ExperienceVerticalCarouselFragment();
        Bundle args = new Bundle();
        // The sort type is stored under the base class key ARG_SORT_TYPE.
        args.putSerializable(ARG_SORT_TYPE, sortType);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActionBarTitle(getString(R.string.title_experience_landing_page));
        AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.HOMEPAGE, AnalyticsScreen.EXPERIENCE_LISTING);
    }

    @Override
    public void bindData() {
        setItems(mExperiences);
    }

    @Override
    public boolean loadData() {
        registerRequest(getApiClient().getExperienceService().getList(getSortType()));
        // Returns false after registering the request.
        return false;
    }

    @Override
    public void onPickItem(int position) {
        RCIExperience experience = mExperiences.get(position);
        // Passes both the id and the name, which the landing page uses for its query and tracking.
        getScreenManager().addFragment(ExperienceLandingFragment.newInstance(experience.getId(), experience.getName()));
    }

    @OnApiResponse
    public void onApiResponse(List<RCIExperience> response) {
        // Replaces the list rather than adding to it.
        mExperiences = response;
    }
}
