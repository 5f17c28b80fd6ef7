/*
 * Covers the home screen: the slider that loads over the network and the directory tiles below it.
 * slide() waits for the slider's adapter to fill and then finds the page showing a name. Tapping
 * that page must open the landing screen that matches the item's kind. The failure test swaps
 * NetworkDispatcher's private request queue, via reflection, for one whose HTTP stack always
 * throws. It restores the real queue in finally, so later tests in the same process get the real
 * queue back.
 */
package com.cyvenor.mobile.android.views.fragments.dashboard;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.NoCache;
import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.views.VerticalCarouselListView;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.fragments.destination.DestinationLandingFragment;
import com.cyvenor.mobile.android.views.fragments.experience.ExperienceLandingFragment;
import com.cyvenor.mobile.android.views.fragments.experience.ExperienceVerticalCarouselFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.shown;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.startToDashboard;
import static org.junit.Assert.assertTrue;

/** Home: the slider from the backend replacement and the tiles below it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardContentFragmentTest {

    /** The slider's page showing the item's name, once the slider is loaded. */
    private static View slide(DashboardActivity app, String name) throws Exception {
        // Waits until the pager exists and its adapter has at least one item, because the slider
        // fills asynchronously.
        waitUntil(() -> {
            ViewPager pager = app.findViewById(R.id.pager_dashboard);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        ViewPager pager = app.findViewById(R.id.pager_dashboard);
        // Only the pages the ViewPager currently holds as children are searched, so a slide it has
        // not created yet ends in the AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (showsText(pager.getChildAt(i), name)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no slide " + name);
    }

    @Test
    public void slideTapOpensTheLandingScreenOfItsKind() throws Exception {
        DashboardActivity app = startToDashboard();

        slide(app, "Beach").performClick();
        waitUntil(() -> shown(app) instanceof ExperienceLandingFragment);

        // Back returns to home so the second slide can be found and tapped.
        app.onBackPressed();
        slide(app, "Caribbean & Mexico").performClick();
        waitUntil(() -> shown(app) instanceof DestinationLandingFragment);
    }

    @Test
    public void failedSliderLoadShowsTheNetworkErrorAndRetryLoadsAgain() throws Exception {
        // The network is down: every request of the app's dispatcher fails to connect.
        Field queue = NetworkDispatcher.class.getDeclaredField("mRequestQueue");
        // The field is private, so reflection must open it before it can be read or replaced.
        queue.setAccessible(true);
        // The original queue is kept so it can be put back for the retry and in finally.
        Object network = queue.get(NetworkDispatcher.getInstance());
        // With NoCache, no stored response can stand in, so every request reaches the stack, and
        // the stack throws for each of them.
        RequestQueue offline = new RequestQueue(new NoCache(), new BasicNetwork(new BaseHttpStack() {
            @Override
            public HttpResponse executeRequest(Request<?> request, Map<String, String> headers) throws IOException {
                throw new IOException("network down");
            }
        }));
        // Without start(), the queue's dispatch threads never run, requests never fail and the
        // error would never appear.
        offline.start();
        queue.set(NetworkDispatcher.getInstance(), offline);
        try {
            DashboardActivity app = startToDashboard();
            waitUntil(() -> showsText(app.getWindow().getDecorView(), app.getString(R.string.network_error)));

            // The real queue goes back before Retry is tapped, so the reload succeeds and the
            // slider fills.
            queue.set(NetworkDispatcher.getInstance(), network);
            app.findViewById(android.support.design.R.id.snackbar_action).performClick();
            slide(app, "Beach");
        } finally {
            // NetworkDispatcher is shared through getInstance(), so it is restored even if an
            // assertion failed; stop() ends the offline queue's threads.
            queue.set(NetworkDispatcher.getInstance(), network);
            offline.stop();
        }
    }

    @Test
    public void experienceTileOpensTheExperienceCarousel() throws Exception {
        DashboardActivity app = startToDashboard();

        app.findViewById(R.id.layout_directory_experience).performClick();
        // Waits for the fragment's view as well, since the carousel is looked up inside it.
        waitUntil(() -> shown(app) instanceof ExperienceVerticalCarouselFragment && shown(app).getView() != null);
        VerticalCarouselListView carousel = shown(app).getView().findViewById(R.id.vertical_carousel_list_view);
        waitUntil(() -> carousel.getAdapter().getItemCount() > 0);
    }
}
