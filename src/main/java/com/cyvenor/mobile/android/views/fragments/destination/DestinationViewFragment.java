/*
 * Shows a destination's content and a spinner of its child destinations; picking a child opens
 * DestinationLandingFragment over all the children. onApiResponse only stores the response, and
 * bindData fills the content and the spinner from it once it is set. The spinner's first row is a
 * label, so child i sits at spinner position i+1.
 */
package com.cyvenor.mobile.android.views.fragments.destination;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCISourceContentType;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.api.model.RCIRegionDestinationView;
import com.cyvenor.mobile.android.utils.TrackingHelper;
import com.cyvenor.mobile.android.views.adapters.DestinationSpinnerAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseViewContentFragment;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesContext;

import java.util.ArrayList;
import java.util.List;

public class DestinationViewFragment extends BaseViewContentFragment {

    public static final String TAG = "DestinationViewFragment";

    private RCIRegionDestinationView mDestinationView;

    @BindView(R.id.spinner_destination)
    Spinner mRegionsSpinner;

    /**
     * Ids of the spinner's children, rebuilt on every pick and handed to TrackingHelper.
     */
    List<Integer> destinationList;


    /**
     * FeaturesContext is passed directly as the arguments bundle, carrying the destination content
     * type and id.
     */
    public static DestinationViewFragment newInstance(RCIRegionDestination destination) {
        FeaturesContext arguments = new FeaturesContext(RCISourceContentType.DESTINATION, destination.getId());
        DestinationViewFragment fragment = new DestinationViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnItemSelected(R.id.spinner_destination)
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the filter label, not a destination
        if(position>0) {
            destinationList = new ArrayList<Integer>();
            // Starts at 1 to skip the label row; every other row is cast to RCIRegionDestination.
            for(int i=1; i<mRegionsSpinner.getCount(); i++) {
               destinationList.add(((RCIRegionDestination)mRegionsSpinner.getItemAtPosition(i)).getId());
            }
            TrackingHelper.setResortList(destinationList);
            TrackingHelper.setCurrentpos(position-1);
            // Resets the spinner to the label so that the same child can be picked again and reach
            // this method; the reset itself lands on position 0, which is ignored.
            mRegionsSpinner.setSelection(0);
            // For example, picking spinner position 2 opens the landing screen at child index 1.
            // This needs mDestinationView to be loaded, since its children and name are read here.
            getScreenManager().addFragment(DestinationLandingFragment.newInstance(position - 1, mDestinationView.getChildren()), mDestinationView.getName());
        }
    }

    @Override
    public void bindData() {
        DestinationSpinnerAdapter destinationSpinnerAdapter = new DestinationSpinnerAdapter(
                getContext(), R.string.label_destination_filter, R.layout.item_spinner_subregion);
        mRegionsSpinner.setAdapter(destinationSpinnerAdapter);

        // Before a response arrives, the spinner gets an adapter holding only its label, and the
        // content is left unbound.
        if (mDestinationView != null) {
            bindData(mDestinationView, mDestinationView.getContentLeft(), mDestinationView.getContentRight());
            destinationSpinnerAdapter.setList(mDestinationView.getChildren());
        }
    }

    @OnApiResponse
    public void onApiResponse(RCIRegionDestinationView response) {
        mDestinationView = response;
    }
}
