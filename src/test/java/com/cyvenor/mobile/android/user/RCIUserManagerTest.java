/*
 * Tests of the user manager run against the backend replacement, with LoginPage playing the hidden
 * WebView's login page. Each test starts from fresh singletons through LoginPage.newProcess() in
 * setUp. Activities opened through start() are collected so tearDown can end them. The tests cover
 * a remembered member signed in again through the splash, and sign-out clearing the session while
 * keeping the user name. They also check that the manager takes only its own LoginResponse while
 * another service's reply is queued on the main thread, and that a WebView load error fails the
 * login only when it hits the main frame.
 */
package com.cyvenor.mobile.android.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.activities.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.fragments.SignInBottomSheetDialogFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remember me, sign-out, and the login's own reply on the shared API bus. */
@RunWith(RobolectricTestRunner.class)
public class RCIUserManagerTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears the API and user manager singletons, so each test begins from stored state and
        // not from the previous test's instances.
        LoginPage.newProcess();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Takes each started activity through the rest of its lifecycle, so none stays resumed
            // into the next test.
            controller.pause().stop().destroy();
        }
    }

    private Activity start(Class<? extends Activity> activity, Intent intent) {
        // setup() takes the activity through create, start and resume. The main looper is then
        // idled so posted work has run before the activity is returned.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void aRememberedMemberIsSignedInAgainFromTheSplash() throws Exception {
        // The first run signs in with remember me checked, which is what the restart below depends
        // on.
        signIn(start(DashboardActivity.class, null), "weeks@vacations.example", "weeks2024", R.id.radio_weeks, true);
        // Drops the in-memory instances, so what follows sees only what the sign-in stored.
        LoginPage.newProcess();
        RCIUserManager.getInstance().isFirstTimeAppUsage(); // the first start showed the tutorial
        // Drains the intents started during the first run, so the intent read from the splash
        // later is the splash's own.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the first run's intents
        }

        Activity splash = start(SplashActivity.class, null);
        // Half a second of looper time lets the splash's timed work run before the login page is
        // played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LoginPage.play();
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The splash's intent is handed to a new dashboard, which must arrive signed in and greet
        // the stored member.
        assertTrue(showsText(start(DashboardActivity.class, next).getWindow().getDecorView(), "Welcome, Wendy"));
    }

    @Test
    public void signOutShowsTheSignedOutDashboardAndForgetsTheStoredUser() throws Exception {
        Activity dashboard = start(DashboardActivity.class, null);
        signIn(dashboard, "weeks@vacations.example", "weeks2024", R.id.radio_weeks, true);
        waitUntil(() -> showsText(dashboard.getWindow().getDecorView(), "Welcome, Wendy"));

        dashboard.findViewById(R.id.menu_item_sign_out).performClick();
        // Idles so the dashboard has redrawn its signed-out banner before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(showsText(dashboard.getWindow().getDecorView(), "Welcome, Wendy"));
        assertTrue(showsText(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.text_banner_unauthorized)));
        assertEquals(View.GONE, dashboard.findViewById(R.id.menu_item_sign_out).getVisibility());
        // After a restart the session is gone, but the user name saved with remember me is still
        // offered.
        LoginPage.newProcess();
        assertFalse(RCIUserManager.getInstance().isLoggedIn());
        assertEquals("weeks@vacations.example", RCIUserManager.getInstance().getLastLoggedInUserName());
    }

    public static class LoginResponses {
        /**
         * Filled on the bus's posting thread; the tests read it only after waitUntil sees it
         * non-empty.
         */
        final List<RCIUserManager.LoginResponse> received = new ArrayList<>();

        @Subscribe
        public void onEvent(RCIUserManager.LoginResponse response) {
            received.add(response);
        }
    }

    @Test
    public void theLoginTakesOnlyTheReplyToItsOwnRequest() throws Exception {
        LoginResponses responses = new LoginResponses();
        // Registered before login() so the first LoginResponse cannot be missed, and unregistered
        // in finally because the default bus outlives the test.
        EventBus.getDefault().register(responses);
        try {
            RCIUserManager.getInstance().login("weeks@vacations.example", "weeks2024", RCIMemberType.WEEKS);
            // Another screen's reply (the home slider) is on its way to the main thread...
            RCIMobileApi.getInstance().getHomepageService().getSlider();
            // isIdle() stays true until the slider reply has been posted, so the loop ends with
            // that reply queued but not yet delivered.
            while (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            }
            // ...when the web step succeeds and the manager starts listening on the API bus.
            LoginPage.play();
            // The first response must be the login's own success. The slider's reply taken as the
            // login's answer would fail both assertions.
            waitUntil(() -> !responses.received.isEmpty());

            assertTrue(responses.received.get(0).isSuccess());
            // The first name can only come from the login's own reply, which proves the manager
            // parsed the right response.
            assertEquals("Wendy", RCIUserManager.getInstance().getUser().getUserDetails().getFirstName());
        } finally {
            EventBus.getDefault().unregister(responses);
        }
    }

    /** The login page fails to load a picture or the page itself: as the WebView reports it from API 23 on. */
    private static void loadFails(final boolean page) {
        Object login = ReflectionHelpers.getField(RCIUserManager.getInstance(), "mSilentWebLogin");
        WebView webView = ReflectionHelpers.getField(login, "mWebView");
        // isForMainFrame answers page. Every other method answers the favicon URI, so only methods
        // whose return type takes a Uri can be called on this request.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? page : Uri.parse("http://127.0.0.1:8089/favicon.ico"));
        // The WebView's API 23 callback, given a refused connection.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
    }

    @Test
    public void aFailingPictureLeavesTheLoginAndAFailingPageFailsItOnce() throws Exception {
        LoginResponses responses = new LoginResponses();
        EventBus.getDefault().register(responses);
        try {
            RCIUserManager.getInstance().login("weeks@vacations.example", "weeks2024", RCIMemberType.WEEKS);
            // A sub-resource error (isForMainFrame false) must not end the login: playing the page
            // still brings a success.
            loadFails(false);
            LoginPage.play();
            waitUntil(() -> !responses.received.isEmpty());
            assertTrue(responses.received.get(0).isSuccess());

            RCIUserManager.getInstance().login("weeks@vacations.example", "weeks2024", RCIMemberType.WEEKS);
            // A second login, then a main-frame error. After one idle there are exactly two
            // responses and the second is a failure, so the error fails the login once.
            loadFails(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, responses.received.size());
            assertFalse(responses.received.get(1).isSuccess());
        } finally {
            EventBus.getDefault().unregister(responses);
        }
    }
}
