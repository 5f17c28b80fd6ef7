/*
 * Reaches Browse & Discover through the menu, using SearchResultFragmentTest's helpers to start
 * the app, tap and read rows. It ticks Family Fun and Caribbean & Mexico, then opens the results.
 * The results must list exactly three rows in order: one group row followed by two resorts. row()
 * matches a list child by the exact text of one of its TextViews, so the wait can poll until both
 * lists have loaded.
 */
package com.cyvenor.mobile.android.views.fragments.explore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.rows;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.shown;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.startApp;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.tap;
import static org.junit.Assert.assertEquals;

/** Browse & Discover's results: the resorts of the ticked experiences and destinations, grouped. */
@RunWith(RobolectricTestRunner.class)
public class MixedSearchResultsFragmentTest {

    /** The row under list whose text_id view says text. */
    private static View row(ViewGroup list, int textId, String text) {
        // Only laid-out children are checked; it returns null when none matches, which the wait
        // below treats as "not loaded yet".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            // A child without that TextView is skipped, not matched.
            if (label != null && label.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tickedExperienceAndDestinationListTheirResortsGrouped() throws Exception {
        DashboardActivity app = startApp();
        tap(app.findViewById(R.id.toolbar_button_menu));
        tap(app.findViewById(R.id.menu_item_browse_explore_and_discover));
        // Both lists are taken from the browse fragment's own view before any tap leaves the
        // screen.
        View browse = shown(app).getView();
        ViewGroup experiences = browse.findViewById(R.id.list_experiences);
        ViewGroup destinations = browse.findViewById(R.id.expandable_list_destinations);
        waitUntil(() -> row(experiences, R.id.text_experience, "Family Fun") != null
                && row(destinations, R.id.text_destination, "Caribbean & Mexico") != null);

        tap(row(experiences, R.id.text_experience, "Family Fun").findViewById(R.id.checkbox));
        tap(row(destinations, R.id.text_destination, "Caribbean & Mexico").findViewById(R.id.checkbox));
        tap(browse.findViewById(R.id.text_show_search_results));

        // Read from the fragment shown after the results tap.
        RecyclerView list = shown(app).getView().findViewById(R.id.recyclerview_resort_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The adapter's three items are the group row "Beach | Caribbean" and then its two
        // resorts, compared in order.
        assertEquals(Arrays.asList("Beach | Caribbean", "Coral Sands Beach Resort", "Punta Cana Palms"), rows(list));
    }
}
