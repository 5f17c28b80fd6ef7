/*
 * Each test signs in or signs up, may create an album through the album service, starts
 * ShareYourVacationActivity and then acts on whichever fragment fills frame_content. Backend
 * replies are collected by the Replies subscriber, which is registered before each test and
 * unregistered after it. lastAlbum reads the newest album among those replies to check what the
 * backend stored. The test drives the mosaic page by calling the methods of its JavaScript bridge
 * object itself. Dialogs and date pickers are reached through Robolectric shadows, and each tap
 * idles the main looper so the click's work finishes before the next step.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.model.RCIUserDetails;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAssets;
import com.cyvenor.mobile.android.models.RCIUser;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.utils.Json;
import com.cyvenor.mobile.android.utils.SharedPreferencesUtils;
import com.cyvenor.mobile.android.views.activities.VideoPlayerActivity;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivity;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivityTest.Replies;
import com.cyvenor.mobile.android.views.syv.SyvBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.List;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.syv.ShareYourVacationActivityTest.EMAIL;
import static com.cyvenor.mobile.android.views.syv.ShareYourVacationActivityTest.PASSWORD;
import static com.cyvenor.mobile.android.views.syv.ShareYourVacationActivityTest.signIn;
import static com.cyvenor.mobile.android.views.syv.ShareYourVacationActivityTest.signUpNewUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The albums screen's jobs through its buttons and dialogs, with the backend replacement answering.
 * The user has seen the instructions before.
 */
@RunWith(RobolectricTestRunner.class)
public class SYVViewAlbumsFragmentTest {

    /**
     * Set inside each test when the activity starts; shown, details and the shadow lookups all
     * read it, so it must be assigned before they are called.
     */
    private ShareYourVacationActivity activity;
    /**
     * Keeps replies in the order they arrive, which lastAlbum relies on when it scans from the
     * end.
     */
    private final Replies replies = new Replies();

    @Before
    public void freshStart() {
        SyvBackend.freshProcess();
        // The instructions preference is written before any screen starts, because every test
        // starts the activity itself, after this setup has run.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RCIUserManager.SYV_INSTRUCTIONS_SHOWN, false).apply();
        // Registered before any test step, so the first backend reply is already captured;
        // stopListening removes the subscriber so later tests' replies do not land here.
        RCIMobileApi.getInstance().registerSubscriber(replies);
    }

    @After
    public void stopListening() {
        RCIMobileApi.getInstance().unregisterSubscriber(replies);
    }

    private Fragment shown() {
        // Returns the fragment now filling frame_content, or null when none is attached there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private View albumsShowing(String text) throws Exception {
        // Waits until the albums fragment is the one shown and its view contains the text, then
        // returns that view so callers can tap inside it.
        waitUntil(() -> shown() instanceof SYVViewAlbumsFragment && showsText(shown().getView(), text));
        return shown().getView();
    }

    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper after the click runs the handlers and posted work it caused
        // before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The last album the backend sent back. */
    private SYVAlbum lastAlbum() {
        // Scans backwards, so the newest reply whose data is an SYVAlbum wins and replies carrying
        // other data are skipped; a null result means no album reply has arrived yet.
        for (int i = replies.all.size() - 1; i >= 0; i--) {
            if (replies.all.get(i).getData() instanceof SYVAlbum) return (SYVAlbum) replies.all.get(i).getData();
        }
        return null;
    }

    /** An album of the signed-in user that started on 1 May 2025. */
    private SYVAlbum albumOfTheUser(String title) throws Exception {
        SYVAlbum album = new SYVAlbum();
        album.setTitle(title);
        album.setLocation("Lisbon, Portugal");
        // GregorianCalendar months start at 0, so 4 is the fifth month; the end date is seven days
        // after the start.
        album.setStartDate(new GregorianCalendar(2025, 4, 1).getTime());
        album.setEndDate(new GregorianCalendar(2025, 4, 8).getTime());
        // Waits through SyvBackend.await for the create call and returns the album the backend
        // sent back, which carries its id.
        return (SYVAlbum) new SyvBackend().await(RCIMobileApi.getInstance().getAlbumService().createAlbum(album));
    }

    private SYVAlbumAssets assetsOf(String albumId) throws Exception {
        return new SyvBackend().assets(albumId);
    }

    /** Draws a second's worth of frames, which runs the view animations. */
    private void frames(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws when the width or
        // height is 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms move the looper clock 960 ms, close to one second, and the view is
        // drawn after each step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
        }
    }

    private void pickDate(int id, int year, int month, int day) {
        // Tapping the date field opens the picker; the date is set there, confirmed with the
        // positive button, and the looper is idled so the form receives the chosen date. The month
        // is zero-based, as DatePickerDialog.updateDate expects.
        tap(shown().getView(), id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumsShowTheMosaicWhoseBridgeOpensDetailsAndSetsTheCover() throws Exception {
        signIn(EMAIL, PASSWORD);
        activity = SyvBackend.start();
        View albums = albumsShowing("Cancun with the kids");
        assertTrue(showsText(albums, "March 2024"));
        WebView mosaic = albums.findViewById(R.id.album_mosaic);
        // The mosaic URL is loaded later, so the test waits for it; String.valueOf turns a URL
        // that has not loaded yet into "null", so startsWith never throws.
        waitUntil(() -> String.valueOf(shadowOf(mosaic).getLastLoadedUrl()).startsWith("http://127.0.0.1:8089/album/mosaic?"));
        assertTrue(shadowOf(mosaic).getLastLoadedUrl().contains("album=601"));

        // The object registered under the name RCIAndroid is the bridge the mosaic page calls, and
        // the test calls its methods the way the page would.
        SYVViewAlbumsFragment.WebAppInterface page = (SYVViewAlbumsFragment.WebAppInterface) shadowOf(mosaic).getJavascriptInterface("RCIAndroid");
        page.mosaicLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        // The mosaic must become visible only after the bridge reports it has loaded.
        assertEquals(View.VISIBLE, mosaic.getVisibility());

        // Asking for asset 702 as the cover opens a confirmation dialog; the test accepts it and
        // waits for an album reply whose cover is 702.
        page.setCoverImage(702, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> lastAlbum() != null && lastAlbum().getCoverImage() == 702);

        // showImageDetails takes the asset id as a string and must replace the albums screen with
        // the asset detail navigation fragment.
        page.showImageDetails("701");
        waitUntil(() -> shown() instanceof SYVAssetDetailNavigationFragment && showsText(shown().getView(), "First swim"));
    }

    @Test
    public void createAlbumRefusesAMissingTitleAndListsTheNewAlbum() throws Exception {
        signUpNewUser();
        activity = SyvBackend.start();
        tap(albumsShowing("You have no albums yet."), R.id.create_first_album_button);
        waitUntil(() -> shown() instanceof SYVCreateAlbumDialogFragment);

        // Submitting with an empty title must keep the dialog open and show the title error
        // somewhere in the activity's window, which is why the decor view is searched.
        tap(shown().getView(), R.id.create_album);
        waitUntil(() -> showsText(activity.getWindow().getDecorView(), "Please give the album a title."));

        type(shown().getView(), R.id.vaca_title, "Algarve in May");
        AutoCompleteTextView location = shown().getView().findViewById(R.id.vaca_location);
        // Robolectric's window manager leaves the window's app visibility off, and a drop-down
        // shows only in a visible window.
        ReflectionHelpers.callInstanceMethod(location.getViewRootImpl(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The location suggestions load after the dialog opens, so the test waits for all six of
        // them before it types.
        waitUntil(() -> location.getAdapter() != null && location.getAdapter().getCount() == 6);
        location.requestFocus();
        // Typing three letters opens the drop-down, and the first entry is picked; the stored
        // album must later carry that entry's full location and destination code, not the typed
        // text.
        location.setText("Alg");
        waitUntil(location::isPopupShowing);
        location.setListSelection(0);
        location.performCompletion();
        pickDate(R.id.vaca_start_date, 2025, 4, 1);
        pickDate(R.id.vaca_end_date, 2025, 4, 8);
        // Both dates are set before creating, so the list must show the new album under its month.
        tap(shown().getView(), R.id.create_album);

        albumsShowing("Algarve in May");
        assertTrue(showsText(shown().getView(), "May 2025"));
        assertEquals("Algarve Cliffs Suites, Portimao, Portugal", lastAlbum().getLocation());
        assertEquals("R1004", lastAlbum().getDestination());
    }

    @Test
    public void memberCreatesAnAlbumFromAFutureVacation() throws Exception {
        RCIUser member = new RCIUser("weeks@vacations.example", "weeks2024", RCIMemberType.WEEKS);
        member.setUserDetails(Json.fromJson("{\"confirmedFutureVacations\":{\"VacationDetails\":[{\"resortID\":\"R1001\","
                + "\"resortName\":\"Coral Sands Beach Resort\",\"vacationStartDate\":\"2031-07-12 16:00:00\","
                + "\"vacationEndDate\":\"2031-07-19 10:00:00\"}]},\"vacationHistory\":{\"VacationDetails\":[]}}", RCIUserDetails.class));
        // A weeks member with one confirmed future vacation is stored under the user preference
        // key before sign-up, so the create dialog can offer that vacation.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setObject(member, "com.cyvenor.mobile.android.utils.PREF_USER");
        signUpNewUser();
        activity = SyvBackend.start();
        albumsShowing("You have no albums yet.");

        // The add-album menu item opens the create dialog, which must list the stored vacation
        // under its heading.
        shadowOf(activity).clickMenuItem(R.id.menu_syv_add_album);
        waitUntil(() -> shown() instanceof SYVCreateAlbumDialogFragment && showsText(shown().getView(), "Coral Sands Beach Resort"));
        assertTrue(showsText(shown().getView(), "Your upcoming vacations"));
        // The toggle adds that vacation and brings up a confirmation; accepting it creates the
        // album from the vacation's resort.
        tap(shown().getView(), R.id.add_toggle_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        View albums = albumsShowing("Coral Sands Beach Resort");
        // The album made from the vacation must show the not-started view and keep the vacation's
        // resort id as its destination.
        assertEquals(View.VISIBLE, albums.findViewById(R.id.vacation_not_started_view).getVisibility());
        assertEquals("R1001", lastAlbum().getDestination());
    }

    @Test
    public void editSavesTheChangesAndDeleteRemovesTheAlbum() throws Exception {
        signUpNewUser();
        albumOfTheUser("Lisbon");
        activity = SyvBackend.start();

        tap(albumsShowing("Lisbon"), R.id.edit_btn);
        waitUntil(() -> shown() instanceof SYVEditAlbumDialogFragment);
        // The title, note and end date are all changed before a single save, and the album reply
        // must carry all three.
        type(shown().getView(), R.id.vaca_title, "Lisbon and Sintra");
        type(shown().getView(), R.id.vacation_note, "Pasteis every morning.");
        pickDate(R.id.vaca_end_date, 2025, 4, 10);
        tap(shown().getView(), R.id.save_btn);

        albumsShowing("Lisbon and Sintra");
        assertEquals("Pasteis every morning.", lastAlbum().getNote());
        // Compared as a Date, so the saved end must equal midnight of that day in the default time
        // zone, as GregorianCalendar builds it.
        assertEquals(new GregorianCalendar(2025, 4, 10).getTime(), lastAlbum().getEndDate());

        tap(shown().getView(), R.id.edit_btn);
        waitUntil(() -> shown() instanceof SYVEditAlbumDialogFragment);
        // Deleting from the edit dialog must bring back the empty-list message.
        tap(shown().getView(), R.id.delete_album_btn);
        albumsShowing("You have no albums yet.");
    }

    @Test
    public void addedNoteIsStoredInTheAlbumAndTheMosaicReloads() throws Exception {
        signUpNewUser();
        SYVAlbum album = albumOfTheUser("Lisbon");
        activity = SyvBackend.start();

        tap(albumsShowing("Lisbon"), R.id.add_note);
        waitUntil(() -> shown() instanceof SYVAddNoteFragment);
        type(shown().getView(), R.id.set_note_dsc_view, "Tram 28 to the castle.");
        // The id add_note names both the button on the albums screen and the submit button on the
        // note screen; shown() decides which view is searched.
        tap(shown().getView(), R.id.add_note);

        View albums = albumsShowing("Lisbon");
        WebView mosaic = albums.findViewById(R.id.album_mosaic);
        // Returning to the albums screen must reload the mosaic for this album.
        waitUntil(() -> String.valueOf(shadowOf(mosaic).getLastLoadedUrl()).contains("album=" + album.getId()));
        // The note is stored as the album's first asset, with type NOTE and the typed text as its
        // description.
        SYVAlbumAsset note = assetsOf(album.getId()).getAssets().get(0);
        assertEquals(RCIAssetType.NOTE, note.getType());
        assertEquals("Tram 28 to the castle.", note.getDescription());
    }

    /** Adds assets of these types to the album, as a social network's upload does. */
    private void upload(SYVAlbum album, RCIAssetType... types) throws Exception {
        for (RCIAssetType type : types) {
            SYVAlbumAsset asset = new SYVAlbumAsset();
            asset.setAlbum(album.getId());
            asset.setSource(RCIAssetSource.INSTAGRAM);
            asset.setType(type);
            // The uid joins the type's value with nanoTime, so repeated types in one call still
            // get distinct uids; every asset shares one image path.
            asset.setUid(type.getValue() + System.nanoTime());
            asset.setAssetPath("http://127.0.0.1:8089/images/syv/701.png");
            // uploadAsset must report true for every asset, otherwise the test fails here.
            assertTrue(RCIMobileApi.getInstance().getAssetService().uploadAsset(asset));
        }
    }

    /** Starts the albums screen and opens the details of the album's asset with this id. */
    private View details(String assetId) throws Exception {
        activity = SyvBackend.start();
        // The detail screen is opened through the mosaic bridge, just as a tap on the page would
        // open it.
        WebView mosaic = albumsShowing("Lisbon").findViewById(R.id.album_mosaic);
        ((SYVViewAlbumsFragment.WebAppInterface) shadowOf(mosaic).getJavascriptInterface("RCIAndroid")).showImageDetails(assetId);
        // Waits until the detail fragment's content view is visible, not merely attached, so
        // callers can use its controls at once.
        waitUntil(() -> shown() instanceof SYVAssetDetailNavigationFragment
                && shown().getView().findViewById(R.id.main_content_view).getVisibility() == View.VISIBLE);
        return shown().getView();
    }

    @Test
    public void assetDetailsPageSaveEditsSetTheCoverDeleteAndPlayVideos() throws Exception {
        signUpNewUser();
        SYVAlbum album = albumOfTheUser("Lisbon");
        // The image is uploaded before the video, and the test expects it at index 0 of the
        // album's assets.
        upload(album, RCIAssetType.IMAGE, RCIAssetType.VIDEO);
        String imageId = assetsOf(album.getId()).getAssets().get(0).getId();
        View details = details(imageId);
        ViewPager pager = details.findViewById(R.id.album_images_vp);
        // Idles so the pager builds its pages before the title field on page 0 is read.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) pager.getChildAt(0).findViewById(R.id.asset_title)).setText("Belem tower");
        // The cover is set from the image now shown; getCoverImage is numeric, so it is compared
        // as text against the string id.
        tap(details, R.id.album_cover_btn);
        waitUntil(() -> lastAlbum() != null && String.valueOf(lastAlbum().getCoverImage()).equals(imageId));

        tap(details, R.id.next_btn);
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem on an existing position returns that page's fragment, which gives access
        // to the video page's thumbnail.
        View video = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        tap(video, R.id.asset_thumbnail);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player must be started with the asset's path as its video URL.
        assertEquals("http://127.0.0.1:8089/images/syv/701.png", player.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_URL));

        tap(details, R.id.delete_btn);
        // Deleting the video, which is the current page, must leave one page in the pager and one
        // stored asset.
        waitUntil(() -> pager.getAdapter().getCount() == 1 && assetsOf(album.getId()).getAssets().size() == 1);

        // The title typed earlier must reach the backend once the details close, so the test waits
        // for it on the asset that remains.
        tap(details, R.id.close_btn);
        albumsShowing("Lisbon");
        waitUntil(() -> "Belem tower".equals(assetsOf(album.getId()).getAssets().get(0).getTitle()));
    }

    @Test
    @Config(qualifiers = "land")
    public void deleteInLandscapeRemovesTheAssetShownEachTime() throws Exception {
        signUpNewUser();
        SYVAlbum album = albumOfTheUser("Lisbon");
        upload(album, RCIAssetType.IMAGE, RCIAssetType.IMAGE, RCIAssetType.IMAGE);
        List<SYVAlbumAsset> assets = assetsOf(album.getId()).getAssets();
        View details = details(assets.get(0).getId());
        ViewPager pager = details.findViewById(R.id.album_images_vp);

        // The first picture goes, the second takes its place and goes next.
        tap(details, R.id.delete_btn);
        // Runs with landscape resources from the Config qualifier; each delete must remove
        // whichever picture the pager shows at that moment.
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        tap(details, R.id.delete_btn);
        waitUntil(() -> pager.getAdapter().getCount() == 1);
        assertEquals(1, assetsOf(album.getId()).getAssets().size());
        // Of the three images, the first two are deleted, so only the third, by its original index
        // 2, remains.
        assertEquals(assets.get(2).getId(), assetsOf(album.getId()).getAssets().get(0).getId());
    }

    @Test
    public void shareOpensTheDrawerAndSendsTheAlbumByEmail() throws Exception {
        signIn(EMAIL, PASSWORD);
        activity = SyvBackend.start();
        View albums = albumsShowing("Cancun with the kids");

        tap(albums, R.id.share_btn);
        // Draws frames so the drawer's opening animation finishes before the drawer state is
        // checked.
        frames(albums.getRootView());
        DrawerLayout drawer = albums.findViewById(R.id.mini_drawer_layout);
        View share = albums.findViewById(R.id.share_fragment_container);
        // The counter shows typed characters against the limit: 0 before typing, and the six
        // characters of the message give 6.
        waitUntil(() -> drawer.isDrawerOpen(share) && showsText(share, "0 / 115"));
        assertTrue(showsText(share, "Cancun with the kids") && showsText(share, "March 2024"));
        type(share, R.id.share_message_edit, "Sunny!");
        assertTrue(showsText(share, "6 / 115"));

        tap(share, R.id.share_email_btn);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The email button starts a chooser, and the mail intent is wrapped inside it as
        // EXTRA_INTENT; its text is the message, a blank line, and the album's view link.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Sunny!\n\nhttp://127.0.0.1:8089/album/view?album=601", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
