/*
 * Covers a destination's pager panels and what their rows open. openTheAlps reaches The Alps as a
 * user does: destinations tile, Europe in the carousel, then position 2 of the children spinner.
 * panel waits for the pager page whose rows show a given text and returns those rows;
 * FeaturesFragmentTest uses it too. The related content page has three rows, and only the third
 * carries the icon; its first row opens an HTML article. The getting-around page has seven rows,
 * and the first opens a WebViewFragment on a content URL.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.fragments.WebViewFragment;
import com.cyvenor.mobile.android.views.fragments.media.RelatedMediaArticleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A destination's panels: related content rows (videos with their icon) and getting-around rows, each opening its item. */
@RunWith(RobolectricTestRunner.class)
public class RelatedContentFragmentTest {

    static Fragment shown(DashboardActivity app) {
        // The fragment in the main content frame.
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Opens The Alps (Europe's second child) as a user does, and returns its panels' pager. */
    static ViewPager openTheAlps(DashboardActivity app) throws Exception {
        app.findViewById(R.id.layout_directory_destination).performClick();
        waitUntil(() -> app.findViewById(R.id.vertical_carousel_list_view) != null
                && ((RecyclerView) app.findViewById(R.id.vertical_carousel_list_view)).getChildCount() == 3);
        ((RecyclerView) app.findViewById(R.id.vertical_carousel_list_view)).getChildAt(1).performClick();
        // Europe's spinner must hold its three rows before position 2, The Alps, can be selected.
        waitUntil(() -> ((Spinner) app.findViewById(R.id.spinner_destination)).getCount() == 3);
        ((Spinner) app.findViewById(R.id.spinner_destination)).setSelection(2);
        waitUntil(() -> showsText(app.findViewById(R.id.experience_details_viewpager), "The Alps"));
        return app.findViewById(R.id.experience_details_viewpager);
    }

    /** The rows of the panel page showing the text. */
    static RecyclerView panel(ViewPager pager, String text) throws Exception {
        // A one-element array lets the lambda hand the found rows back, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        waitUntil(() -> {
            // Every page the pager holds is checked on each poll, and the last match wins.
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rows = pager.getChildAt(i).findViewById(R.id.explore_experience_content_list);
                if (rows != null && showsText(rows, text)) {
                    found[0] = rows;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void panelRowsOpenTheirArticleOrLink() throws Exception {
        DashboardActivity app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewPager pager = openTheAlps(app);
        // Page 1 holds the related content rows.
        pager.setCurrentItem(1);
        RecyclerView related = panel(pager, "Skiing the Tyrol with the family");
        assertEquals(3, related.getAdapter().getItemCount());
        assertTrue(showsText(related.getChildAt(2), "Innsbruck from the Nordkette"));
        assertNotNull(((ImageView) related.getChildAt(2).findViewById(R.id.image_related_content_icon)).getDrawable());
        // Only the third row carries the icon drawable; the first has none.
        assertNull(((ImageView) related.getChildAt(0).findViewById(R.id.image_related_content_icon)).getDrawable());

        related.getChildAt(0).performClick();
        waitUntil(() -> shown(app) instanceof RelatedMediaArticleFragment
                && app.findViewById(R.id.web_view_related_media_article_content) != null
                && shadowOf((WebView) app.findViewById(R.id.web_view_related_media_article_content)).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf((WebView) app.findViewById(R.id.web_view_related_media_article_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h1>Skiing the Tyrol with the family</h1>"));
        // For this article the next button is kept invisible.
        assertEquals(View.INVISIBLE, app.findViewById(R.id.button_related_media_next).getVisibility());

        app.onBackPressed();
        waitUntil(() -> showsText(app.findViewById(R.id.experience_details_viewpager), "The Alps"));
        // The pager is looked up again after going back instead of reusing the old reference.
        pager = app.findViewById(R.id.experience_details_viewpager);
        pager.setCurrentItem(2);
        RecyclerView gettingAround = panel(pager, "Stubai Glacier");
        // The getting-around page has seven rows.
        assertEquals(7, gettingAround.getAdapter().getItemCount());
        gettingAround.getChildAt(0).performClick();
        // The WebViewFragment is searched for among all the manager's fragments rather than
        // through shown().
        waitUntil(() -> app.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WebViewFragment));
        WebViewFragment web = (WebViewFragment) app.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebViewFragment).findFirst().get();
        waitUntil(() -> web.getView() != null);
        // Only the URL's prefix is checked, so anything appended after the content path does not
        // affect the test.
        assertTrue(shadowOf((WebView) web.getView().findViewById(R.id.web_view)).getLastLoadedUrl()
                .startsWith("http://127.0.0.1:8089/pages/content/76"));
    }
}
