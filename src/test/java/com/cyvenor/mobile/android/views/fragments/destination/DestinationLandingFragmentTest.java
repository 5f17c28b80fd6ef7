/*
 * Walks the destinations flow the way a user does. It taps the directory tile to reach a three-row
 * carousel, opens Europe and picks The Alps from its children spinner. Picking again opens the
 * Tyrol subregion with three tabs. The breadcrumb spinner then leads back to The Alps. Each step
 * waits for the screen to change before asserting, since content loads asynchronously. pick()
 * waits for the spinner to hold the wanted row before selecting it.
 */
package com.cyvenor.mobile.android.views.fragments.destination;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Destinations: the carousel, a destination's view with its children spinner, a subregion, the breadcrumb. */
@RunWith(RobolectricTestRunner.class)
public class DestinationLandingFragmentTest {

    static Fragment shown(DashboardActivity app) {
        // The fragment currently occupying the main content frame.
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Picks a row of a spinner of the screen shown, once the spinner has it. */
    static void pick(DashboardActivity app, int spinnerId, int position) throws Exception {
        // The spinner may not exist yet, or may not have its rows yet, so pick waits until it
        // holds more rows than the wanted position.
        waitUntil(() -> app.findViewById(spinnerId) != null
                && ((Spinner) app.findViewById(spinnerId)).getCount() > position);
        ((Spinner) app.findViewById(spinnerId)).setSelection(position);
        waitUntil(() -> true);
    }

    @Test
    public void carouselOpensADestinationAChildAndASubregionAndTheBreadcrumbGoesBack() throws Exception {
        DashboardActivity app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        app.findViewById(R.id.layout_directory_destination).performClick();
        waitUntil(() -> app.findViewById(R.id.vertical_carousel_list_view) != null
                && ((RecyclerView) app.findViewById(R.id.vertical_carousel_list_view)).getChildCount() == 3);
        RecyclerView carousel = app.findViewById(R.id.vertical_carousel_list_view);
        assertTrue(showsText(carousel.getChildAt(0), "Caribbean & Mexico"));
        assertTrue(showsText(carousel.getChildAt(1), "Europe"));

        // Row 1 is Europe, as asserted just above.
        carousel.getChildAt(1).performClick();
        waitUntil(() -> showsText(app.findViewById(R.id.experience_details_viewpager), "Europe"));
        Spinner children = app.findViewById(R.id.spinner_destination);
        // Position 2 of Europe's children is The Alps; position 1 is the row that later opens
        // Tyrol.
        assertEquals("The Alps", ((RCIRegionDestination) children.getItemAtPosition(2)).getName());

        pick(app, R.id.spinner_destination, 2);
        waitUntil(() -> showsText(app.findViewById(R.id.experience_details_viewpager), "The Alps"));
        pick(app, R.id.spinner_destination, 1);
        // The subregion opens inside the same DestinationLandingFragment class, so the subregion
        // title is what shows the switch.
        waitUntil(() -> shown(app) instanceof DestinationLandingFragment
                && app.findViewById(R.id.title_subregion_landing) != null);
        assertTrue(showsText(app.findViewById(R.id.title_subregion_landing), "Tyrol"));
        TabLayout tabs = app.findViewById(R.id.subregion_landing_tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Getting Around", tabs.getTabAt(2).getText().toString());

        Spinner breadcrumb = app.findViewById(R.id.spinner);
        // Row 0 of the breadcrumb is the subregion being viewed; picking row 1 leaves it, the
        // subregion title disappears and The Alps shows again.
        assertEquals("Tyrol", breadcrumb.getItemAtPosition(0));
        pick(app, R.id.spinner, 1);
        waitUntil(() -> app.findViewById(R.id.title_subregion_landing) == null
                && showsText(app.findViewById(R.id.experience_details_viewpager), "The Alps"));
    }
}
