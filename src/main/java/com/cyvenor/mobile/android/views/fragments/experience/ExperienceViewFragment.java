package com.cyvenor.mobile.android.views.fragments.experience;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCISourceContentType;
import com.cyvenor.mobile.android.api.model.RCIExperienceView;
import com.cyvenor.mobile.android.views.fragments.BaseViewContentFragment;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesContext;

/**
 * Shows one experience's content. Which content it loads depends on the FeaturesContext set as its
 * arguments.
 */
public class ExperienceViewFragment extends BaseViewContentFragment {

    public static final String TAG = ExperienceViewFragment.class.getSimpleName();

    /** Current Experience View, Response Value. */
    private RCIExperienceView mExperienceView;

    /**
     * Creates new instance with supplied id to handle.
     * 
     * @param id experience id.
     * @return new instance of {@link ExperienceViewFragment}.
     */
    public static ExperienceViewFragment newInstance(int id) {
        ExperienceViewFragment fragment = new ExperienceViewFragment();
        // The context pairs content type EXPERIENCE with the given experience id.
        fragment.setArguments(new FeaturesContext(RCISourceContentType.EXPERIENCE, id));
        return fragment;
    }

    /**
     * Binds Single Experience View with left and Right Content.
     */
    @Override
    public void bindData() {
        // Until a response arrives, nothing is bound and the base layout is left as is.
        if (mExperienceView != null) {
            bindData(mExperienceView, mExperienceView.getContentLeft(), mExperienceView.getContentRight());
        }
    }

    /** Experience View Response after Server Call. */
    @OnApiResponse
    public void onApiResponse(RCIExperienceView response) {
        // Each response replaces the previous one.
        mExperienceView = response;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only defers to the base class.
        super.onViewCreated(view, savedInstanceState);
    }
}
