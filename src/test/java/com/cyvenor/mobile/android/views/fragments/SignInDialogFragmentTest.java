/*
 * Checks the member sign-in dialog of Share Your Vacation's setup. The connect-account step is
 * added by hand, its button opens the dialog, and the shared submit helper fills it in. The login
 * page is then played, and the setup must move on to its device-connected step with the member
 * signed in.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.app.Dialog;
import android.os.Looper;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.LoginPage;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivity;
import com.cyvenor.mobile.android.views.syv.fragment.SYVConnectRCIAccountFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVDeviceConnectedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.fragments.SignInBottomSheetDialogFragmentTest.submit;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in dialog of Share Your Vacation's setup. */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogFragmentTest {

    /**
     * One setup activity per test, destroyed in tearDown.
     */
    private ActivityController<ShareYourVacationActivity> controller;

    @Before
    public void setUp() {
        // Fresh singletons, so the member starts signed out.
        LoginPage.newProcess();
        controller = Robolectric.buildActivity(ShareYourVacationActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theSetupsSignInDialogSignsTheMemberIn() throws Exception {
        ShareYourVacationActivity activity = controller.get();
        // The setup's step that offers the member sign-in, as its social step opens it.
        activity.getScreenManager().addFragment(new SYVConnectRCIAccountFragment());
        // Idles so the added step's view exists before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.connect_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in dialog is the last dialog shown after the connect tap.
        Dialog form = ShadowDialog.getLatestDialog();

        // This dialog's sign-in button is R.id.button_sign_in, not the sheet's
        // R.id.button_sign_ingo.
        submit(form, R.id.button_sign_in, "points@vacations.example", "points2024", R.id.radio_points, false);
        LoginPage.play();

        // A successful sign-in takes the setup on to the device-connected step and closes the
        // dialog.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof SYVDeviceConnectedFragment);
        assertFalse(form.isShowing());
        assertTrue(RCIUserManager.getInstance().isLoggedIn());
    }
}
