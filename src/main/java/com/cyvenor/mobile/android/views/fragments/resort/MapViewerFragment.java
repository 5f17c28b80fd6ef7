/*
 * Shows a resort's location screen: a map of the resort, a text block with its address and contact
 * details, and a close button. The resort arrives as a parcelable argument. When the view is
 * created, a MapFragment is placed into the map container only if the Google Play services check
 * passes; otherwise just the text details appear. The close button removes this fragment through
 * the activity's support fragment manager.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.models.ResortLocation;
import com.cyvenor.mobile.android.utils.GooglePlayUtils;
import com.cyvenor.mobile.android.utils.StringUtils;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class MapViewerFragment extends BaseFragment {
    public static final String TAG = MapViewerFragment.class.getSimpleName();

    private static final String ARG_RESORT = MapViewerFragment.class.getSimpleName() + ".resort";

    @BindView(R.id.map_location_details) TextView mLocationDetails;

    private ResortLocation mResortLocation;

    public static MapViewerFragment newInstance(ResortLocation resort) {
        MapViewerFragment mapViewerFragment = new MapViewerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_RESORT, resort);
        mapViewerFragment.setArguments(arguments);
        return mapViewerFragment;
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        mResortLocation = arguments.getParcelable(ARG_RESORT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.title_toolbar_map));

        // When the check fails, no map fragment is created and nothing is placed in R.id.map_view.
        if (GooglePlayUtils.checkPlayServices(getActivity())) {
            MapFragment mapFragment = MapFragment.newInstance(mResortLocation.getResortName(), mResortLocation.getLatitude(), mResortLocation.getLongitude());
            getScreenManager().placeFragment(mapFragment, R.id.map_view);
        }

        // All five resort fields pass through StringUtils.getNotNullText and fill the
        // text_resort_location_details format in this order, so the format's placeholders must
        // follow the same order.
        mLocationDetails.setText(getString(R.string.text_resort_location_details,
                StringUtils.getNotNullText(mResortLocation.getAddress()),
                StringUtils.getNotNullText(mResortLocation.getCity()),
                StringUtils.getNotNullText(mResortLocation.getCountry()),
                StringUtils.getNotNullText(mResortLocation.getPhone()),
                StringUtils.getNotNullText(mResortLocation.getWeb())));
    }

    //region <Click Action>
    @Optional
    @OnClick(R.id.close_btMap)
    public void onCancelClick() {
        // Bound with @Optional, so a layout without close_btMap just has no close action instead
        // of failing at bind time.
        closeFragment();
    }
    //endregion

    private void closeFragment() {
        // commit schedules the removal, so the fragment leaves the activity once the transaction
        // runs, not during this call.
        getActivity().getSupportFragmentManager().beginTransaction().remove(MapViewerFragment.this).commit();
    }
}
