/*
 * Covers two paths through AssetUploadService, with SyvBackend answering. In the first, the
 * add-photo button asks for permissions and starts the camera capture; the test writes bytes to
 * the requested file and returns OK. The upload service must then store an asset whose uid is the
 * file path and whose URL serves the same bytes. In the second, every connection is sent to a
 * closed port so the upload fails, and the picture must be queued in PersistedSyvAlbum with a
 * retry alarm set. After the clock advances and the service runs again, the queue must be empty
 * and the backend must hold the asset.
 */
package com.cyvenor.mobile.android.views.syv.services;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.utils.PersistedSyvAlbum;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivity;
import com.cyvenor.mobile.android.views.syv.SyvBackend;
import com.cyvenor.mobile.android.views.syv.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssetUploadServiceTest {

    private final SyvBackend backend = new SyvBackend();

    @Before
    public void freshProcess() {
        SyvBackend.freshProcess();
    }

    @Test
    public void capturedPictureArrivesWithItsBytes() throws Exception {
        SYVAlbum album = backend.signUpWithAlbum(-1, 3);
        ShareYourVacationActivity activity = SyvBackend.openAlbums();
        waitUntil(() -> activity.findViewById(R.id.add_photo).isShown());

        // Three permission requests are granted in turn: the one the tap raises, the storage one
        // over the camera, and one more raised once the result is handled.
        SyvBackend.tap(activity, R.id.add_photo);
        SyvBackend.grantLastRequest(activity);
        // The camera opens with the storage question over it.
        SyvBackend.grantLastRequest(activity);
        // The camera writes its picture where the capture intent asked and answers OK.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The output path is read back from the capture intent, so the test writes exactly where
        // the app will look.
        File picture = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        // The bytes are written before the OK result is delivered, so the file already exists when
        // the activity handles the result.
        Files.write(picture.toPath(), bytes);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        SyvBackend.grantLastRequest(activity);

        Robolectric.buildIntentService(AssetUploadService.class, SyvBackend.startedService(AssetUploadService.class)).create().startCommand(0, 1);
        waitUntil(() -> backend.assets(album.getId()).getAssets().size() == 1);

        SYVAlbumAsset asset = backend.assets(album.getId()).getAssets().get(0);
        assertEquals(picture.getAbsolutePath(), asset.getUid());
        // The asset path is a URL the backend serves, and the bytes it returns must match exactly
        // what was written for the camera.
        try (InputStream in = new URL(asset.getAssetPath()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** The network routes every connection through a port where nothing answers, as when the server is unreachable. */
    private static ProxySelector unreachable() throws IOException {
        final int closedPort;
        // Binding port 0 lets the system pick a free port; closing the socket right away leaves no
        // listener there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // The same HTTP proxy is returned for every URI, so any client that consults the
                // default selector is sent to the dead port.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }

    @Test
    public void failedUploadIsQueuedAndSentWhenTheRetryAlarmFires() throws Exception {
        SYVAlbum album = backend.signUpWithAlbum(-1, 3);
        // A real file is needed for MediaAsset, so three bytes are written at an image path from
        // Util.
        File picture = new File(Util.getOutputMediaFileUri(Util.MEDIA_TYPE_IMAGE).getPath());
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        PersistedSyvAlbum queue = new PersistedSyvAlbum(DatabaseHelper.getInstance());
        // With auto-schedule on, the shadow alarm manager fires an alarm once the looper clock
        // passes its time, which the retry step below depends on.
        ShadowAlarmManager.setAutoSchedule(true);

        // The default selector is saved and restored in finally, so a failing wait cannot leave
        // later steps or later tests routed to the dead port.
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(unreachable());
        try {
            AssetUploadService.uploadMediaAsset(new MediaAsset(picture), album.getId());
            Robolectric.buildIntentService(AssetUploadService.class, SyvBackend.startedService(AssetUploadService.class)).create().startCommand(0, 1);
            // A scheduled alarm shows that the failed upload was set up for a retry.
            waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        } finally {
            ProxySelector.setDefault(network);
        }
        // The queued entry keeps the local file's absolute path as its asset path.
        assertEquals(picture.getAbsolutePath(), queue.getPersistedAlbumAssets().get(0).getAssetPath());

        // Advancing 45 minutes must pass the retry alarm's time so it fires; the upload service it
        // starts is then run by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
        Robolectric.buildIntentService(AssetUploadService.class, SyvBackend.startedService(AssetUploadService.class)).create().startCommand(0, 1);
        waitUntil(() -> queue.getPersistedAlbumAssets().isEmpty());
        // Once the queue is empty, the backend's first asset must carry the file path as its uid.
        assertEquals(picture.getAbsolutePath(), backend.assets(album.getId()).getAssets().get(0).getUid());
    }
}
