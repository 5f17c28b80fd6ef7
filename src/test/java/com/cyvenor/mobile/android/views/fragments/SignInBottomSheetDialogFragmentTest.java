/*
 * Signing a member in through the sheet that the signed-out dashboard banner opens. setUp resets
 * process state and builds a dashboard. openSheet, submit and signIn are also used by other tests.
 * submit fills the form and taps the chosen button; LoginPage.play() then posts those credentials
 * to the backend replacement and replays its answer, and the tests wait for the result. The cases
 * are an empty form, a points member's sign-in with its badge and no remember me, and a wrong
 * password.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.LoginPage;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member sign-in from the dashboard banner's sheet. */
@RunWith(RobolectricTestRunner.class)
public class SignInBottomSheetDialogFragmentTest {

    /**
     * One dashboard per test, destroyed in tearDown.
     */
    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() throws Exception {
        LoginPage.newProcess();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Idles so the dashboard's posted setup has run before the banner is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Opens the sheet from the signed-out banner and returns it. */
    public static Dialog openSheet(Activity dashboard) {
        dashboard.findViewById(R.id.layout_banner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the dialog shown last, which right after the banner tap is the sheet.
        return ShadowDialog.getLatestDialog();
    }

    /** Fills in the sheet or the sign-in dialog and taps its sign-in button. */
    public static void submit(Dialog form, int button, String email, String password, int accountType, boolean remember) {
        ((EditText) form.findViewById(R.id.input_username_sign_in)).setText(email);
        ((EditText) form.findViewById(R.id.input_password_sign_in)).setText(password);
        // accountType is a view id such as R.id.radio_weeks, clicked to choose the member type.
        form.findViewById(accountType).performClick();
        if (remember) {
            // Remember me is tapped only when asked for, so otherwise its initial state stays.
            form.findViewById(R.id.sign_in_remember_me).performClick();
        }
        form.findViewById(button).performClick();
        // Idling lets the app hand the credentials to the web login before LoginPage.play() reads
        // them from it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the member in through the banner's sheet, the login page played. */
    public static void signIn(Activity dashboard, String email, String password, int accountType, boolean remember) throws Exception {
        submit(openSheet(dashboard), R.id.button_sign_ingo, email, password, accountType, remember);
        LoginPage.play();
        // Returns only once the manager reports a signed-in member.
        waitUntil(() -> RCIUserManager.getInstance().isLoggedIn());
    }

    @Test
    public void signInShowsTheMembersDashboardBadgeAndSignOut() throws Exception {
        Activity activity = controller.get();
        Dialog sheet = openSheet(activity);
        // An empty form must show the required-field message inside the sheet.
        sheet.findViewById(R.id.button_sign_ingo).performClick();
        waitUntil(() -> showsText(sheet.getWindow().getDecorView(), activity.getString(R.string.msg_email_password_required)));

        submit(sheet, R.id.button_sign_ingo, "points@vacations.example", "points2024", R.id.radio_points, false);
        LoginPage.play();

        waitUntil(() -> showsText(activity.getWindow().getDecorView(), "Welcome, Paul"));
        assertFalse(sheet.isShowing());
        // This member's offers count is 4 on the toolbar badge and in the badge's dialog, which
        // hides deposits.
        assertEquals("4", ((TextView) activity.findViewById(R.id.toolbar_badge)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_item_sign_out).getVisibility());
        activity.findViewById(R.id.toolbar_badge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog badge = ShadowDialog.getLatestDialog();
        assertEquals("4", ((TextView) badge.findViewById(R.id.offers_count)).getText().toString());
        assertEquals(View.GONE, badge.findViewById(R.id.deposits).getVisibility());

        // Without remember me, the next start is signed out and no user name is kept.
        LoginPage.newProcess();
        // Without remember me, a restart is signed out and the stored user name is the empty
        // string.
        assertFalse(RCIUserManager.getInstance().isLoggedIn());
        assertEquals("", RCIUserManager.getInstance().getLastLoggedInUserName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysSignedOut() throws Exception {
        Dialog sheet = openSheet(controller.get());
        submit(sheet, R.id.button_sign_ingo, "weeks@vacations.example", "wrong", R.id.radio_weeks, false);
        LoginPage.play();

        // The message from the page's #login-error reaches the sheet through the Android bridge
        // that LoginPage calls, and the sheet stays open.
        waitUntil(() -> showsText(sheet.getWindow().getDecorView(), "The email or password you entered is incorrect."));
        assertTrue(sheet.isShowing());
        assertFalse(RCIUserManager.getInstance().isLoggedIn());
    }
}
