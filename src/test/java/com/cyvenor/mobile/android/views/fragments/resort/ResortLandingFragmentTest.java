/*
 * Robolectric tests for the resort landing screen. They cover its three tabs' content, the two
 * check-availability entry points, the photo gallery (whose image URLs are fetched over HTTP), the
 * map and weather screens opened from the third tab, and the Overview page keeping its resort
 * after being stopped. Resorts are opened the way a result row does, through the screen manager,
 * and each test waits until all three tabs exist. Pages opened in dialogs are read through the
 * latest dialog's web view and its shadow. One test loads a rating image directly through
 * ImageLoader and forces garbage collection while it downloads.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.fragments.features.AttractionFeaturesListFragment;
import com.cyvenor.mobile.android.views.fragments.gallery.PhotoGalleryDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.shown;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.startApp;
import static com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The resort landing screen: its tabs, check availability, the gallery, the map and the forecast. */
@RunWith(RobolectricTestRunner.class)
public class ResortLandingFragmentTest {

    /** Opens a resort as a result row does, and waits for its details. */
    static View openResort(DashboardActivity app, String resortId) throws Exception {
        // Returns the landing screen's view rather than the fragment, since the tests here only
        // look up views; three tabs mean the details have arrived.
        ResortLandingFragment landing = ResortLandingFragment.newInstance(resortId);
        app.getScreenManager().addFragment(landing);
        waitUntil(() -> landing.getView() != null && tabs(landing.getView()).getTabCount() == 3);
        return landing.getView();
    }

    static TabLayout tabs(View landing) {
        return landing.findViewById(R.id.tabs_resorts);
    }

    /**
     * Selects the tab, then runs one wait pass so its page is laid out before the test searches
     * it.
     */
    static void selectTab(View landing, int position) throws Exception {
        tabs(landing).getTabAt(position).select();
        waitUntil(() -> true);
    }

    static String loadedPage() {
        // Check availability and attraction taps open a dialog with a web view; the shadow's last
        // loaded URL shows which page it was sent to.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void landingShowsTheResortInThreeTabs() throws Exception {
        DashboardActivity app = startApp();
        View landing = openResort(app, "R1001");
        // The header pager has one page per photo, and the count label must agree with it: 5
        // pages, "5 photos".
        assertEquals("5 photos", ((TextView) landing.findViewById(R.id.text_gallery_count)).getText().toString());
        assertEquals(5, ((ViewPager) landing.findViewById(R.id.image_resort_header)).getAdapter().getCount());
        assertEquals("Details", tabs(landing).getTabAt(1).getText().toString());

        for (String text : new String[]{"Coral Sands Beach Resort", "Cancun, Quintana Roo", "#R1001", "1284 Reviews", "kids' club"}) {
            assertTrue(text, showsText(landing, text));
        }
        assertEquals(View.VISIBLE, landing.findViewById(R.id.resort_icon_all_inclusive).getVisibility());
        assertEquals(2, ((ViewGroup) landing.findViewById(R.id.container_resort_experiences)).getChildCount());

        // The Details tab shows amenities as bullet lines, the check-in day and time, the airport
        // code and a units table of four rows.
        selectTab(landing, 1);
        for (String text : new String[]{"• Spa", "• Golf course", "• Balcony", "Check-in day: Saturday", "10:00 AM", "(CUN)"}) {
            assertTrue(text, showsText(landing, text));
        }
        assertEquals(4, ((TableLayout) landing.findViewById(R.id.table_resort_units)).getChildCount());

        // The third tab lists five attractions and five events, with "see more events" visible.
        selectTab(landing, 2);
        ViewGroup attractions = landing.findViewById(R.id.resort_details_attractions_list);
        assertEquals(5, attractions.getChildCount());
        assertEquals(5, ((ViewGroup) landing.findViewById(R.id.resort_details_events_list)).getChildCount());
        assertTrue(showsText(landing, "Cancun Jazz Festival"));
        assertEquals(View.VISIBLE, landing.findViewById(R.id.see_more_events).getVisibility());

        // An attraction opens its content page in a dialog, which is dismissed so the following
        // tap reaches the landing screen.
        tap(attractions.getChildAt(0));
        assertTrue(loadedPage().startsWith("http://127.0.0.1:8089/pages/content/"));
        ShadowDialog.getLatestDialog().dismiss();

        // "See more" replaces the content with the attraction list, whose entries load
        // asynchronously.
        tap(landing.findViewById(R.id.see_more));
        assertTrue(shown(app) instanceof AttractionFeaturesListFragment);
        waitUntil(() -> showsText(shown(app).getView(), "Xcaret Park"));
    }

    /** The overview's rating picture (ImageLoader.loadResize) arrives though memory is collected during its download. */
    @Test
    public void ratingArrivesThoughMemoryIsCollectedDuringItsDownload() throws Exception {
        // A bare ImageView on a started activity is enough to run the loader outside any screen.
        ImageView rating = new ImageView(startApp());
        ImageLoader.loadResize(rating, "http://127.0.0.1:8089/images/ratings/5.0.png");
        // Collection runs while the download is still pending; the picture must arrive regardless.
        System.gc();
        waitUntil(() -> {
            // Each pass advances the main looper by 100 ms so delayed or posted delivery of the
            // bitmap can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rating.getDrawable() != null;
        });
    }

    @Test
    public void checkAvailabilityOpensTheResortsPage() throws Exception {
        View landing = openResort(startApp(), "R1002");

        // The toolbar action and the button in the page must open the same availability page for
        // the resort; the first dialog is dismissed so loadedPage reads the second one.
        tap(landing.findViewById(R.id.action_check));
        assertTrue(loadedPage().startsWith("http://127.0.0.1:8089/pages/availability?resort=R1002&"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(landing.findViewById(R.id.resort_check_availability_button));
        assertTrue(loadedPage().startsWith("http://127.0.0.1:8089/pages/availability?resort=R1002&"));
    }

    @Test
    public void galleryCountOpensEveryPicture() throws Exception {
        DashboardActivity app = startApp();
        View landing = openResort(app, "R1001");

        tap(landing.findViewById(R.id.text_gallery_count));
        // The gallery is a dialog fragment attached to the activity's fragment manager, so it is
        // found there by type rather than in the content frame.
        PhotoGalleryDialogFragment gallery = (PhotoGalleryDialogFragment) app.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof PhotoGalleryDialogFragment).findFirst().get();
        assertTrue(gallery.getDialog().isShowing());
        assertEquals(5, gallery.mViewPager.getAdapter().getCount());
        assertEquals(5, gallery.mThumbnailsContainer.getChildCount());

        // Tapping the fourth thumbnail (index 3) must move the pager to page 3.
        tap(gallery.mThumbnailsContainer.getChildAt(3));
        assertEquals(3, gallery.mViewPager.getCurrentItem());
        // The gallery's URLs come from its arguments under TAG + ".image_urls"; each is fetched
        // for real and must answer 200 with a PNG.
        for (String url : gallery.getArguments().getStringArrayList(PhotoGalleryDialogFragment.TAG + ".image_urls")) {
            HttpURLConnection photo = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, photo.getResponseCode());
            assertEquals("image/png", photo.getContentType());
        }
    }

    @Test
    public void mapShowsTheAddressAndMarksTheResort() throws Exception {
        DashboardActivity app = startApp();
        View landing = openResort(app, "R1001");
        selectTab(landing, 2);

        // The map button replaces the content with MapViewerFragment; its details show the street
        // address.
        tap(landing.findViewById(R.id.resort_view_map_button));
        assertTrue(shown(app) instanceof MapViewerFragment);
        View map = shown(app).getView();
        assertTrue(showsText(map.findViewById(R.id.map_location_details), "Blvd. Kukulcan km 9.5"));
        // The map view's text shows the resort name and its coordinates to five decimals once the
        // marker is placed, hence the wait.
        waitUntil(() -> showsText(map.findViewById(R.id.map_view), "Coral Sands Beach Resort\n21.13550, -86.74630"));
    }

    @Test
    public void forecastPicksTodayAndShowsATappedDay() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the framework's clock starts in 1970 here
        DashboardActivity app = startApp();
        View landing = openResort(app, "R1001");
        selectTab(landing, 2);

        tap(landing.findViewById(R.id.resort_current_weather_button));
        assertTrue(shown(app) instanceof ForecastFragment);
        View forecast = shown(app).getView();
        RecyclerView days = forecast.findViewById(R.id.recycleView);
        // More than one day must be laid out because the test later taps child 1.
        waitUntil(() -> days.getChildCount() > 1);
        // Seven days are listed; the first one selected is labelled "Today, " and shows its
        // summary.
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(showsText(forecast, "Cancun, Mexico"));
        assertTrue(showsText(forecast, "Week of "));
        assertTrue(showsText(forecast.findViewById(R.id.day), "Today, "));
        assertTrue(showsText(forecast, "Overall: Sunny all day."));

        // Tapping the second day relabels the header "Tomorrow, " and shows that day's wind,
        // sunrise, sunset, rain chance and humidity.
        tap(days.getChildAt(1));
        assertTrue(showsText(forecast.findViewById(R.id.day), "Tomorrow, "));
        for (String text : new String[]{"Overall: Partly cloudy.", "Wind: 11 mph", "Sunrise: 6:41 AM", "Sunset: 7:12 PM",
                "Chance of rain: 20%", "Humidity: 74%"}) {
            assertTrue(text, showsText(forecast, text));
        }
    }

    /** The pager stops the Overview tab once it settles two tabs away, and so does going to the background. */
    @Test
    public void overviewKeepsItsResortWhenStopped() throws Exception {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        View landing = openResort(controller.get(), "R1003");
        ViewPager tabsPager = landing.findViewById(R.id.viewpager_resorts);
        // Jumping two tabs without animation lets the pager tear down the Overview page; the wait
        // ends once its resort_name view has left the hierarchy.
        tabsPager.setCurrentItem(2, false);
        waitUntil(() -> landing.findViewById(R.id.resort_name) == null);
        // Returning to tab 0 rebuilds the Overview page, which must show the same resort name
        // again.
        tabsPager.setCurrentItem(0, false);
        waitUntil(() -> true);
        assertTrue(showsText(landing.findViewById(R.id.resort_name), "Punta Cana Palms"));

        // The activity goes through the background and back; the button in the rebuilt page must
        // still open availability for R1003.
        controller.pause().stop();
        controller.restart().resume();
        tap(landing.findViewById(R.id.resort_check_availability_button));
        assertTrue(loadedPage().startsWith("http://127.0.0.1:8089/pages/availability?resort=R1003&"));
    }
}
