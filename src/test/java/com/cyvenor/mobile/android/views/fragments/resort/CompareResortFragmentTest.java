/*
 * Robolectric tests for the compare feature: adding resorts from the landing screen, the
 * three-resort limit, the comparison table's rows and cells, and keeping the list across an
 * application restart. Screen and database helpers are shared from FavoritesResortsFragmentTest.
 * Each test starts a fresh dashboard, adds resorts through the landing screen's compare action or
 * straight through PersistedResortRepository, then opens the compare screen from the menu. The
 * database is checked with stored(), and messages shown to the user with says().
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.RCIApplication;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.models.PersistedResort;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.utils.Json;
import com.cyvenor.mobile.android.utils.resort.PersistedResortRepository;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.fragments.explore.BrowseAndDiscoverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragmentTest.openResort;
import static com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragmentTest.says;
import static com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragmentTest.shown;
import static com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragmentTest.startApp;
import static com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragmentTest.stored;
import static com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Compare: added from the resort landing screen (at most 3), shown as a table whose cells act. */
@RunWith(RobolectricTestRunner.class)
public class CompareResortFragmentTest {

    /**
     * Each id opens its own landing screen and taps compare on it; passing an id twice taps twice.
     */
    private static void compare(DashboardActivity app, String... resortIds) throws Exception {
        for (String resortId : resortIds) {
            tap(openResort(app, resortId).getView().findViewById(R.id.action_compare));
        }
    }

    /**
     * Opens the compare screen from the menu and returns the table from the fragment now shown.
     * Callers must re-read it after navigating away and back.
     */
    private static TableLayout openTable(DashboardActivity app) throws Exception {
        tap(app.findViewById(R.id.menu_item_compare_resorts));
        return shown(app).getView().findViewById(R.id.table_resorts_compare);
    }

    /**
     * Rows are the table's direct children. Their order is fixed by the labels asserted in
     * compareTableShowsTheRowsInTheCodesOrder, e.g. 0 is "Make a reservation", 1 "Resort", 2
     * "Remove", 6 "Check-in".
     */
    private static TableRow row(TableLayout table, int index) {
        return (TableRow) table.getChildAt(index);
    }

    @Test
    public void landingCompareAddsTheResortOnce() throws Exception {
        // The first tap stores the resort with only its compare flag set; the second tap on the
        // same resort shows the already-added message instead of saving again.
        DashboardActivity app = startApp();
        compare(app, "R1001");
        assertTrue(says(app, R.string.resort_saved_message));
        assertTrue(stored("R1001").isAddedToCompareList());
        assertFalse(stored("R1001").isAddedToFavouritesList());

        compare(app, "R1001");
        assertTrue(says(app, R.string.resort_already_added_to_compare_list));
    }

    @Test
    public void aFourthCompareAddFindsNoSpace() throws Exception {
        // Fills the compare list straight through the repository, with records holding only an id;
        // this test relies on these three leaving no room for a fourth.
        PersistedResortRepository repository = new PersistedResortRepository(DatabaseHelper.getInstance());
        for (String resortId : Arrays.asList("R1001", "R1002", "R1003")) {
            RCIResort resort = Json.fromJson("{\"resort_id\":\"" + resortId + "\"}", RCIResort.class);
            repository.createOrUpdatePersistedResort(new PersistedResort(resort, false, true));
        }
        DashboardActivity app = startApp();
        compare(app, "R1004");
        assertTrue(says(app, R.string.compare_resort_no_space));
        // A refused resort leaves no record at all, not just an unset flag.
        assertNull(stored("R1004"));
    }

    @Test
    public void compareTableShowsTheRowsInTheCodesOrder() throws Exception {
        DashboardActivity app = startApp();
        compare(app, "R1001", "R1002");
        TableLayout table = openTable(app);

        // Column 0 of every row is its label; collecting them gives the row order for comparison
        // and for finding rows such as "Spa" by index.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            titles.add(((TextView) row(table, i).getChildAt(0)).getText().toString());
        }
        assertEquals(Arrays.asList("Make a reservation", "Resort", "Remove", "Rating", "Awards",
                "All inclusive", "Check-in", "On-site amenities"), titles.subList(0, 8));
        assertTrue(titles.indexOf("Off-site amenities") < titles.indexOf("Unit amenities"));
        // The label, one cell per compared resort, and an add-resort cell in column 3, because
        // fewer than three resorts are compared.
        assertEquals(4, row(table, 1).getChildCount());
        assertTrue(showsText(row(table, 1), "Coral Sands Beach Resort"));
        assertTrue(showsText(row(table, 1), "Playa Azul Villas"));
        assertTrue(row(table, 1).getChildAt(3).findViewById(R.id.compare_button_add_resort) != null);
        TableRow spa = row(table, titles.indexOf("Spa"));
        assertEquals(4, spa.getChildCount());
        // XOR: exactly one of the two resorts has a tick in the Spa row.
        assertTrue(showsText(spa.getChildAt(1), "✓") ^ showsText(spa.getChildAt(2), "✓"));
    }

    @Test
    public void aResortWithoutCheckInShowsNoneOfTheOthers() throws Exception {
        DashboardActivity app = startApp();
        compare(app, "R1001");
        // A stored resort with only an id and a name has no check-in data; it is compared beside
        // R1001, which was loaded with full details from its landing screen.
        RCIResort noCheckIn = Json.fromJson("{\"resort_id\":\"R1009\",\"name\":\"Harbour Inn\"}", RCIResort.class);
        new PersistedResortRepository(DatabaseHelper.getInstance()).createOrUpdatePersistedResort(new PersistedResort(noCheckIn, false, true));

        TableRow checkIn = row(openTable(app), 6);
        // Row 6 is Check-in; exactly one column may show Saturday, so the resort without data
        // shows nothing borrowed from the other.
        assertTrue(showsText(checkIn.getChildAt(1), "Saturday") ^ showsText(checkIn.getChildAt(2), "Saturday"));
    }

    @Test
    public void compareTableCellsOpenCheckRemoveAndAdd() throws Exception {
        DashboardActivity app = startApp();
        compare(app, "R1001");
        TableLayout table = openTable(app);

        // Tapping a resort's cell opens its landing screen. After back, the table is fetched again
        // because the compare screen's view may have been rebuilt.
        tap(row(table, 1).getChildAt(1));
        assertTrue(shown(app) instanceof ResortLandingFragment);
        app.onBackPressed();
        waitUntil(() -> shown(app) instanceof CompareResortFragment);
        table = shown(app).getView().findViewById(R.id.table_resorts_compare);

        // Row 0's check-availability button opens a dialog whose web view loads a page for that
        // resort's id; it is dismissed so later taps reach the table.
        tap(row(table, 0).getChildAt(1).findViewById(R.id.compare_button_check_availability));
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("R1001"));
        ShadowDialog.getLatestDialog().dismiss();

        // Remove deletes the whole stored record, not just the compare flag, and the table must
        // stop showing the resort.
        tap(row(table, 2).getChildAt(1).findViewById(R.id.compare_remove_item_icon));
        assertNull(stored("R1001"));
        assertFalse(showsText(table, "Coral Sands Beach Resort"));

        // The add cell leads to the browse screen, where more resorts can be found.
        tap(row(table, 1).getChildAt(3).findViewById(R.id.compare_button_add_resort));
        assertTrue(shown(app) instanceof BrowseAndDiscoverFragment);
    }

    @Test
    public void favouritesAndCompareSurviveARestart() throws Exception {
        DashboardActivity app = startApp();
        ResortLandingFragment landing = openResort(app, "R1003");
        tap(landing.getView().findViewById(R.id.action_favorite));
        tap(landing.getView().findViewById(R.id.action_compare));
        // Finishing the activity and running the application's onTerminate and onCreate
        // approximates a restart, so the second dashboard can only show what was persisted.
        app.finish();
        RCIApplication application = (RCIApplication) RuntimeEnvironment.getApplication();
        application.onTerminate();
        application.onCreate();

        DashboardActivity restarted = startApp();
        assertTrue(showsText(openTable(restarted), "Punta Cana Palms"));
        tap(restarted.findViewById(R.id.menu_item_favorites_resorts));
        assertTrue(showsText(shown(restarted).getView(), "Punta Cana Palms"));
    }
}
