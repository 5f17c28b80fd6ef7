/*
 * Opens the experiences carousel from its directory tile, opens Beach, then narrows its resort
 * list with three chained region spinners. Picking global row 1 gives 3 resorts. Regional row 1
 * narrows them to 2 and fills the subregional spinner with 3 rows. Going back to the regional
 * label row restores the 3 resorts and disables the subregional spinner. resorts() reads the
 * resort list's adapter count for each wait.
 */
package com.cyvenor.mobile.android.views.fragments.experience;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Experiences: the carousel, an experience's view and its resorts narrowed by the region spinners. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceLandingFragmentTest {

    static int resorts(DashboardActivity app) {
        // Assumes the resort list and its adapter are already on screen.
        return ((RecyclerView) app.findViewById(R.id.recyclerview_resort_list)).getAdapter().getItemCount();
    }

    static void pick(DashboardActivity app, int spinnerId, int position) throws Exception {
        // Unlike the destination test's pick, this one does not wait for the spinner to exist, so
        // the spinner must already be on screen.
        waitUntil(() -> ((Spinner) app.findViewById(spinnerId)).getCount() > position);
        ((Spinner) app.findViewById(spinnerId)).setSelection(position);
        waitUntil(() -> true);
    }

    @Test
    public void experienceShowsItsViewAndResortsOfThePickedRegions() throws Exception {
        DashboardActivity app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        app.findViewById(R.id.layout_directory_experience).performClick();
        waitUntil(() -> app.findViewById(R.id.vertical_carousel_list_view) != null
                && ((RecyclerView) app.findViewById(R.id.vertical_carousel_list_view)).getChildCount() == 3);
        RecyclerView carousel = app.findViewById(R.id.vertical_carousel_list_view);
        assertTrue(showsText(carousel.getChildAt(0), "Beach"));

        carousel.getChildAt(0).performClick();
        waitUntil(() -> showsText(app.findViewById(R.id.frame_experience_view), "Beach"));
        pick(app, R.id.spinner_global, 1);
        // The first global region leaves three resorts, Coral Sands Beach Resort among them.
        waitUntil(() -> resorts(app) == 3);
        assertTrue(showsText(app.findViewById(R.id.recyclerview_resort_list), "Coral Sands Beach Resort"));

        pick(app, R.id.spinner_regional, 1);
        waitUntil(() -> resorts(app) == 2);
        // Three subregional rows become available once a regional row is picked.
        assertEquals(3, ((Spinner) app.findViewById(R.id.spinner_subregional)).getCount());

        // The label row after a pick: the region picked above applies again.
        pick(app, R.id.spinner_regional, 0);
        waitUntil(() -> resorts(app) == 3);
        // With the label row selected there is no region to narrow, so the subregional spinner is
        // disabled.
        assertFalse(app.findViewById(R.id.spinner_subregional).isEnabled());
    }
}
