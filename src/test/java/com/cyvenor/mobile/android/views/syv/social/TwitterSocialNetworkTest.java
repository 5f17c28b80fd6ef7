/*
 * Drives the Twitter share flow against a locally served backend: the first tap in the share
 * drawer opens a sign-in page, the test approves on the server and hands the callback to the
 * page's WebViewClient, then a second tap posts the album.
 */
package com.cyvenor.mobile.android.views.syv.social;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivity;
import com.cyvenor.mobile.android.views.syv.SyvBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.syv.SyvBackend.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwitterSocialNetworkTest {

    @Before
    public void freshProcess() {
        SyvBackend.freshProcess();
    }

    /**
     * Gives the first resumed SocialWebViewFragment, or null if none is resumed, so waits can see
     * the page both appear and go.
     */
    private static SocialWebViewFragment signInPage(ShareYourVacationActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SocialWebViewFragment && fragment.isResumed()) {
                return (SocialWebViewFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void connectsFromTheShareDrawerAndPostsTheAlbum() throws Exception {
        new SyvBackend().signUpWithAlbum(-1, 3);
        final ShareYourVacationActivity activity = SyvBackend.openAlbums();
        tap(activity, R.id.share_btn);

        // Not connected yet: the button opens Twitter's authorisation page.
        tap(activity, R.id.share_twitter_btn);
        waitUntil(() -> signInPage(activity) != null);
        WebView page = signInPage(activity).getView().findViewById(R.id.web_view);
        // The token comes from the URL the page last loaded, so the approval below is for this
        // very request.
        String token = android.net.Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("oauth_token");
        // The user allows the app; the page then goes to the app's callback address.
        HttpURLConnection allow = (HttpURLConnection) new URL("http://127.0.0.1:8089/oauth/authorize?decision=allow&oauth_token=" + token).openConnection();
        // Otherwise the connection would follow the redirect, and its Location header, the
        // callback address, would be lost.
        allow.setInstanceFollowRedirects(false);
        String callback = allow.getHeaderField("Location");
        // true means the client handles the callback itself rather than letting the page load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback));
        // Both hold only once the callback has been handled.
        waitUntil(() -> signInPage(activity) == null && SocialAccountManager.getInstance().getTwitterAccount().isConnected());

        ((EditText) activity.findViewById(R.id.share_message_edit)).setText("Sun and sand " + System.nanoTime());
        // Once connected, the same button posts; the message above ends in System.nanoTime(), so
        // each run's text differs.
        tap(activity, R.id.share_twitter_btn);
        waitUntil(() -> showsText(activity.getWindow().getDecorView(), "Your album was posted."));
    }
}
