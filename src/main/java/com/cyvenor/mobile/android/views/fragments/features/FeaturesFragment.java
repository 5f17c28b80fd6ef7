/*
 * Shows one destination or experience as two child lists of featured content. The arguments carry
 * a FeaturesContext and a flag saying whether the fragment sits in a view pager. loadData requests
 * the detail through the context, onApiResponse stores it, and bindData places the two content
 * fragments built from it into frame_content1 and frame_content2. Outside a view pager the
 * fragment shows its own toolbar, titled from the context's related type and source name.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIDetailContent;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class FeaturesFragment extends BaseDataFragment {
    public static final String TAG = "FeaturesFragment";
    private static final String ARG_SHOW_IN_VIEWPAGER = TAG + ".show_in_viewpager";
    private static final String ARG_CONTEXT = TAG + ".context";

    @BindView(R.id.phone_experience_name)
    TextView mPhoneExperienceName;

    private FeaturesContext mFeaturesContext;
    private RCIDetailContent mDetailContent;
    private boolean mShowInViewPager;

    /**
     * Standalone use: the fragment shows its own toolbar and title.
     */
    public static FeaturesFragment newInstance(FeaturesContext context) {
        FeaturesFragment fragment = new FeaturesFragment();
        fragment.setArguments(context, false);
        return fragment;
    }

    /**
     * Inside a view pager the toolbar stays hidden and the title is left alone.
     */
    public static FeaturesFragment newInstanceInViewPager(FeaturesContext context) {
        FeaturesFragment fragment = new FeaturesFragment();
        fragment.setArguments(context, true);
        return fragment;
    }

    @Override
    public void bindData() {
        // Nothing is placed until the detail response has been stored.
        if (mDetailContent != null) {
            BaseFragment[] contentFragments = mFeaturesContext.getFeaturesContentFragments(mDetailContent);
            // Indexes 0 and 1 match the two-element array that getFeaturesContentFragments always
            // returns.
            getScreenManager().placeFragment(contentFragments[0], R.id.frame_content1);
            getScreenManager().placeFragment(contentFragments[1], R.id.frame_content2);
        }
    }

    protected void setArguments(FeaturesContext context, boolean showInViewPager) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTEXT, context);
        args.putBoolean(ARG_SHOW_IN_VIEWPAGER, showInViewPager);
        setArguments(args);
    }

    @Override
    protected void loadArguments(Bundle args) {
        // The context must have been stored by setArguments; onViewCreated and loadData
        // dereference it without a null check.
        mFeaturesContext = (FeaturesContext) args.getSerializable(ARG_CONTEXT);
        mShowInViewPager = args.getBoolean(ARG_SHOW_IN_VIEWPAGER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_type, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The name text is set in both modes; only its visibility depends on the mode.
        mPhoneExperienceName.setText(mFeaturesContext.getSourceName());

        setToolbarVisible(!mShowInViewPager);
        if (!mShowInViewPager) {
            // Update toolbar with proper title.
            setActionBarTitle(getString(mFeaturesContext.getRelatedContentBarTitle(), mFeaturesContext.getSourceName()));
            // Tablets hide this phone-only name label.
            mPhoneExperienceName.setVisibility(getScreenManager().isTablet() ? View.GONE : View.VISIBLE);

        }
    }

    @Override
    public boolean loadData() {
        // The int from loadDetail identifies the request; its RCIDetailContent result comes back
        // through the @OnApiResponse handler below.
        registerRequest(mFeaturesContext.loadDetail());
        return false;
    }

    @OnApiResponse
    @SuppressWarnings("unused")
    public void onApiResponse(RCIDetailContent detail) {
        mDetailContent = detail;
    }
}
