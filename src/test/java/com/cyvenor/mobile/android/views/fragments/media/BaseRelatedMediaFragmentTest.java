/*
 * Robolectric test that drives the dashboard from the destination tile through the carousel, the
 * experience pager and the "see all" features screen into the related-media viewer. It then checks
 * two things: articles open at the tapped position with their HTML loaded, and next/previous move
 * through the list with the neighbouring titles on the buttons. After going back, it checks that a
 * video opens its own page and that a thumbnail tap starts the player activity. Every step waits
 * with waitUntil for asynchronous loads before interacting, and the helpers only read state from
 * the activity.
 */
package com.cyvenor.mobile.android.views.fragments.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.activities.VideoPlayerActivity;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The media viewer opened from a destination's feature sections: articles page through the list, a video plays. */
@RunWith(RobolectricTestRunner.class)
public class BaseRelatedMediaFragmentTest {

    /**
     * The fragment in the main content frame; the test polls its type to know which screen
     * navigation has reached.
     */
    static Fragment shown(DashboardActivity app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /**
     * The viewer's next and previous buttons carry the neighbouring article's title inside a
     * longer label, so callers check containment rather than equality.
     */
    static String button(DashboardActivity app, int id) {
        return ((Button) app.findViewById(id)).getText().toString();
    }

    /** The article page at the position, once its web view has the article. */
    static String articlePage(DashboardActivity app, int position) throws Exception {
        // One-element array so the polling lambda can hand its result out, since locals captured
        // by a lambda must be effectively final.
        String[] page = new String[1];
        // Rescans the viewer's child fragments on every pass, because the pager creates its pages
        // asynchronously. A page is read only when its item position matches and its view exists.
        waitUntil(() -> {
            for (Fragment f : shown(app).getChildFragmentManager().getFragments()) {
                if (f instanceof RelatedMediaContentFragment && ((RelatedMediaContentFragment) f).getItemPos() == position
                        && f.getView() != null) {
                    WebView web = f.getView().findViewById(R.id.web_view_related_media_article_content);
                    // The shadow records the last loadDataWithBaseURL call. That stays null until
                    // the page has loaded its article, which keeps the wait going.
                    page[0] = shadowOf(web).getLastLoadDataWithBaseURL() != null ? shadowOf(web).getLastLoadDataWithBaseURL().data : null;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void articlesPageThroughTheListAndAVideoStartsThePlayer() throws Exception {
        // The video thumbnail cache cannot open its folder (the storage has a file in its place): videos still show.
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "http").createNewFile());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first click.
        DashboardActivity app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        app.findViewById(R.id.layout_directory_destination).performClick();
        // The carousel fills asynchronously, so the wait needs both the view and all three items
        // before the first one is tapped.
        waitUntil(() -> app.findViewById(R.id.vertical_carousel_list_view) != null
                && ((RecyclerView) app.findViewById(R.id.vertical_carousel_list_view)).getChildCount() == 3);
        ((RecyclerView) app.findViewById(R.id.vertical_carousel_list_view)).getChildAt(0).performClick();
        waitUntil(() -> showsText(app.findViewById(R.id.experience_details_viewpager), "Caribbean & Mexico"));
        ((ViewPager) app.findViewById(R.id.experience_details_viewpager)).setCurrentItem(1);
        waitUntil(() -> showsText(app.findViewById(R.id.experience_details_viewpager), "Cenotes: swimming in the jungle"));
        // "See all" replaces the content with FeaturesFragment; the wait also requires the video
        // section (frame_content2) to have its content, so both sections are ready.
        app.findViewById(R.id.explore_experience_content_see_all).performClick();
        waitUntil(() -> shown(app) instanceof FeaturesFragment
                && showsText(app.findViewById(R.id.frame_content2), "Snorkelling the Mesoamerican Reef"));

        // The article section lives in frame_content1. Child 1 is the second article, so the
        // viewer should open at position 1, with position 2 named on next and position 0 on
        // previous.
        LinearLayout articles = app.findViewById(R.id.frame_content1).findViewById(R.id.block_inflate_content);
        articles.getChildAt(1).performClick();
        waitUntil(() -> shown(app) instanceof RelatedMediaArticleFragment);
        assertTrue(articlePage(app, 1).contains("<h1>Cenotes: swimming in the jungle</h1>"));
        // The button labels are filled after the page loads, so next is waited for; previous is
        // asserted only once next has appeared.
        waitUntil(() -> button(app, R.id.button_related_media_next).contains("A week in Cancun with kids"));
        assertTrue(button(app, R.id.button_related_media_previous).contains("Ten beaches of the Mexican Caribbean"));

        // After next, the pager sits at item 2, so the previous button must now name the article
        // that was shown at position 1.
        app.findViewById(R.id.button_related_media_next).performClick();
        waitUntil(() -> ((ViewPager) app.findViewById(R.id.viewpager_related_media)).getCurrentItem() == 2);
        assertTrue(articlePage(app, 2).contains("<h1>A week in Cancun with kids</h1>"));
        assertTrue(button(app, R.id.button_related_media_previous).contains("Cenotes: swimming in the jungle"));

        // Back pops the viewer; the same features screen and its video section must be visible
        // again before a video is tapped.
        app.onBackPressed();
        waitUntil(() -> shown(app) instanceof FeaturesFragment
                && showsText(app.findViewById(R.id.frame_content2), "Snorkelling the Mesoamerican Reef"));
        LinearLayout videos = app.findViewById(R.id.frame_content2).findViewById(R.id.block_inflate_content);
        // the user taps the thumbnail as soon as the page shows, before its video has arrived
        app.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof RelatedMediaVideoContentFragment) {
                    app.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    v.findViewById(R.id.video_thumbnail).performClick();
                }
            }
        }, true);
        // The first video in the section opens RelatedMediaVideoFragment; the wait also needs its
        // title, so the video's data has arrived.
        videos.getChildAt(0).performClick();
        waitUntil(() -> shown(app) instanceof RelatedMediaVideoFragment
                && showsText(app.findViewById(R.id.video_title), "Snorkelling the Mesoamerican Reef"));
        // The first video has no previous item, and the button is hidden with INVISIBLE rather
        // than removed.
        assertEquals(View.INVISIBLE, app.findViewById(R.id.button_related_media_previous).getVisibility());
        app.findViewById(R.id.video_thumbnail).performClick();
        waitUntil(() -> true); // lets the click debouncer enable clicks again for the next test
        // Robolectric's shadow hands back the recorded start intent, which must target the player
        // with the video's URL and title as extras.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/media/videos/8.mp4", player.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_URL));
        assertEquals("Snorkelling the Mesoamerican Reef", player.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_TITLE));
    }
}
