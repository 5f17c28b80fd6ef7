/*
 * Opens Caribbean & Mexico from the destinations carousel and goes to its third panel. Tapping
 * that panel's See all must show a FeaturesFragment with two sections: five Attractions rows, and
 * Things to Do, with the toolbar titled in upper case. See more then lists features 20 at a time,
 * and scrolling to the last loaded row fetches the rest. panel() from RelatedContentFragmentTest
 * finds the getting-around rows.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "See all" on a getting-around panel: the two feature sections, then "see more" and a list loaded 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesFragmentTest {

    static Fragment shown(DashboardActivity app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    static RecyclerView features(DashboardActivity app) {
        // The paged feature list, under its layout id as named.
        return app.findViewById(R.id.recycleView);
    }

    @Test
    public void seeAllShowsBothSectionsAndSeeMoreListsEveryItemPageByPage() throws Exception {
        DashboardActivity app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        app.findViewById(R.id.layout_directory_destination).performClick();
        waitUntil(() -> app.findViewById(R.id.vertical_carousel_list_view) != null
                && ((RecyclerView) app.findViewById(R.id.vertical_carousel_list_view)).getChildCount() == 3);
        ((RecyclerView) app.findViewById(R.id.vertical_carousel_list_view)).getChildAt(0).performClick();
        waitUntil(() -> showsText(app.findViewById(R.id.experience_details_viewpager), "Caribbean & Mexico"));
        ViewPager pager = app.findViewById(R.id.experience_details_viewpager);
        // Page 2 of the pager is the getting-around panel, recognized by a row showing "Xcaret
        // Park".
        pager.setCurrentItem(2);
        RecyclerView gettingAround = RelatedContentFragmentTest.panel(pager, "Xcaret Park");
        ((View) gettingAround.getParent()).findViewById(R.id.explore_experience_content_see_all).performClick();

        waitUntil(() -> shown(app) instanceof FeaturesFragment
                && showsText(app.findViewById(R.id.frame_content2), "Cancun Jazz Festival"));
        // The title joins the destination name and the panel's name in upper case.
        assertEquals("CARIBBEAN & MEXICO: GETTING AROUND", ((TextView) app.findViewById(R.id.toolbar_title)).getText().toString());
        View attractions = app.findViewById(R.id.frame_content1);
        assertTrue(showsText(attractions, "Attractions"));
        // Exactly five attraction rows are inflated into the section block.
        assertEquals(5, ((LinearLayout) attractions.findViewById(R.id.block_inflate_content)).getChildCount());
        assertTrue(showsText(app.findViewById(R.id.frame_content2), "Things to Do"));

        attractions.findViewById(R.id.see_more).performClick();
        waitUntil(() -> shown(app) instanceof FeaturesListFragment
                && features(app).getAdapter() != null && features(app).getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, app.findViewById(R.id.attractionsLogo).getVisibility());
        // Scrolling to position 19, the last row of the first page, fetches the next page. 36 = 20
        // + 16, so the second page holds 16 items.
        features(app).scrollToPosition(19);
        waitUntil(() -> features(app).getAdapter().getItemCount() == 36);
    }
}
