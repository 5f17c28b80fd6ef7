/*
 * These helpers start the app the way the launcher does, and the menu and sign-in tests reuse
 * them. start() resets the singletons, runs the splash for half a second of looper time and builds
 * whatever activity the splash's intent names. Calling isFirstTimeAppUsage() first makes that
 * activity the dashboard rather than the tutorial. frames() plays the display's redraws so the
 * drawer's slide finishes, and shown() and menuOpen() read the current screen and the drawer. The
 * tests follow the tutorial's last page to the dashboard, then a later start through its popup,
 * the location request and the drawer.
 */
package com.cyvenor.mobile.android.views.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.LoginPage;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.fragments.MenuFragment;
import com.cyvenor.mobile.android.views.fragments.dashboard.UnauthorizedDashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the splash, the tutorial on a first start, the dashboard with its menu drawer later. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher activity in a new process and returns the activity the splash opens. */
    public static Activity start() throws Exception {
        // A new process first, so the first-start check reads only stored state.
        LoginPage.newProcess();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 500 ms of looper time is enough for the splash to start its next activity in these
        // tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity is built with the very intent the splash sent, so its extras reach it. Its
        // class comes from the intent's component name.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** A later start (the first one has shown the tutorial), its popup closed with Later. */
    public static DashboardActivity startToDashboard() throws Exception {
        LoginPage.newProcess();
        // Marks the first use as done, so start() returns the dashboard and the cast below holds.
        RCIUserManager.getInstance().isFirstTimeAppUsage();
        DashboardActivity app = (DashboardActivity) start();
        // Closes the popup that a later start shows, leaving the dashboard ready to use.
        ShadowDialog.getLatestDialog().findViewById(R.id.later_tab).performClick();
        frames(app);
        return app;
    }

    /** Draws frames while the clock moves on, so the drawer's slide ends: Robolectric draws none by itself. */
    public static void frames(Activity app) {
        View window = app.getWindow().getDecorView();
        // A canvas the size of the window. Drawing into it runs the draw passes that move the
        // animation on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 25 ms make one second of clock, long enough for the drawer to finish
        // sliding.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            window.draw(canvas);
        }
    }

    public static Fragment shown(DashboardActivity app) {
        // The fragment in frame_content is the dashboard's current screen.
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    public static boolean menuOpen(DashboardActivity app) {
        // The menu drawer opens from the end edge, so Gravity.END is checked.
        return ((DrawerLayout) app.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END);
    }

    @Test
    public void firstStartShowsTheTutorialWhoseLastPageOpensTheDashboard() throws Exception {
        Activity tutorial = start();
        assertTrue(tutorial instanceof TutorialActivity);

        ViewPager pager = tutorial.findViewById(R.id.pager_tutorial);
        // Moving the pager to its last page (count - 1) alone starts the dashboard and finishes
        // the tutorial, with no tap.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void laterStartShowsTheDashboardWithThePopupAndTheMenuInItsDrawer() throws Exception {
        LoginPage.newProcess();
        RCIUserManager.getInstance().isFirstTimeAppUsage();
        DashboardActivity app = (DashboardActivity) start();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(showsText(popup.getWindow().getDecorView(), app.getString(R.string.rci_pop_header)));
        popup.findViewById(R.id.later_tab).performClick();
        assertFalse(popup.isShowing());

        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Closing the popup leads to the fine location request. The intent started meanwhile is
        // discarded, and granting with request code 13 must then start no other activity.
        assertEquals(location[0], shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(app).grantPermissions(location);
        app.onRequestPermissionsResult(13, location, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertTrue(shown(app) instanceof UnauthorizedDashboardFragment);
        assertTrue(app.getSupportFragmentManager().findFragmentById(R.id.frame_menu) instanceof MenuFragment);
        // Each tap of the toolbar button toggles the drawer, and frames() lets the slide finish
        // before each check.
        app.findViewById(R.id.toolbar_button_menu).performClick();
        frames(app);
        assertTrue(menuOpen(app));
        app.findViewById(R.id.toolbar_button_menu).performClick();
        frames(app);
        assertFalse(menuOpen(app));
    }
}
