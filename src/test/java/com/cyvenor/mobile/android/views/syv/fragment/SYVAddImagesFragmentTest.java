/*
 * Checks the add-pictures screen, with SyvBackend answering and Robolectric running the app. The
 * test signs up with an album, puts two pictures on the device and uploads one of them to the
 * album through AssetUploadService. It then opens the add-pictures screen from the albums list and
 * grants the storage request. The grid must show a heading and both pictures, with the uploaded
 * one ticked and disabled. Selecting all and adding runs the upload service once more, and the
 * album must end with two assets, the new picture second.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.views.syv.DeviceMedia;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivity;
import com.cyvenor.mobile.android.views.syv.SyvBackend;
import com.cyvenor.mobile.android.views.syv.services.AssetUploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.syv.SyvBackend.current;
import static com.cyvenor.mobile.android.views.syv.SyvBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SYVAddImagesFragmentTest {

    private final SyvBackend backend = new SyvBackend();

    @Before
    public void freshProcess() {
        // Runs before every test, so each test starts from SyvBackend's reset state and sees no
        // albums or uploads left by another test.
        SyvBackend.freshProcess();
    }

    /**
     * Queues the picture for the album and then runs the upload at once, so the album already
     * holds this picture when the add-pictures screen opens.
     */
    private void upload(File picture, SYVAlbum album) throws Exception {
        AssetUploadService.uploadMediaAsset(new MediaAsset(picture), album.getId());
        // Robolectric records started services without running them, so the service is built from
        // the intent that was started and driven through create and startCommand by hand.
        Robolectric.buildIntentService(AssetUploadService.class, SyvBackend.startedService(AssetUploadService.class)).create().startCommand(0, 1);
    }

    @Test
    public void addsTheDevicesPicturesNotYetInTheAlbum() throws Exception {
        SYVAlbum album = backend.signUpWithAlbum(-1, 3);
        DeviceMedia.install();
        File added = DeviceMedia.take("IMG_added.jpg");
        File fresh = DeviceMedia.take("IMG_fresh.jpg");
        upload(added, album);
        final ShareYourVacationActivity activity = SyvBackend.openAlbums();

        tap(activity, R.id.add_social_asset);
        waitUntil(() -> current(activity) instanceof SYVAddImagesFragment && current(activity).isResumed());
        // The user lets the screen read the device's pictures.
        SyvBackend.grantLastRequest(activity);
        final RecyclerView grid = activity.findViewById(R.id.recycler_view_assets);
        // Three children means the heading at position 0 plus one cell for each of the two device
        // pictures; the bottom bar must also be visible before the checks run.
        waitUntil(() -> grid.getChildCount() == 3 && activity.findViewById(R.id.bottom_buttons_bar).isShown());

        assertEquals("Camera Roll", ((TextView) grid.getChildAt(0)).getText().toString());
        CheckBox first = grid.getChildAt(1).findViewById(R.id.checkbox_asset_thumbnail);
        CheckBox second = grid.getChildAt(2).findViewById(R.id.checkbox_asset_thumbnail);
        // The picture already in the album is ticked and locked.
        assertTrue(first.isChecked() && !first.isEnabled());
        assertFalse(second.isChecked());

        // After select all, the same button must offer the reverse action.
        tap(activity, R.id.select_deselect);
        assertEquals("Deselect all", ((TextView) activity.findViewById(R.id.select_deselect)).getText().toString());
        tap(activity, R.id.add_all_btn);
        // Adding starts the upload service again, and it has to be run by hand like the first
        // time.
        Robolectric.buildIntentService(AssetUploadService.class, SyvBackend.startedService(AssetUploadService.class)).create().startCommand(0, 1);
        waitUntil(() -> backend.assets(album.getId()).getAssets().size() == 2);
        // The earlier upload sits at index 0, so the new picture is expected at index 1, with the
        // file's absolute path as its uid.
        assertEquals(fresh.getAbsolutePath(), backend.assets(album.getId()).getAssets().get(1).getUid());
    }
}
