/*
 * Robolectric tests for favourites, plus static helpers that CompareResortFragmentTest also
 * imports: start the dashboard, open a resort's landing screen, tap and settle, read the shown
 * fragment, read the stored record, and find a message on screen. One test favourites a resort
 * twice from its landing screen. The other favourites a resort that is also being compared, opens
 * the favourites list, then swipes the entry away. That swipe must clear only the favourite flag,
 * leave the compare flag stored, and show the empty-list message.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.models.PersistedResort;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.utils.resort.PersistedResortRepository;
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

/** Favourites: added from the resort landing screen, listed from the database, swiped away. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesResortsFragmentTest {

    static DashboardActivity startApp() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Opens the landing screen as a result row does, and waits for the resort's details. */
    static ResortLandingFragment openResort(DashboardActivity app, String resortId) throws Exception {
        // The same fragment a result row creates, added through the screen manager. The three tabs
        // appear once the resort's details have loaded, so the wait guarantees the action buttons
        // work.
        final ResortLandingFragment landing = ResortLandingFragment.newInstance(resortId);
        app.getScreenManager().addFragment(landing);
        waitUntil(() -> landing.getView() != null
                && ((TabLayout) landing.getView().findViewById(R.id.tabs_resorts)).getTabCount() == 3);
        return landing;
    }

    static void tap(View view) throws Exception {
        // The click followed by one trivial waitUntil pass, the idiom the other tests use, so the
        // effects of the click are settled and the next tap is accepted.
        view.performClick();
        waitUntil(() -> true);
    }

    static Fragment shown(DashboardActivity app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    static PersistedResort stored(String resortId) {
        // A new repository on each call reads the database as it is now; the compare tests rely on
        // it returning null for a resort never stored or since removed.
        return new PersistedResortRepository(DatabaseHelper.getInstance()).getPersistedResortById(resortId);
    }

    static boolean says(DashboardActivity app, int message) {
        // Searches every view in the window for the message's text, not only the current fragment.
        return showsText(app.getWindow().getDecorView(), app.getString(message));
    }

    @Test
    public void landingFavouriteStoresTheResortOnce() throws Exception {
        DashboardActivity app = startApp();
        ResortLandingFragment landing = openResort(app, "R1001");

        // The first tap stores the resort with the name from its loaded details and only the
        // favourite flag; the second tap reports a duplicate.
        tap(landing.getView().findViewById(R.id.action_favorite));
        assertTrue(says(app, R.string.resort_saved_message));
        assertTrue(stored("R1001").isAddedToFavouritesList());
        assertFalse(stored("R1001").isAddedToCompareList());
        assertEquals("Coral Sands Beach Resort", stored("R1001").getResort().getName());

        tap(landing.getView().findViewById(R.id.action_favorite));
        assertTrue(says(app, R.string.resort_already_added_to_favourites_list));
    }

    @Test
    public void favouritesListOpensAResortAndASwipeRemovesIt() throws Exception {
        DashboardActivity app = startApp();
        ResortLandingFragment landing = openResort(app, "R1002");
        tap(landing.getView().findViewById(R.id.action_favorite));
        // The resort is both favourite and compared, so after the swipe its record must survive
        // with only the compare flag.
        tap(landing.getView().findViewById(R.id.action_compare));

        tap(app.findViewById(R.id.menu_item_favorites_resorts));
        FavoritesResortsFragment favourites = (FavoritesResortsFragment) shown(app);
        RecyclerView list = favourites.getView().findViewById(R.id.recyclerview_resort_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(showsText(list, "Playa Azul Villas"));

        // Tapping the row opens the resort; after back, the wait requires the very same fragment
        // instance, and its list is looked up again.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(shown(app) instanceof ResortLandingFragment);
        app.onBackPressed();
        waitUntil(() -> shown(app) == favourites);

        list = favourites.getView().findViewById(R.id.recyclerview_resort_list);
        // Invokes the fragment's swipe callback directly with a left swipe rather than simulating
        // a drag gesture; the trivial wait then lets the removal finish.
        favourites.simpleItemTouchCallback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        waitUntil(() -> true);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(stored("R1002").isAddedToFavouritesList());
        assertTrue(stored("R1002").isAddedToCompareList());
        assertEquals(View.VISIBLE, favourites.getView().findViewById(R.id.msg_error_empty).getVisibility());
    }
}
