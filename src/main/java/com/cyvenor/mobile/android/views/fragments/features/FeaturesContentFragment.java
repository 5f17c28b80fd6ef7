/*
 * Preview block for one kind of featured content. newInstance stores a FeaturesContext and the
 * items in the arguments, and loadArguments reads both back. onViewCreated sets the title, builds
 * one row per item and shows the attractions logo only for ATTRACTIONS. The FeaturesContext
 * creates and binds each row's view holder, picks the fragment a tap opens and supplies the
 * empty-state text, while See more opens the full FeaturesListFragment for the same context.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

import java.util.List;

public class FeaturesContentFragment extends BaseFragment {
    private static final String ARG_CONTEXT = FeaturesContentFragment.class.getSimpleName() + ".context";
    private static final String ARG_RCI_RELATED_CONTENT = FeaturesContentFragment.class.getSimpleName() + ".rci_related_content";
    /**
     * A list of four or fewer items hides See more; five or more leaves the button as the layout
     * sets it.
     */
    private static final int COUNT_FOR_SHOW_SEE_MORE_BTN = 5;
    private static final int COUNT_EMPTY_LIST = 0;

    private FeaturesContext mFeaturesContext;
    private List<? extends Parcelable> mContentList;

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.see_more) Button mSeeMoreBtn;
    @BindView(R.id.block_inflate_content) LinearLayout mLinearLayout;
    @BindView(R.id.attractionsLogo) ImageView mAttractionsLogo;
    @BindView(R.id.no_data) TextView mNoData;

    public static FeaturesContentFragment newInstance(FeaturesContext context, List<? extends Parcelable> list) {
        FeaturesContentFragment fragment = new FeaturesContentFragment();
        Bundle contextBundle = new Bundle();
        contextBundle.putSerializable(ARG_CONTEXT, context);
        contextBundle.putParcelableArrayList(ARG_RCI_RELATED_CONTENT, CollectionUtils.toArrayList(list));
        fragment.setArguments(contextBundle);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle bundle) {
        // Both arguments must be present. A fragment built without newInstance leaves these fields
        // null and fails in onViewCreated.
        this.mContentList = bundle.getParcelableArrayList(ARG_RCI_RELATED_CONTENT);
        this.mFeaturesContext = (FeaturesContext) bundle.getSerializable(ARG_CONTEXT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_features_content, container, false);
    }

    @OnClick(R.id.see_more)
    public void onSeeMoreClicked() {
        // Analytics is recorded first, then the full list is added using this block's own context.
        AdobeAnalyticsWrapper.getInstance().trackExperienceDestinationSearch(
                AnalyticsScreen.THINGS_TO_DO, AnalyticsScreen.DESTINATION_LISTING, "", "", 0, false);
        getScreenManager().addFragment(FeaturesListFragment.newInstance(mFeaturesContext));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle.setText(mFeaturesContext.getFeaturedContentTitle());
        populateList();
        // For any other content type the logo keeps whatever visibility the layout gives it.
        if (RCIContentType.ATTRACTIONS.equals(mFeaturesContext.getContentType())) {
            mAttractionsLogo.setVisibility(View.VISIBLE);
        }
    }

    private void populateList() {
        // Rows go straight into the LinearLayout, so every item gets its own inflated view at once
        // and nothing is recycled; with 3 items, three rows are added.
        for (int i = 0; i < mContentList.size(); i++) {
            // A final copy of i lets the anonymous listener below capture this row's own position.
            final int pos = i;
            final RecyclerView.ViewHolder viewHolder = mFeaturesContext.getViewHolder(getActivity().getLayoutInflater(), mLinearLayout);
            final Parcelable item = mContentList.get(pos);
            mFeaturesContext.bindViewHolder(viewHolder, item);
            mLinearLayout.addView(viewHolder.itemView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = mFeaturesContext.getMediaFragment(item, pos);
                    // Null for an attraction without a link: nothing to open.
                    if (fragment != null) {
                        getScreenManager().showDialogFragmentOrFragment(fragment);
                    }
                }
            });
        }
        // Both visibility checks run after the loop on the same size. An empty list hides See more
        // and shows the no-data text, while 7 items keep See more and hide the no-data text.
        setSeeMoreVisibility(mContentList.size());
        setNoDataMessage(mContentList.size());
    }

    private void setSeeMoreVisibility(int count) {
        if (count < COUNT_FOR_SHOW_SEE_MORE_BTN) {
            mSeeMoreBtn.setVisibility(View.GONE);
        }
    }

    private void setNoDataMessage(int count) {
        mNoData.setVisibility(count == COUNT_EMPTY_LIST ? View.VISIBLE : View.GONE);
        mNoData.setText(mFeaturesContext.getNoDataMessage());
    }

}
