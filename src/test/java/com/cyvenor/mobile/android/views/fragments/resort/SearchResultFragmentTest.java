/*
 * Robolectric tests that start the dashboard activity and drive the resort search through its
 * views: typing in the side menu's search box, tapping its search button, picking a sort from the
 * spinner, and scrolling to fetch more pages. The public static helpers startApp, tap, shown and
 * rows are shared by the tests. tap follows each click with a wait so that the next assertion
 * comes after the click's follow-up work. shown reads whichever fragment sits in the content frame
 * at that moment. Each test builds its own activity.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Resort search: the menu's quick search, the full results with their sort, and their paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

    public static DashboardActivity startApp() {
        // setup() drives the activity through create, start and resume, so its views and the menu
        // exist once this returns.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    public static void tap(View view) throws Exception {
        view.performClick();
        // The condition is true at once, so the wait ends at its first check; the caller relies
        // only on what waitUntil does before that check.
        waitUntil(() -> true);
    }

    public static Fragment shown(DashboardActivity app) {
        // Returns null while no fragment is in the content frame, so callers test it with
        // instanceof rather than dereferencing it.
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Every row's text, as the list binds it: a header's category or a resort's name. */
    @SuppressWarnings("unchecked")
    public static List<String> rows(RecyclerView list) {
        // getAdapter() returns a raw Adapter, and this assignment to a typed variable is the
        // unchecked step the annotation covers.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position instead of reading the
            // on-screen children, so rows that are scrolled away or not yet laid out are still
            // read.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // Header rows carry resort_header_region; any other row is read through resort_name,
            // and a row with neither would throw a NullPointerException here.
            TextView text = row.itemView.findViewById(R.id.resort_header_region);
            texts.add((text != null ? text : (TextView) row.itemView.findViewById(R.id.resort_name)).getText().toString());
        }
        return texts;
    }

    @Test
    public void quickSearchListsMatchesFromTheThirdLetterAndOpensOne() throws Exception {
        DashboardActivity app = startApp();
        tap(app.findViewById(R.id.toolbar_button_menu));
        DrawerLayout drawer = app.findViewById(R.id.drawer_layout);
        View menu = app.findViewById(R.id.frame_menu);
        EditText search = menu.findViewById(R.id.edit_menu_search);
        RecyclerView results = menu.findViewById(R.id.recyclerview_resort_list);

        // Two letters are below the search threshold, so the result list must stay hidden.
        search.setText("co");
        waitUntil(() -> true);
        assertEquals(View.GONE, results.getVisibility());

        search.setText("cor");
        // The wait is on both the visibility and a single child, because the list may show before
        // its one match is bound.
        waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1);
        assertTrue(showsText(results, "Coral Sands Beach Resort"));
        assertTrue(showsText(results, "#R1001"));

        // Opening a match must also close the drawer and empty the search box, which the last two
        // assertions check; the landing screen shows the name in capitals.
        tap(results.getChildAt(0));
        waitUntil(() -> shown(app) instanceof ResortLandingFragment && showsText(shown(app).getView(), "CORAL SANDS BEACH RESORT"));
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertEquals("", search.getText().toString());
    }

    @Test
    public void fullResultsAreGroupedAndTheSpinnerSortsThem() throws Exception {
        DashboardActivity app = startApp();
        View menu = app.findViewById(R.id.frame_menu);
        tap(app.findViewById(R.id.toolbar_button_menu));
        ((EditText) menu.findViewById(R.id.edit_menu_search)).setText("ort");
        tap(menu.findViewById(R.id.button_start_search));

        SearchResultFragment results = (SearchResultFragment) shown(app);
        RecyclerView list = results.getView().findViewById(R.id.recyclerview_resort_list);
        // Five items means two region headers plus three resorts, so the wait counts rows of both
        // kinds, not resorts.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("Beach | Caribbean", "Coral Sands Beach Resort", "Playa Azul Villas",
                "Beach | Europe", "Algarve Cliffs Suites"), rows(list));
        assertTrue(showsText(list, "Cancun, Mexico"));
        assertTrue(showsText(list, "1284 Reviews"));

        Spinner sort = results.getView().findViewById(R.id.search_result_spinner);
        // Three sort choices; position 2 is the one whose query reports RATING.
        assertEquals(3, sort.getAdapter().getCount());
        sort.setSelection(2, false); // (Robolectric's setSelection(int) calls the listener itself, on top of the spinner)
        // Both conditions are awaited, so the count below is read only once the spinner is enabled
        // again after the new selection.
        waitUntil(() -> results.createSearchQuery().getSort() == RCISortMethodType.RATING && sort.isEnabled());
        // Sorting reorders the same three resorts under their two headers, so the row count stays
        // five.
        assertEquals(5, list.getAdapter().getItemCount());

        // This menu button is the one in the results fragment's own view, not the dashboard's
        // toolbar.
        tap(results.getView().findViewById(R.id.toolbar_button_menu));
        ((EditText) menu.findViewById(R.id.edit_menu_search)).setText("xyz");
        tap(menu.findViewById(R.id.button_start_search));
        // A new search puts a new results fragment in the frame, so it is read again rather than
        // reused.
        SearchResultFragment none = (SearchResultFragment) shown(app);
        // With no matches there are no rows to wait for, so the wait is on the spinner's adapter
        // instead; the field is read directly from the same package.
        waitUntil(() -> none.mSortSpinner.getAdapter() != null);
        // No matches gives no header rows either, so the list is empty.
        assertEquals(0, ((RecyclerView) none.getView().findViewById(R.id.recyclerview_resort_list)).getAdapter().getItemCount());
    }

    /** Pages of two: the group header rows must not count as resorts, or paging stops at 4 of the 6. */
    public static class SmallPages extends SearchResultFragment {
        @Override
        protected RCIResortSearchQuery createSearchQuery() {
            RCIResortSearchQuery query = super.createSearchQuery();
            // Each request then asks for two resorts, so six resorts take three pages.
            query.setLimit(2);
            return query;
        }
    }

    @Test
    public void pagingLoadsEveryResortThoughHeaderRowsAreCounted() throws Exception {
        DashboardActivity app = startApp();
        SearchResultFragment results = new SmallPages();
        // The subclass is built directly, so it borrows the arguments newInstance gives for an
        // empty query.
        results.setArguments(SearchResultFragment.newInstance("").getArguments());
        // Added through the screen manager, since no menu search creates this subclass.
        app.getScreenManager().addFragment(results);

        waitUntil(() -> results.getView() != null);
        RecyclerView list = results.getView().findViewById(R.id.recyclerview_resort_list);
        waitUntil(() -> {
            // Each poll scrolls one list height down to reach the end and ask for the next page,
            // until all six resorts are loaded.
            list.scrollBy(0, list.getHeight());
            return results.getResortsList().size() == 6;
        });
        // Six resorts in pages of two: three pages.
        assertEquals(3, results.getCurrentPage());
        // Six resort rows plus the four header rows their groups need make ten items.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
