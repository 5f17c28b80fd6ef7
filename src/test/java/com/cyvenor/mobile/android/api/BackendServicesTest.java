/*
 * Each test makes a call through RCIMobileApi's services, which return an integer tag. await()
 * then runs the main looper until the Replies subscriber has recorded the response event carrying
 * that tag. Replies is registered before each test and unregistered after it, so only the running
 * test's subscriber collects responses. The cookie test instead writes through the default
 * CookieHandler and watches the shared preferences in which cookies are kept.
 */
package com.cyvenor.mobile.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.exception.RCIApiError;
import com.cyvenor.mobile.android.api.model.RCIApiResponse;
import com.cyvenor.mobile.android.api.model.RCIAttraction;
import com.cyvenor.mobile.android.api.model.RCIContentList;
import com.cyvenor.mobile.android.api.model.RCIPage;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.api.model.RCIResortSearchResult;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.utils.URLUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The backend replacement's call families, reached through the app's own services and requests. */
@RunWith(RobolectricTestRunner.class)
public class BackendServicesTest {

    public static class Replies {
        final Map<Integer, RCIApiResponse<?>> byTag = new ConcurrentHashMap<>();

        @Subscribe
        public void onEvent(RCIApiResponse<?> response) {
            // A later response with the same tag replaces the earlier one.
            byTag.put(response.getTag(), response);
        }
    }

    private final Replies replies = new Replies();
    private RCIMobileApi api;

    @Before
    public void setUp() {
        api = RCIMobileApi.getInstance();
        api.registerSubscriber(replies);
    }

    @After
    public void tearDown() {
        api.unregisterSubscriber(replies);
    }

    /**
     * Waits up to ten seconds through waitUntil, which throws AssertionError if no response with
     * this tag arrives.
     */
    private RCIApiResponse<?> await(final int tag) throws Exception {
        waitUntil(() -> replies.byTag.containsKey(tag));
        return replies.byTag.get(tag);
    }

    @Test
    public void resortSearchFiltersByPatternAndRegionSubtree() throws Exception {
        // Exactly one resort matching VILLAS is expected in region 1 and the regions under it,
        // since recurse is on.
        RCIResortSearchQuery query = RCIResortSearchQuery.buildQuery().withPattern("VILLAS")
                .withRegion(Collections.singleton(1)).withPage(1).withLimit(50).withRecurse(true).build();
        RCIResortSearchResult result = (RCIResortSearchResult) await(api.getResortService().searchResorts(query)).getData();

        assertEquals(1, (int) result.getTotal());
        assertEquals("Playa Azul Villas", result.getResorts().get(0).getName());
        // An unknown resort id comes back as an RCIApiError on the response rather than as data.
        RCIApiResponse<?> unknown = await(api.getResortService().getResortDetails("R0000"));
        assertTrue(unknown.getError() instanceof RCIApiError);
    }

    @Test
    public void contentListPagesThroughTheItems() throws Exception {
        // The asserts read this as the second page of 20. With, for example, 27 items in all, it
        // holds the last 7, so the test needs between 21 and 40 attractions for region 11.
        RCIPage second = new RCIPage(20, 2);
        RCIContentList<?> page = (RCIContentList<?>) await(api.getRegionDestinationService()
                .getListContent(11, RCIContentType.ATTRACTIONS, second)).getData();

        assertTrue(page.getTotal() > 20);
        assertEquals(page.getTotal() - 20, page.getItems().size());
        assertTrue(page.getItems().get(0) instanceof RCIAttraction);
    }

    @Test
    public void wrongMemberPasswordGivesTheServersMessage() throws Exception {
        RCIApiResponse<?> reply = await(api.getMemberAuthService()
                .authenticate("weeks@vacations.example", "wrong", RCIMemberType.WEEKS));

        assertTrue(reply.getError() instanceof RCIApiError);
        // The message is the server's own text, passed through unchanged.
        assertEquals("The email or password you entered is incorrect.", reply.getError().getMessage());
    }

    @Test
    public void signedUpUserKeepsAlbumsInTheSession() throws Exception {
        // nanoTime makes the address new on each run, so sign-up never meets an existing account
        // and the new user starts with no albums.
        String email = "albums" + System.nanoTime() + "@vacations.example";
        assertNull(await(api.getUserService().createUser(email, "secret12")).getError());
        SYVAlbum album = new SYVAlbum();
        album.setTitle("Lake week");
        album.setStartDate(new Date());
        // The end date is one day (86,400,000 ms) after the start.
        album.setEndDate(new Date(System.currentTimeMillis() + 86400000L));
        assertNull(await(api.getAlbumService().createAlbum(album)).getError());

        // Read back in the session the sign-up opened, so only this user's single album is listed.
        List<?> albums = (List<?>) await(api.getAlbumService().getAlbums()).getData();
        assertEquals(1, albums.size());
        assertEquals("Lake week", ((SYVAlbum) albums.get(0)).getTitle());
    }

    /** A cookie the backend deletes (Max-Age=0, as a sign-out does) leaves the kept cookies, which the next start restores. */
    @Test
    public void aCookieTheBackendDeletesIsNotKept() throws Exception {
        // The cookies are set for the base URL that the app's requests use.
        URI backend = new URI(URLUtils.baseRCIUrl(RuntimeEnvironment.getApplication()));
        SharedPreferences kept = RuntimeEnvironment.getApplication().getSharedPreferences("RCIMobileCookieSharedPrefs.prefs", Context.MODE_PRIVATE);
        CookieHandler.getDefault().put(backend, Collections.singletonMap("Set-Cookie", Collections.singletonList("JSESSIONID=s1; Path=/")));
        // The preference may be written after put returns, so the test waits for it instead of
        // reading at once.
        waitUntil(() -> "s1".equals(kept.getString("JSESSIONID", null)));

        CookieHandler.getDefault().put(backend, Collections.singletonMap("Set-Cookie", Collections.singletonList("JSESSIONID=; Max-Age=0; Path=/")));
        // Fails after ten seconds if the expired cookie's entry is still kept.
        waitUntil(() -> !kept.contains("JSESSIONID"));
    }
}
