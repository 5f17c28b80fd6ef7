/*
 * Shows one destination from a list of sibling destinations and keeps a breadcrumb spinner for
 * jumping back up the navigation stack. newInstance packs the list and a start index into
 * arguments, and loadArguments reads them back. onViewCreated then either places a single detail
 * fragment (phone) or a pager over every sibling (tablet). mCurrentDestinationPos is shared by all
 * of these paths and changes only on page selection. The spinner is rebuilt from the screen
 * manager's back list whenever the page or the back stack changes, and picking one of its entries
 * pops the stack to that breadcrumb.
 */
package com.cyvenor.mobile.android.views.fragments.destination;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnItemSelected;
import butterknife.OnPageChange;
import butterknife.Optional;

import com.cyvenor.mobile.android.EventBusEvent;
import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.models.BreadCrumb;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.utils.RegionUtil;
import com.cyvenor.mobile.android.utils.TrackingHelper;
import com.cyvenor.mobile.android.views.adapters.BackWardSpinnerAdapter;
import com.cyvenor.mobile.android.views.adapters.DestinationsPagerAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DestinationLandingFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {

    public static final String TAG = "DestinationLandingFragment";

    /**
     * Argument keys are prefixed with the class's simple name, giving for example
     * "DestinationLandingFragment.destinations".
     */
    private final static String ARG_DESTINATION_LIST = DestinationLandingFragment.class.getSimpleName() + ".destinations";
    private final static String ARG_CURRENT_POS = DestinationLandingFragment.class.getSimpleName() + ".current_destination_id";

    private List<RCIRegionDestination> mRegionList;

    @BindView(R.id.spinner)
    Spinner mBackwardSpinner;

    /**
     * Nullable because the binding only looks this pager up rather than requiring it; it is
     * touched only on the tablet branch.
     */
    @Nullable
    @BindView(R.id.destinations_viewpager)
    ViewPager mDestinationsViewPager;

    /**
     * Index into mRegionList of the destination on screen; it must stay in range, since
     * onViewCreated and setupBackwardSpinner index the list with it directly.
     */
    private int mCurrentDestinationPos;
    DestinationsPagerAdapter pagerAdapter;

    /**
     * Sets the tracking flag as a side effect of creating the fragment. The list is copied into an
     * ArrayList because the bundle stores parcelable array lists, and currentPos must be a valid
     * index into it.
     */
    public static DestinationLandingFragment newInstance(int currentPos, List<RCIRegionDestination> destinations) {
        TrackingHelper.setIsDestination(true);
        DestinationLandingFragment instance = new DestinationLandingFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DESTINATION_LIST, CollectionUtils.toArrayList(destinations));
        args.putInt(ARG_CURRENT_POS, currentPos);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_destination_landing, container, false);
    }

    @Optional
    @OnPageChange(value = R.id.destinations_viewpager)
    public void onRegionPageChanged(int position) {
        // A selection of the page that is already current, such as setCurrentItem with the loaded
        // position, does nothing.
        if (mCurrentDestinationPos != position) {
            mCurrentDestinationPos = position;
            // On tablets the new index is also pushed to TrackingHelper and broadcast on the
            // default EventBus for any subscribers.
            if (getScreenManager().isTablet()) {
                TrackingHelper.setCurrentpos(position);
                EventBus.getDefault().post(new EventBusEvent(position));
            }
            setupBackwardSpinner();
        }
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);
        mRegionList = arguments.getParcelableArrayList(ARG_DESTINATION_LIST);
        mCurrentDestinationPos = arguments.getInt(ARG_CURRENT_POS);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a phone, a single fragment for the current destination, chosen by RegionUtil, fills
        // the frame. On a tablet, the pager's pages come from the child fragment manager, so they
        // share this fragment's lifecycle.
        if (!getScreenManager().isTablet()) {
            Fragment viewFragment = RegionUtil.getDestinationViewFragment(mRegionList.get(mCurrentDestinationPos));
            getScreenManager().placeFragment(viewFragment, R.id.frame_destination_view);
        } else {
            pagerAdapter = new DestinationsPagerAdapter(getChildFragmentManager(), mRegionList);
            mDestinationsViewPager.setAdapter(pagerAdapter);
            mDestinationsViewPager.setCurrentItem(mCurrentDestinationPos);
        }
        // This listener is paired with its removal in onDestroyView, so back stack changes refresh
        // the spinner only while the view exists.
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    /**
     * Rebuilds the spinner adapter from scratch and may report a browse event. The spinner is
     * disabled when there are no breadcrumbs to go back to.
     */
    protected void setupBackwardSpinner() {
        String currentName = mRegionList.get(mCurrentDestinationPos).getName();
        BackWardSpinnerAdapter backWardSpinnerAdapter = new BackWardSpinnerAdapter(getContext(), currentName);
        List<BreadCrumb> breadCrumbList = getScreenManager().getBackWardList();
        backWardSpinnerAdapter.setList(breadCrumbList);
        mBackwardSpinner.setAdapter(backWardSpinnerAdapter);
        mBackwardSpinner.setEnabled(breadCrumbList.size() > 0);
        // A destination counts as a region when its children list is non-null, even if that list
        // is empty.
        Boolean isRegion = false;
        if(mRegionList.get(mCurrentDestinationPos).getChildren() != null){
            isRegion = true;
        }
        // Breadcrumb path for analytics, e.g. ":Parent:Child:Current"
        String breadCrumbPath = "";
        // Each title is prepended, so the list's last breadcrumb ends up first: breadcrumbs [A, B]
        // with current C give ":B:A:C".
        for(BreadCrumb breadCrumb : breadCrumbList){
            breadCrumbPath = ":"+breadCrumb.getBreadCrumbTitle()+breadCrumbPath;
        }
        breadCrumbPath += ":"+currentName;
        // Tracking is skipped when the current name already appears followed by a colon; for
        // example, breadcrumbs [C] with current C give ":C:C". Otherwise an event is reported only
        // for regions or level 1 destinations, with the leading colon cut off.
        if(!breadCrumbPath.contains(currentName+":")){
            if(isRegion || (mRegionList.get(mCurrentDestinationPos).getLevel()==1)){
                AdobeAnalyticsWrapper.getInstance().trackBrowse(AnalyticsScreen.SEARCH,AnalyticsScreen.DESTINATION_LISTING, breadCrumbPath.substring(1), false);
            }
        }
    }

    @OnItemSelected(R.id.spinner)
    public void onItemSelected(int position) {
        // Position 0 is ignored, which also covers the spinner's initial selection. Position p
        // maps to breadcrumb p-1 of the screen manager's back list as it stands now.
        if (position > 0) {
            BreadCrumb breadCrumb = getScreenManager().getBackWardList().get(position - 1);
            // Pops the back stack to the breadcrumb's recorded position; the resulting back stack
            // change reaches onBackStackChanged, which rebuilds the spinner.
            if (breadCrumb != null) {
                getScreenManager().popBackStackImmediate(breadCrumb.getPositionInBackStack());
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        setupBackwardSpinner();
    }
   }
