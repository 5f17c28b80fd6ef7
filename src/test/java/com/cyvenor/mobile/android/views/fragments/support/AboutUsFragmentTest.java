/*
 * One Robolectric test that reaches the dashboard through SplashActivityTest's startToDashboard,
 * opens About us from the menu item and taps its become-member button. The test then checks that a
 * WebViewFragment loads the registration page. It finds that fragment through page(), which
 * searches every fragment the manager holds rather than only the content frame.
 */
package com.cyvenor.mobile.android.views.fragments.support;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.fragments.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.shown;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.startToDashboard;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us, opened from the menu: its button opens the registration page. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    @Test
    public void becomeMemberOpensTheRegistrationPage() throws Exception {
        DashboardActivity app = startToDashboard();
        app.findViewById(R.id.menu_item_about).performClick();
        waitUntil(() -> shown(app) instanceof AboutUsFragment && shown(app).getView() != null);
        // The title is matched in capitals, as the screen shows it.
        assertTrue(showsText(shown(app).getView(), app.getString(R.string.title_about_us).toUpperCase()));

        shown(app).getView().findViewById(R.id.button_about_us_become_member).performClick();
        waitUntil(() -> page(app) != null && page(app).getView() != null);
        WebView webView = page(app).getView().findViewById(R.id.web_view);
        // startsWith lets the loaded address carry more after the registration address, such as
        // added parameters.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(app.getString(R.string.url_rci_registration)));
    }

    private static Fragment page(DashboardActivity app) {
        // Returns the first WebViewFragment in the manager's list, or null, which keeps the wait
        // polling.
        for (Fragment fragment : app.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment) {
                return fragment;
            }
        }
        return null;
    }
}
