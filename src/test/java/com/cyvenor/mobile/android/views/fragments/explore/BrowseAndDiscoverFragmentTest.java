/*
 * Exercises Browse & Discover, where ticked experiences and destinations build a mixed resort
 * search. On a phone, tapping a destination opens its children on a separate
 * DestinationsBrowserFragment. Continue returns to a rebuilt browse screen, and the results screen
 * is then checked for its resorts and its query's experience names. Under a tablet qualifier,
 * destinations expand in place as nested lists, each indented and expanded on its own. tap runs
 * the click and the waiting helper; row finds a laid-out list child by its text.
 */
package com.cyvenor.mobile.android.views.fragments.explore;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browse & Discover: tick boxes for experiences and destinations, a destination's subtree on a phone, the results. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndDiscoverFragmentTest {

    static Fragment shown(DashboardActivity app) {
        // The fragment in the main content frame.
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    static void tap(View view) throws Exception {
        view.performClick();
        waitUntil(() -> true);
    }

    @Test
    public void tickedExperiencesAndDestinationsWithTheirSubtreesGiveTheirResorts() throws Exception {
        DashboardActivity app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        app.findViewById(R.id.layout_directory_explore_and_discover).performClick();
        waitUntil(() -> app.findViewById(R.id.expandable_list_destinations) != null
                && ((ExpandableListView) app.findViewById(R.id.expandable_list_destinations)).getCount() == 3
                && ((RecyclerView) app.findViewById(R.id.list_experiences)).getAdapter().getItemCount() == 3);
        View results = app.findViewById(R.id.text_show_search_results);
        // The results button stays hidden until something is ticked.
        assertEquals(View.GONE, results.getVisibility());

        RecyclerView experiences = app.findViewById(R.id.list_experiences);
        assertTrue(showsText(experiences.getChildAt(1), "Family Fun"));
        tap(experiences.getChildAt(1).findViewById(R.id.checkbox));
        // Ticking one experience is enough to show it.
        assertEquals(View.VISIBLE, results.getVisibility());
        ExpandableListView destinations = app.findViewById(R.id.expandable_list_destinations);
        assertTrue(showsText(destinations.getChildAt(1), "Europe"));
        tap(destinations.getChildAt(1).findViewById(R.id.checkbox));

        // A phone browses a destination's children on their own screen.
        destinations.performItemClick(null, 2, destinations.getItemIdAtPosition(2));
        waitUntil(() -> shown(app) instanceof DestinationsBrowserFragment
                && ((ExpandableListView) app.findViewById(R.id.list_destinations)).getChildCount() == 1);
        assertTrue(showsText(app.findViewById(R.id.text_destination_title), "USA"));
        ExpandableListView children = app.findViewById(R.id.list_destinations);
        assertTrue(showsText(children.getChildAt(0), "Florida"));
        tap(children.getChildAt(0).findViewById(R.id.checkbox));
        // Continue returns to the browse screen, and its views must be looked up again.
        tap(app.findViewById(R.id.text_continue));
        waitUntil(() -> shown(app) instanceof BrowseAndDiscoverFragment && app.findViewById(R.id.text_show_search_results) != null);
        // the screen is rebuilt on return: a further experience joins the one ticked before
        tap(((RecyclerView) app.findViewById(R.id.list_experiences)).getChildAt(2).findViewById(R.id.checkbox));

        tap(app.findViewById(R.id.text_show_search_results));
        waitUntil(() -> shown(app) instanceof MixedSearchResultsFragment
                && showsText(app.findViewById(R.id.recyclerview_resort_list), "Lakeside Family Villas"));
        assertTrue(showsText(app.findViewById(R.id.recyclerview_resort_list), "Alpine Lodge Tyrol"));
        // Coral Sands Beach Resort, which other tests reach through Beach and Caribbean & Mexico,
        // is expected absent here, since neither of those was ticked.
        assertFalse(showsText(app.findViewById(R.id.recyclerview_resort_list), "Coral Sands Beach Resort"));
        // Compared as a set, so only the two ticked names matter, not their order.
        assertEquals(new HashSet<>(Arrays.asList("Family Fun", "Mountains")),
                ((MixedSearchResultsFragment) shown(app)).createSearchQuery().getExperienceName());
    }

    /** The row of the destinations list that shows the text. */
    private static View row(ExpandableListView list, String text) {
        // Only children currently laid out are searched; it returns null when none shows the text,
        // which the waits below rely on.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "sw600dp-hdpi")
    public void aTabletOpensDestinationsInPlaceEachNestedRowIndentedAndOpenedOnItsOwn() throws Exception {
        DashboardActivity app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        app.findViewById(R.id.layout_directory_explore_and_discover).performClick();
        waitUntil(() -> app.findViewById(R.id.expandable_list_destinations) != null
                && ((ExpandableListView) app.findViewById(R.id.expandable_list_destinations)).getCount() == 3);
        ExpandableListView destinations = app.findViewById(R.id.expandable_list_destinations);
        // Group 0 expands in place rather than opening a new screen.
        destinations.performItemClick(null, 0, destinations.getItemIdAtPosition(0));
        waitUntil(() -> row(destinations, "Mexican Caribbean") != null);
        // The nested row is itself an ExpandableListView, as wide as its parent. Its first row
        // sits at the second level, so its padding is 2 × bound_expandable_item.
        ExpandableListView mexican = (ExpandableListView) row(destinations, "Mexican Caribbean");
        assertEquals(destinations.getWidth(), mexican.getWidth());
        assertEquals(2 * app.getResources().getDimensionPixelSize(R.dimen.bound_expandable_item),
                mexican.getChildAt(0).findViewById(R.id.container).getPaddingLeft());

        mexican.performItemClick(null, 0, mexican.getItemIdAtPosition(0));
        waitUntil(() -> row(destinations, "Cancun") != null);
        // Position 3 counts flat positions, including the rows expanded above it.
        destinations.performItemClick(null, 3, destinations.getItemIdAtPosition(3));
        waitUntil(() -> row(destinations, "Portugal & Spain") != null);
        // The newly opened Portugal & Spain starts collapsed, while Mexican Caribbean stays
        // expanded, so each nested list keeps its own expansion state.
        assertFalse(((ExpandableListView) row(destinations, "Portugal & Spain")).isGroupExpanded(0));
        assertTrue(((ExpandableListView) row(destinations, "Mexican Caribbean")).isGroupExpanded(0));
    }
}
