/*
 * Starts a fresh DashboardActivity for each test, signs in a member and checks that every member
 * entry point opens a page dialog whose WebView loads the expected URL: the three menu items, the
 * banner and both rows of the toolbar badge's dialog. It also checks the dialog's back, forward
 * and refresh buttons. setUp builds the controller and activity that all helpers share, and
 * tearDown takes them down. tap runs the main looper after each click. opens() relies on that to
 * read the newly shown dialog, then closes it with its own button.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.LoginPage;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Scanner;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.fragments.SignInBottomSheetDialogFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member web pages: the menu's, the banner's and the badge dialog's, in WebViewFragment. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    /**
     * Kept so tearDown can walk this activity through pause, stop and destroy in lifecycle order.
     */
    private ActivityController<DashboardActivity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        LoginPage.newProcess();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        // Runs the work posted during activity setup, so the first test step sees a fully built
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void tap(View view) {
        // After the click, the main looper is idled so anything the click posted, such as showing
        // a dialog, has run before the caller reads views.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the page that opens, after closing it with its close button. */
    private static String opens(View tapped) {
        tap(tapped);
        // The latest dialog is the page the tap just opened; its URL is read before the close
        // button dismisses it.
        Dialog page = ShadowDialog.getLatestDialog();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        tap(page.findViewById(R.id.image_button_close));
        assertFalse(page.isShowing());
        return url;
    }

    /**
     * Fills the URL resource's format argument with "weeks" and appends the app flag. For a
     * resource "A%s", this gives "Aweeks&androidApp=1", the form every expected URL takes here.
     */
    private String page(int url) {
        return activity.getString(url, "weeks") + "&androidApp=1";
    }

    @Test
    public void memberPagesOpenOnTheMembersUrlsWithTheCleanupScript() throws Exception {
        tap(activity.findViewById(R.id.menu_item_my_account));
        // Signed out, My Account shows the unauthorized message instead of opening a page.
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.menu_unauthorized_my_account_clicked)));

        signIn(activity, "weeks@vacations.example", "weeks2024", R.id.radio_weeks, false);
        // The username view appearing is the sign that the signed-in screen is in place before any
        // member page is opened.
        waitUntil(() -> activity.findViewById(R.id.text_username) != null);

        assertEquals(page(R.string.url_week_account), opens(activity.findViewById(R.id.menu_item_my_account)));
        assertEquals(page(R.string.url_offers), opens(activity.findViewById(R.id.menu_item_my_offers)));
        assertEquals(page(R.string.url_vacations), opens(activity.findViewById(R.id.menu_item_my_account_vacation_plans)));
        assertEquals(page(R.string.url_search), opens(activity.findViewById(R.id.layout_banner)));
        tap(activity.findViewById(R.id.toolbar_badge));
        // The badge is tapped again before each of its rows, because after opens() the latest
        // dialog is the closed page rather than the badge dialog.
        assertEquals(page(R.string.url_deposit), opens(ShadowDialog.getLatestDialog().findViewById(R.id.deposits)));
        tap(activity.findViewById(R.id.toolbar_badge));
        assertEquals(page(R.string.url_offers), opens(ShadowDialog.getLatestDialog().findViewById(R.id.offers)));

        // The page's bar: after a page with history, back, forward and refresh drive the WebView.
        tap(activity.findViewById(R.id.menu_item_my_account));
        Dialog page = ShadowDialog.getLatestDialog();
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        // Rejects mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // Two history entries, the loaded page and then a followed link, give the WebView
        // somewhere to go back to.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory(page(R.string.url_offers)); // a link followed on the page
        // The shadow WebView loads nothing, so the client's onPageFinished is invoked directly to
        // trigger the script injection.
        web.getWebViewClient().onPageFinished(webView, page(R.string.url_offers));
        // With the "\A" delimiter, the Scanner returns the whole asset as one token, which must
        // equal exactly what the client evaluated.
        try (Scanner script = new Scanner(activity.getAssets().open("hideElements.js"), "UTF-8").useDelimiter("\\A")) {
            assertEquals(script.next(), web.getLastEvaluatedJavascript());
        }
        assertTrue(page.findViewById(R.id.image_button_back).isEnabled());
        tap(page.findViewById(R.id.image_button_back));
        tap(page.findViewById(R.id.image_button_forward));
        tap(page.findViewById(R.id.image_button_refresh));
        // Each bar button must have driven the WebView exactly once.
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());
        assertEquals(1, web.getReloadInvocations());
    }
}
