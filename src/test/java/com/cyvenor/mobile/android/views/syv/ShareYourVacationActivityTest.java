/*
 * Robolectric tests that drive ShareYourVacationActivity against the backend replacement through
 * SyvBackend. Before each test, freshProcess drops the API and user-manager singletons and a
 * Replies collector is subscribed to the API's event bus, so a test can count the server's
 * answers; after each test it is unsubscribed. A test that needs a session signs in or signs up
 * through the services first, then starts the activity. It steps through the screens by typing and
 * tapping, and waits on the fragment in the content frame or on a dialog found among all
 * fragments.
 */
package com.cyvenor.mobile.android.views.syv;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.model.RCIApiResponse;
import com.cyvenor.mobile.android.api.model.syv.SYVUser;
import com.cyvenor.mobile.android.models.RCIUser;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.utils.SharedPreferencesUtils;
import com.cyvenor.mobile.android.views.fragments.SignInDialogFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVConnectRCIAccountFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVDeviceConnectedFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVForgotPasswordFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVInstructionsDialogFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVLandingFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVSettingsFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVSetupCompleteFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVSignInDialogFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVSocialSetupFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVTermsConditionsFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVViewAlbumsFragment;
import com.cyvenor.mobile.android.views.syv.social.LocalMediaAssetProvider;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share Your Vacation's start, sign-up, sign-in, setup steps and settings, through the activity's
 * screens, with the backend replacement answering.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareYourVacationActivityTest {

    /** The seeded user of the backend replacement; it has one album that has started. */
    public static final String EMAIL = "traveller@vacations.example";
    /**
     * The seeded user's password, paired with EMAIL.
     */
    public static final String PASSWORD = "share2024";

    /** Every reply on the API bus, in order. */
    public static class Replies {
        /**
         * Filled in arrival order; tests compare its size before and after an action to show
         * whether a request reached the server.
         */
        public final List<RCIApiResponse<?>> all = new ArrayList<>();

        /**
         * Called by the greenrobot event bus for every API reply posted while this object is
         * registered.
         */
        @Subscribe
        public void onEvent(RCIApiResponse<?> reply) {
            all.add(reply);
        }

        /**
         * Counts replies whose data is an SYVUser, so each user update the server answers adds
         * one.
         */
        int users() {
            int count = 0;
            for (RCIApiResponse<?> reply : all) {
                if (reply.getData() instanceof SYVUser) count++;
            }
            return count;
        }
    }

    /**
     * Reassigned by each SyvBackend.start(), and shown() and screen() always read the latest.
     */
    private ShareYourVacationActivity activity;
    private final Replies replies = new Replies();

    @Before
    public void freshStart() {
        // The singletons are dropped first, so the getInstance() below creates a new API and the
        // collector is registered on it, not on an old instance.
        SyvBackend.freshProcess();
        RCIMobileApi.getInstance().registerSubscriber(replies);
    }

    @After
    public void stopListening() {
        RCIMobileApi.getInstance().unregisterSubscriber(replies);
    }

    /** Signs the session in, as SYVSignInDialogFragment does. */
    public static void signIn(String email, String password) throws Exception {
        // await blocks until the reply with this request's tag arrives and fails the test if that
        // reply carries an error.
        new SyvBackend().await(RCIMobileApi.getInstance().getUserService().login(email, password));
    }

    /** Signs a new user up, as the landing screen does. */
    public static void signUpNewUser() throws Exception {
        // The nanoTime suffix gives each run a new address, so repeated sign-ups against the same
        // backend do not collide.
        new SyvBackend().await(RCIMobileApi.getInstance().getUserService().createUser("user" + System.nanoTime() + "@vacations.example", "secret7"));
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /**
     * Returns the first fragment of the type in the manager's list, or null when none is added.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Running the main looper's pending tasks lets the work posted by the click finish before the
     * next step.
     */
    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View screen() {
        // The activity window's root; dialogs have windows of their own, so their views are not
        // found from here.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void signedInSessionGoesToTheAlbumsAndShowsTheInstructionsOnce() throws Exception {
        // The session is signed in before the activity exists, so its first screen skips the
        // landing page.
        signIn(EMAIL, PASSWORD);
        activity = SyvBackend.start();

        waitUntil(() -> shown() instanceof SYVInstructionsDialogFragment);
        // Tapping the tooltip dismisses the first-visit instructions.
        tap(shown().getView(), R.id.tooltip_container);
        waitUntil(() -> shown() instanceof SYVViewAlbumsFragment && showsText(shown().getView(), "Cancun with the kids"));

        // The instructions were the first visit's; the next start goes straight to the albums.
        activity = SyvBackend.start();
        waitUntil(() -> shown() instanceof SYVViewAlbumsFragment && showsText(shown().getView(), "Cancun with the kids"));
    }

    @Test
    public void signUpCreatesTheUserAndStartsTheSetup() throws Exception {
        // With no session the landing screen is shown.
        activity = SyvBackend.start();
        waitUntil(() -> showsText(screen(), "Create my account"));

        tap(screen(), R.id.terms_button);
        waitUntil(() -> shown() instanceof SYVTermsConditionsFragment);
        WebView terms = shown().getView().findViewById(R.id.terms_webview);
        // The terms page is loaded with the mobile flag in its query.
        assertEquals("http://127.0.0.1:8089/facebook/terms?mobile=true", shadowOf(terms).getLastLoadedUrl());
        tap(shown().getView(), R.id.close_btn);
        waitUntil(() -> shown() instanceof SYVLandingFragment);

        type(screen(), R.id.username, "new" + System.nanoTime() + "@vacations.example");
        type(screen(), R.id.password, "secret7");
        // Ticking the terms box is required before submit sends anything.
        tap(screen(), R.id.terms_check_box);
        tap(screen(), R.id.submit_btn);

        waitUntil(() -> shown() instanceof SYVSocialSetupFragment && showsText(shown().getView(), "Skip this step"));
    }

    @Test
    public void signUpFormRefusesWhatItCannotSend() throws Exception {
        activity = SyvBackend.start();
        waitUntil(() -> showsText(screen(), "Create my account"));
        // Replies already seen, so the final assertion can show that no refused form reached the
        // server.
        int before = replies.all.size();

        type(screen(), R.id.username, "someone@vacations.example");
        type(screen(), R.id.password, "secret7");
        tap(screen(), R.id.submit_btn);
        // The checks come in order: terms first, then the email's form, then the password's
        // length; each refusal appears only once the earlier field passes.
        waitUntil(() -> showsText(screen(), "Please agree to the terms and conditions."));

        tap(screen(), R.id.terms_check_box);
        type(screen(), R.id.username, "someone-at-vacations");
        tap(screen(), R.id.submit_btn);
        waitUntil(() -> showsText(screen(), "Please enter a valid email address."));

        type(screen(), R.id.username, "someone@vacations.example");
        type(screen(), R.id.password, "short");
        tap(screen(), R.id.submit_btn);
        waitUntil(() -> showsText(screen(), "The password must have at least 6 characters."));

        // All three refusals came from the form itself, with no request sent.
        assertEquals(before, replies.all.size());
        assertTrue(shown() instanceof SYVLandingFragment);
    }

    @Test
    public void signInShowsTheServersRefusalThenOpensTheAlbums() throws Exception {
        activity = SyvBackend.start();
        waitUntil(() -> showsText(screen(), "Create my account"));
        tap(screen(), R.id.sign_in_button);
        SYVSignInDialogFragment signIn = dialog(SYVSignInDialogFragment.class);
        // The form lives in the dialog's own window, so it is searched from that window's root.
        View form = signIn.getDialog().getWindow().getDecorView();

        type(form, R.id.sign_in_email, EMAIL);
        type(form, R.id.sign_in_password, "wrong-password");
        tap(form, R.id.get_started_btn);
        // A wrong password reaches the server and its refusal is shown inside the dialog, which
        // stays open.
        waitUntil(() -> showsText(form, "The email or password you entered is incorrect."));

        type(form, R.id.sign_in_password, PASSWORD);
        tap(form, R.id.get_started_btn);
        // A first visit opens the albums with their instructions over them.
        waitUntil(() -> shown() instanceof SYVInstructionsDialogFragment && !signIn.isAdded());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndSaysSo() throws Exception {
        activity = SyvBackend.start();
        waitUntil(() -> showsText(screen(), "Create my account"));
        tap(screen(), R.id.sign_in_button);
        // The forgot-password dialog is opened from within the sign-in dialog's view.
        tap(dialog(SYVSignInDialogFragment.class).getView(), R.id.forgot_password_btn);
        SYVForgotPasswordFragment forgot = dialog(SYVForgotPasswordFragment.class);

        type(forgot.getView(), R.id.forgot_password_email, EMAIL);
        tap(forgot.getView(), R.id.forgot_password_submit_btn);

        waitUntil(() -> "We have emailed you a link to reset your password.".equals(ShadowToast.getTextOfLatestToast()));
        // Once the email is sent the dialog removes itself.
        assertFalse(forgot.isAdded());
    }

    @Test
    public void setupStepsLeadToTheAlbums() throws Exception {
        activity = SyvBackend.start();
        waitUntil(() -> showsText(screen(), "Create my account"));
        type(screen(), R.id.username, "setup" + System.nanoTime() + "@vacations.example");
        type(screen(), R.id.password, "secret7");
        tap(screen(), R.id.terms_check_box);
        tap(screen(), R.id.submit_btn);
        waitUntil(() -> shown() instanceof SYVSocialSetupFragment);

        // This button skips the social step and moves on to the account step.
        tap(shown().getView(), R.id.social_complete_btn);
        waitUntil(() -> shown() instanceof SYVConnectRCIAccountFragment);
        tap(shown().getView(), R.id.connect_account);
        // Connect account opens the member sign-in dialog; dismissing it lets the test continue
        // without a member account.
        assertTrue(dialog(SignInDialogFragment.class).isAdded());
        dialog(SignInDialogFragment.class).dismiss();

        tap(shown().getView(), R.id.dont_have_account);
        waitUntil(() -> shown() instanceof SYVDeviceConnectedFragment);
        tap(shown().getView(), R.id.complete_setup_btn);
        waitUntil(() -> shown() instanceof SYVSetupCompleteFragment);
        tap(shown().getView(), R.id.start_sharing_btn);
        // A newly made user has no albums, so the empty message shows.
        waitUntil(() -> shown() instanceof SYVViewAlbumsFragment && showsText(shown().getView(), "You have no albums yet."));
    }

    @Test
    public void signedInMemberSkipsTheAccountStepAndBackDoesNotLoop() throws Exception {
        // A member remembered from an earlier sign-in, as RCIUserManager restores one.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setObject(
                new RCIUser("weeks@vacations.example", "weeks2024", RCIMemberType.WEEKS), "com.cyvenor.mobile.android.utils.PREF_USER");
        // A new SYV user gives a session, so the activity opens the albums straight away.
        signUpNewUser();
        activity = SyvBackend.start();
        waitUntil(() -> shown() instanceof SYVViewAlbumsFragment);
        // The setup is entered directly at the social step.
        activity.getScreenManager().placeFragment(new SYVSocialSetupFragment());
        waitUntil(() -> shown() instanceof SYVSocialSetupFragment);

        tap(shown().getView(), R.id.social_complete_btn);
        // With a member remembered, completing the social step skips the account step.
        waitUntil(() -> shown() instanceof SYVDeviceConnectedFragment);
        activity.onBackPressed();
        // Back goes to the account step that was skipped.
        waitUntil(() -> shown() instanceof SYVConnectRCIAccountFragment);
        // A second of idle time shows that the account step does not forward again on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown() instanceof SYVConnectRCIAccountFragment);
        activity.onBackPressed();
        // A second back leaves the account step for the social step, so back does not loop.
        waitUntil(() -> shown() instanceof SYVSocialSetupFragment);
    }

    @Test
    public void settingsUpdateSharingOncePerChangeAndLogOff() throws Exception {
        // A new user shares (Y) until told otherwise.
        signUpNewUser();
        activity = SyvBackend.start();
        waitUntil(() -> shown() instanceof SYVViewAlbumsFragment && showsText(shown().getView(), "You have no albums yet."));

        // User replies seen before the settings open, so each change can be counted.
        int users = replies.users();
        shadowOf(activity).clickMenuItem(R.id.menu_syv_setting);
        waitUntil(() -> shown() instanceof SYVSettingsFragment);
        View settings = shown().getView();
        Switch share = settings.findViewById(R.id.togglebutton);
        // A new user shares until told otherwise, so the switch starts on.
        assertTrue(share.isChecked());
        // Opening the settings sends nothing; a tap sends the one change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(users, replies.users());
        share.performClick();
        waitUntil(() -> replies.users() == users + 1);
        // The newest reply is the user update, and it carries the new setting.
        assertEquals("N", ((SYVUser) replies.all.get(replies.all.size() - 1).getData()).getShareable());

        // The camera roll is on until switched off, and stays off.
        Button cameraRoll = settings.findViewById(R.id.toggle_camera_roll_btn);
        // The button reads Remove while the camera roll is connected.
        assertEquals("Remove", cameraRoll.getText().toString());
        tap(settings, R.id.toggle_camera_roll_btn);
        assertEquals("Add", cameraRoll.getText().toString());
        // A new provider also reads the camera roll as off, so the setting outlives the button's
        // label.
        assertFalse(new LocalMediaAssetProvider(activity).isConnected());

        tap(settings, R.id.log_off_btn);
        // Logging off returns to the landing screen with its sign-up form.
        waitUntil(() -> shown() instanceof SYVLandingFragment && showsText(screen(), "Create my account"));
    }
}
