package com.cyvenor.mobile.android.views.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.VideoView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.syv.services.VideoPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The video player plays the URL it is handed, bound to the service that reports the viewing. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsTheUrlItIsHandedWhileBoundToTheService() {
        // Robolectric runs no service for bindService: it hands over the binder a started service returns.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), VideoPlayerService.class),
                Robolectric.setupService(VideoPlayerService.class).onBind(bind));
        String url = "http://127.0.0.1:8089/videos/beach.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.EXTRA_VIDEO_URL, url)
                .putExtra(VideoPlayerActivity.EXTRA_VIDEO_TITLE, "Beach days");

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}
