package com.cyvenor.mobile.android.views.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.syv.services.VideoPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video player plays the URL it is handed, bound to the service that reports the viewing. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private final String url = "http://127.0.0.1:8089/videos/beach.mp4";
    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
            .putExtra(VideoPlayerActivity.EXTRA_VIDEO_URL, url)
            .putExtra(VideoPlayerActivity.EXTRA_VIDEO_TITLE, "Beach days");
    private ServiceController<VideoPlayerService> service;

    @Before
    public void bindTheService() {
        // Robolectric runs no service for bindService: it hands over the binder a started service returns.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerService.class);
        service = Robolectric.buildService(VideoPlayerService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), VideoPlayerService.class),
                service.get().onBind(bind));
    }

    @Test
    public void playsTheUrlItIsHandedWhileBoundToTheService() throws Exception {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        // A clip of under a second is prepared: the service tracks it without its thread failing.
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        shadowOf(video).setDuration(800);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        Thread.sleep(1500);
        service.destroy();
        assertEquals(Collections.emptyList(), failures);
    }

    @Test
    public void aVideoPreparedBeforeTheServiceConnectsPlays() {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).create().start().get();
        VideoView video = player.findViewById(R.id.video_view);
        // a two-minute video, already at its end, so the service's tracking ends after one pass
        shadowOf(video).setDuration(120000);
        video.seekTo(120000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
    }
}
