/*
 * Shows one region's children in an ExpandableListView under the region's name and lets the user
 * choose among them on phones. The region and the caller's selected ids arrive as arguments. The
 * selection set is handed to the adapter. When the region has no children yet, loadData requests
 * them, and the reply is stored on the region. In onDestroy the region and the selection go back
 * to the target fragment as a RESULT_OK onActivityResult call.
 */
package com.cyvenor.mobile.android.views.fragments.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.views.adapters.explore.DestinationsBrowserAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DestinationsBrowserFragment extends BaseDataFragment {

    public static final String TAG = "DestinationsBrowserFragment";
    /**
     * Used both as an argument key and as a result extra key, so the caller reads its result with
     * the same constants.
     */
    public static final String EXTRA_DESTINATION = DestinationsBrowserFragment.class.getSimpleName() + ".region";
    public static final String EXTRA_SELECTED_IDS = DestinationsBrowserFragment.class.getSimpleName() + ".selected_ids";

    @BindView(R.id.list_destinations)
    ExpandableListView mDestinationsView;
    @BindView(R.id.text_destination_title)
    TextView mDestinationTitle;

    private RCIRegionDestination mDestination;
    /**
     * Filled from the arguments, shared with the adapter and sent back to the caller in onDestroy.
     */
    private Set<Integer> mDestinationsSelectedIds = new HashSet<>();

    public static DestinationsBrowserFragment newInstance(RCIRegionDestination destination, Set<Integer> selectedIds) {
        DestinationsBrowserFragment fragment = new DestinationsBrowserFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DESTINATION, destination);
        // The set is stored as an ArrayList because a Bundle holds integer lists, not sets.
        args.putIntegerArrayList(EXTRA_SELECTED_IDS, CollectionUtils.toArrayList(selectedIds));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_destinations_browser, container, false);
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        mDestination = arguments.getParcelable(EXTRA_DESTINATION);
        // Adds to the field's own set rather than keeping the argument list.
        mDestinationsSelectedIds.addAll(arguments.getIntegerArrayList(EXTRA_SELECTED_IDS));
    }

    @Override
    public void bindData() {
        DestinationsBrowserAdapter adapter = new DestinationsBrowserAdapter(getContext(), DestinationsBrowserAdapter.ROOT_LEVEL, mDestinationsSelectedIds);
        // Children can still be empty here until the children request has been answered.
        adapter.setDestinations(mDestination.getChildren());
        mDestinationTitle.setText(mDestination.getName());
        mDestinationsView.setAdapter(adapter);
    }

    @Override
    public boolean loadData() {
        // Children already present, for example after a tablet expansion, mean no request is made
        // and true is returned.
        if (!CollectionUtils.hasData(mDestination.getChildren())) {
            registerRequest(getApiClient().getRegionDestinationService().getChildren(mDestination.getId()));
            return false;
        }

        return true;
    }

    @OnApiResponse
    public void onApiResponseDestination(List<RCIRegionDestination> children) {
        // Only the children request is sent from this screen, so every reply is this region's
        // children.
        mDestination.setChildren(children);
    }

    @OnClick(R.id.text_continue)
    public void onContinueClick() {
        // Leaving by the back stack is what leads to onDestroy and the result being sent.
        getScreenManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hands the loaded children and the selection back to the calling fragment
        Intent data = new Intent();
        data.putExtra(EXTRA_DESTINATION, mDestination);
        data.putIntegerArrayListExtra(EXTRA_SELECTED_IDS, CollectionUtils.toArrayList(mDestinationsSelectedIds));
        // Every destroy reports RESULT_OK, whether the user pressed continue or went back. A
        // target fragment must be set, as BrowseAndDiscoverFragment does, or getTargetFragment
        // returns null.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
    }
}
