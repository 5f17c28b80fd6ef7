/*
 * Checks the menu in the dashboard's drawer, starting from a later start with its popup closed.
 * After each tap, frames() plays the drawer's slide. One test then checks that a menu item
 * replaces the content with its screen and closes the drawer, and that the menu's home button
 * brings back the signed-out dashboard.
 */
package com.cyvenor.mobile.android.views.fragments;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.fragments.dashboard.UnauthorizedDashboardFragment;
import com.cyvenor.mobile.android.views.fragments.destination.DestinationsVerticalCarouselFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.frames;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.menuOpen;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.shown;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.startToDashboard;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The menu in the dashboard's drawer: its items open their screens, its home button goes back home. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Test
    public void menuItemOpensItsScreenAndClosesTheDrawer() throws Exception {
        DashboardActivity app = startToDashboard();
        app.findViewById(R.id.toolbar_button_menu).performClick();
        frames(app);
        assertTrue(menuOpen(app));

        // Picking an item swaps the content to the destinations carousel and closes the drawer.
        app.findViewById(R.id.menu_item_browse_destination).performClick();
        frames(app);
        assertTrue(shown(app) instanceof DestinationsVerticalCarouselFragment);
        assertFalse(menuOpen(app));

        app.findViewById(R.id.toolbar_button_menu).performClick();
        frames(app);
        app.findViewById(R.id.button_menu_home).performClick();
        frames(app);
        // Still signed out, so home means the unauthorized dashboard. The test waits for it to be
        // back in frame_content.
        waitUntil(() -> shown(app) instanceof UnauthorizedDashboardFragment);
        assertFalse(menuOpen(app));
    }
}
