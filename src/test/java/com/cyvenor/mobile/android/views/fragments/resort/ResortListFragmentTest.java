/*
 * Robolectric tests for ResortListFragment. One reaches it as a nested tab of the subregion
 * screen, which opens when an entry is picked in a destination's spinner. The other adds a
 * subclass that pages two resorts at a time straight to the screen manager, scrolls until all
 * three resorts of the region are loaded, then stops and restarts the activity. That test expects
 * the list to come back starting from the first resort. Rows are read with the rows() helper from
 * SearchResultFragmentTest.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.utils.TrackingHelper;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.fragments.destination.DestinationViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.rows;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.shown;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.startApp;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A region's resorts: the first tab of the subregion screen a destination's spinner opens. */
@RunWith(RobolectricTestRunner.class)
public class ResortListFragmentTest {

    /**
     * Depth-first search through a fragment manager and the child managers of added fragments;
     * returns the first ResortListFragment found, or null if there is none yet.
     */
    private static ResortListFragment resortTab(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ResortListFragment) {
                return (ResortListFragment) fragment;
            }
            ResortListFragment inside = fragment.isAdded() ? resortTab(fragment.getChildFragmentManager()) : null;
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    @Test
    public void subregionTabListsTheRegionsResorts() throws Exception {
        DashboardActivity app = startApp();
        // The region is built in code with only an id and a name, as the destination screen's
        // argument.
        RCIRegionDestination region = new RCIRegionDestination();
        region.setId(11);
        region.setName("Mexican Caribbean");
        app.getScreenManager().addFragment(DestinationViewFragment.newInstance(region));
        // Three spinner entries mean the destination's subregions have loaded.
        waitUntil(() -> shown(app).getView() != null
                && ((Spinner) shown(app).getView().findViewById(R.id.spinner_destination)).getCount() == 3);

        ((Spinner) shown(app).getView().findViewById(R.id.spinner_destination)).setSelection(1);
        // Picking spinner entry 1 opens the subregion screen, whose resort tab sits inside nested
        // fragment managers and is created asynchronously.
        waitUntil(() -> resortTab(app.getSupportFragmentManager()) != null && resortTab(app.getSupportFragmentManager()).getView() != null);
        RecyclerView list = resortTab(app.getSupportFragmentManager()).getView().findViewById(R.id.recyclerview_resort_list);
        // One row is expected for this subregion; rows() then returns the names shown.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Coral Sands Beach Resort"), rows(list));

        tap(list.getChildAt(0));
        assertTrue(shown(app) instanceof ResortLandingFragment);
    }

    /** Pages of two: the region's three resorts take two pages. */
    public static class SmallPages extends ResortListFragment {
        /**
         * Lowers the page size to 2, so the region's three resorts need a second request. Being
         * public static with the implicit no-argument constructor lets the framework re-create it.
         */
        @Override
        protected RCIResortSearchQuery createSearchQuery() {
            RCIResortSearchQuery query = super.createSearchQuery();
            query.setLimit(2);
            return query;
        }
    }

    @Test
    public void aListingLeftAfterItsSecondPageReloadsFromTheFirst() throws Exception {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // a destination's listing, marked as picking a destination in its screen's spinner marks it
        TrackingHelper.setIsDestination(true);
        TrackingHelper.setResortList(Collections.singletonList(1));
        ResortListFragment resorts = new SmallPages();
        // Copies the arguments a normal listing would get (id 1 and its name), so only the page
        // size differs.
        resorts.setArguments(ResortListFragment.newInstance(1, "Caribbean & Mexico").getArguments());
        controller.get().getScreenManager().addFragment(resorts);
        waitUntil(() -> resorts.getView() != null);
        RecyclerView list = resorts.getView().findViewById(R.id.recyclerview_resort_list);
        waitUntil(() -> {
            // Each pass scrolls by one list height to trigger the next page, until the second page
            // brings the total to three.
            list.scrollBy(0, list.getHeight());
            return resorts.getResortsList().size() == 3;
        });

        controller.pause().stop().restart().resume();
        // After the restart the list must be non-empty again, with the first page's first resort
        // at the top.
        waitUntil(() -> !resorts.getResortsList().isEmpty());
        assertEquals("Coral Sands Beach Resort", resorts.getResortsList().get(0).getName());
    }
}
