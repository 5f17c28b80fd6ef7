/*
 * Reads the video link and title from the launching intent and places a fragment for them,
 * finishing at once when the intent has no extras.
 */
package com.cyvenor.mobile.android.views.activities;

import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.cyvenor.mobile.android.views.fragments.VideoPlayerFragment;

/**
 * Hosts the video player fragment for the video link and title passed as extras.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Keys are prefixed with the class's simple name, giving "VideoPlayerActivity.extra_video_url"
     * and "VideoPlayerActivity.extra_video_title".
     */
    public static final String EXTRA_VIDEO_URL = VideoPlayerActivity.class.getSimpleName() + ".extra_video_url";
    public static final String EXTRA_VIDEO_TITLE = VideoPlayerActivity.class.getSimpleName() + ".extra_video_title";

    private static final String TAG = VideoPlayerActivity.class.getSimpleName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUnbinder(ButterKnife.bind(this));
        // Only a missing extras bundle stops here. With extras but no URL key, getStringExtra
        // returns null and that null reaches the fragment. The return keeps any fragment from
        // being placed after finish.
        if (getIntent().getExtras() == null) {
            Log.e(TAG, "Video activity did not get passed a valid link");
            finish();
            return;
        }
        final String videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        final String videoTitle = getIntent().getStringExtra(EXTRA_VIDEO_TITLE);

        getScreenManager().placeFragment(VideoPlayerFragment.newInstance(videoUrl, videoTitle));
    }
}
