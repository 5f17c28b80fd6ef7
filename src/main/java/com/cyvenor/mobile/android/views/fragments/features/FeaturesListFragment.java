/*
 * Shows one content type of a destination or experience as a list that keeps loading as it
 * scrolls. The FeaturesContext from the arguments supplies the request, titles and item view
 * holders. loadData asks for the current page, each typed response handler appends the new items
 * and the total count, and bindData hands the whole list to a fresh adapter. Scrolling advances
 * the page and requests again until the loaded count reaches the total, and tapping an item opens
 * the fragment the context picks for it.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.api.model.RCIArticle;
import com.cyvenor.mobile.android.api.model.RCIAttraction;
import com.cyvenor.mobile.android.api.model.RCIContentList;
import com.cyvenor.mobile.android.api.model.RCIEvent;
import com.cyvenor.mobile.android.api.model.RCIPage;
import com.cyvenor.mobile.android.api.model.RCIVideo;
import com.cyvenor.mobile.android.views.adapters.FeaturesRecycleAdapter;
import com.cyvenor.mobile.android.views.adapters.OnItemClickListener;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;
import com.cyvenor.mobile.android.views.listners.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class FeaturesListFragment extends BaseDataFragment implements OnItemClickListener {

    @BindView(R.id.attractionsLogo) ImageView mAttractionsLogo;
    @BindView(R.id.recycleView) RecyclerView mRecyclerView;
    @BindView(R.id.phone_experience_name) TextView mPhoneExperienceName;
    @BindView(R.id.title) TextView mSubtitle;

    private static final String ARG_CONTEXT = FeaturesListFragment.class.getSimpleName() + ".context";
    private FeaturesContext mFeaturesContext;
    /**
     * Untyped because the item class depends on the content type. The adapter and onItemClick both
     * index into it by position.
     */
    private List<?> mFeatures = new ArrayList<>();
    private RCIPage mRciPage;
    /**
     * Total reported by the latest response; paging stops once this many items are loaded.
     */
    private int mTotalCount;

    @Optional
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_features_list, container, false);
    }

    public static FeaturesListFragment newInstance(FeaturesContext context) {
        FeaturesListFragment fragment = new FeaturesListFragment();
        fragment.setArguments(context);
        return fragment;
    }

    protected void setArguments(FeaturesContext context) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTEXT, context);
        setArguments(args);
    }

    @Override
    protected void loadArguments(Bundle args) {
        mFeaturesContext = (FeaturesContext) args.getSerializable(ARG_CONTEXT);
        // A fresh page each time arguments load, so paging starts over from the first page.
        mRciPage = new RCIPage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbarTitle();
        setUpTitle();
        setUpExperienceNameForPhone();
        setUpRecycleView();
    }

    private void setUpToolbarTitle() {
        setActionBarTitle(getString(mFeaturesContext.getRelatedContentBarTitle(),
                                    mFeaturesContext.getSourceName()));
    }

    private void setUpTitle() {
        mSubtitle.setText(mFeaturesContext.getFeaturedContentTitle());

        // The logo is made visible only for attractions; for other types it keeps whatever
        // visibility the layout gives it.
        if (RCIContentType.ATTRACTIONS.equals(mFeaturesContext.getContentType())) {
            mAttractionsLogo.setVisibility(View.VISIBLE);
        }
    }

    private void setUpExperienceNameForPhone() {
        if (getScreenManager().isTablet()) {
            mPhoneExperienceName.setVisibility(View.GONE);
        } else {
            mPhoneExperienceName.setText(mFeaturesContext.getSourceName());
            mPhoneExperienceName.setVisibility(View.VISIBLE);
        }
    }

    private void setUpRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(new OnSearchResultsScrolled());
    }

    @Override
    public void bindData() {
        // The adapter reads the content type from the context to build matching holders, and gets
        // the full accumulated list rather than only the newest page.
        FeaturesRecycleAdapter adapter = new FeaturesRecycleAdapter(getContext(), mFeaturesContext);
        adapter.setOnItemClickListener(this);
        adapter.setList(mFeatures);
        mRecyclerView.swapAdapter(adapter, false);
    }

    @Override
    public boolean loadData() {
        registerRequest(mFeaturesContext.loadContent(mRciPage));
        return false;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mFeatures, the same list the adapter shows. A null result, such as
        // an attraction with no link, opens nothing.
        BaseFragment fragment = mFeaturesContext.getMediaFragment(mFeatures.get(position), position);
        if (fragment != null) {
            getScreenManager().showDialogFragmentOrFragment(fragment);
        }
    }

    @OnApiResponse
    @SuppressWarnings("unused")
    public void onApiResponseArticles(RCIContentList<RCIArticle> list) {
        setupData(list);
    }

    @OnApiResponse
    @SuppressWarnings("unused")
    public void onApiResponseVideos(RCIContentList<RCIVideo> list) {
        setupData(list);
    }

    @OnApiResponse
    @SuppressWarnings("unused")
    public void onApiResponseAttractions(RCIContentList<RCIAttraction> list) {
        setupData(list);
    }

    @OnApiResponse
    @SuppressWarnings("unused")
    public void onApiResponseEvent(RCIContentList<RCIEvent> list) {
        setupData(list);
    }

    /**
     * Items are appended, so pages accumulate, while the total is overwritten. Example: a first
     * page of 20 items with total 55 leaves 20 items and mTotalCount 55.
     */
    protected void setupData(RCIContentList list) {
        mFeatures.addAll(list.getItems());
        mTotalCount = list.getTotal();
    }

    private class OnSearchResultsScrolled extends EndlessRecyclerViewScrollListener {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // Stops when nothing is loaded yet or everything is. With a total of 55, 40 loaded
            // items fetch another page, while 55 or more stop paging.
            if (totalItemsCount == 0 || totalItemsCount >= mTotalCount) {
                return;
            }
            // The page advances before the request, so loadContent asks for the next slice.
            mRciPage.incPage();
            loadData();
        }
    }
}
