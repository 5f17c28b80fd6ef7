/*
 * Shows a titled, vertical list of related content items and opens a detail screen when a row is
 * tapped. newInstance packs the items and a FeaturesContext into the argument bundle, and
 * loadArguments reads them back into fields. onViewCreated takes the adapter and the title from
 * that same context, hands the adapter the list and this fragment as click handler, and attaches
 * it to the RecyclerView. A row tap asks the context for a fragment matching the tapped item, and
 * the "see all" view opens a FeaturesFragment for the same context.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.views.adapters.BaseRelatedContentAdapter;
import com.cyvenor.mobile.android.views.adapters.OnItemClickListener;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

import java.util.List;

public class RelatedContentFragment extends BaseFragment implements OnItemClickListener {

    public static final String TAG = RelatedContentFragment.class.getSimpleName();
    /**
     * Both argument keys start with the class name, so they are distinct from keys that other
     * classes put in a bundle.
     */
    private static final String ARG_RELATED_CONTENT_LIST = TAG + ".related_content_list";
    private static final String ARG_CONTEXT = TAG + ".context";

    @BindView(R.id.explore_experience_content_title)
    TextView mContentTitle;

    @BindView(R.id.explore_experience_content_list)
    RecyclerView mRecyclerView;
    private FeaturesContext mFeaturesContext;

    private List<Parcelable> mRelatedContentList;

    public static RelatedContentFragment newInstance(List<? extends Parcelable> relatedContent, FeaturesContext context) {
        RelatedContentFragment fragment = new RelatedContentFragment();

        Bundle bundle = new Bundle();
        // putParcelableArrayList only takes an ArrayList, so the incoming list of any Parcelable
        // subtype is converted first.
        bundle.putParcelableArrayList(ARG_RELATED_CONTENT_LIST, CollectionUtils.toArrayList(relatedContent));
        // putSerializable needs FeaturesContext to be Serializable, and it comes back as a
        // separate object after the bundle is restored.
        bundle.putSerializable(ARG_CONTEXT, context);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void loadArguments(Bundle bundle) {
        mRelatedContentList = bundle.getParcelableArrayList(ARG_RELATED_CONTENT_LIST);
        // The cast result is null if the bundle holds no value under this key, and onViewCreated
        // would then fail on its first use of mFeaturesContext.
        mFeaturesContext = (FeaturesContext) bundle.getSerializable(ARG_CONTEXT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_experience_view_related_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both the adapter and the title resource come from the context, so this fragment's code
        // is the same for every context value.
        BaseRelatedContentAdapter adapter = mFeaturesContext.getRelatedContentAdapter();
        // The adapter reports row taps to onItemClick with the row position.
        adapter.setOnItemClickHandler(this);
        // The adapter receives the same list object this fragment keeps, so a tapped position
        // indexes mRelatedContentList directly.
        adapter.setRelatedContentList(mRelatedContentList);
        // Passing false tells RecyclerView not to remove and recycle the views it already holds
        // when the adapter is swapped.
        mRecyclerView.swapAdapter(adapter, false);

        // getRelatedContentTitle returns a string resource id, which getString turns into text.
        mContentTitle.setText(getString(mFeaturesContext.getRelatedContentTitle()));
    }

    @OnClick(R.id.explore_experience_content_see_all)
    public void seeAll(TextView view) {
        getScreenManager().addFragment(FeaturesFragment.newInstance(mFeaturesContext));
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter, which holds this same list, so it lies inside
        // mRelatedContentList's bounds.
        BaseFragment fragment = mFeaturesContext.getMediaFragment(mRelatedContentList.get(position));
        // Null for an attraction without a link: nothing to open.
        if (fragment != null) {
            getScreenManager().showDialogFragmentOrFragment(fragment);
        }
    }
}
