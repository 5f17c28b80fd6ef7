/*
 * Bound service that reports to the analytics wrapper how far a video has played. A client binds
 * with a VideoTitle extra and gets this instance through VideoPlayerServiceBinder. It then hands
 * over its VideoView with setVideoView and calls handleVideo to start a PlaybackTracker thread.
 * The tracker samples the view's position once a second, reporting a start event and one event per
 * quarter reached, each at most once. isVideoPlaying is the shared stop flag: the tracker clears
 * it at 100 percent and onDestroy clears it when the service goes away.
 */
package com.cyvenor.mobile.android.views.syv.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.VideoView;

import butterknife.Optional;

import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;

import java.util.concurrent.TimeUnit;

public class VideoPlayerService extends Service {

    private VideoView mVideoView;
    private int videoDuration;
    private Thread mThread;
    private volatile boolean isVideoPlaying;
    /**
     * Static, so every tracker reports the title from the latest bind.
     */
    private static String videoTitle;
    private static final String TAG = "Video_status";

    IBinder mBinder = new VideoPlayerServiceBinder(); //given to clients


    public class VideoPlayerServiceBinder extends Binder {
        public VideoPlayerService getService() {
            return VideoPlayerService.this; // Return this
        }
    }

    public void setVideoView(VideoView videoView) {
        this.mVideoView = videoView;
        // The duration is read once, at this call, and truncated to whole seconds. If the view
        // does not yet know its duration, this becomes 0 and the tracker reports 0 percent
        // throughout.
        videoDuration = videoView.getDuration() / 1000;
    }

    @Override
    @Optional
    public IBinder onBind(Intent intent) {
        videoTitle = intent.getStringExtra("VideoTitle");
        return mBinder;
    }

    /**
     * Must follow setVideoView, since the tracker reads mVideoView and videoDuration. Each call
     * starts another thread, and mThread keeps only the latest one.
     */
    public void handleVideo() {
        // Set here, not on the new thread, so an onDestroy before that thread runs still stops it.
        isVideoPlaying = true;
        mThread = new Thread(new PlaybackTracker());
        mThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared before the interrupt, so when the tracker wakes from its interrupted
        // sleep, its loop check sees false and it ends.
        isVideoPlaying = false;
        if(mThread != null) {
            mThread.interrupt();
        }
    }

    private class PlaybackTracker implements Runnable {
        private int currentPosition;
        int percent = 0;
        private boolean[] reported;

        @Override
        public void run() {
            // One flag per quarter milestone: index 0 is 25 percent, and so on up to index 3 for
            // 100 percent.
            reported = new boolean[]{false, false, false, false};


            AdobeAnalyticsWrapper.getInstance().trackVideoPlay(VideoPlayerService.videoTitle, "event35");

            while(isVideoPlaying) {

                currentPosition = mVideoView.getCurrentPosition() / 1000;
                // Integer percent, e.g. 45 s of 120 s gives 4500 / 120 = 37. A clip under a second,
                // or one whose duration is unknown, counts as 0 percent.
                percent = videoDuration > 0 ? (currentPosition * 100) / videoDuration : 0;

                trackVideo(percent);
                try {
                    TimeUnit.MILLISECONDS.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        private void trackVideo(int percent) {
            int milestoneCount = 0;

            // Example: a jump from 10 to 80 percent gives milestoneCount 3, so indices 0 to 2 are
            // all reported in one pass.
            if (percent >= 25 && percent < 50) milestoneCount = 1;
            if (percent >= 50 && percent < 75) milestoneCount = 2;
            if (percent >= 75 && percent < 100) milestoneCount = 3;
            if (percent >= 100) {
                milestoneCount = 4;
                // Reaching 100 percent ends the polling loop after this sample.
                isVideoPlaying = false;
            }

            for(int i = 0; i < milestoneCount; i++){
                if(!reported[i]){
                    sendRequestToAdobe(i);
                    reported[i] = true;
                }
            }

        }

        /**
         * Index 0 to 3 maps to event36 to event39; the start event, event35, is sent in run.
         */
        private void sendRequestToAdobe(int i){
            switch (i){
                case 0:
                    AdobeAnalyticsWrapper.getInstance().trackVideoPlay(videoTitle, "event36");
                break;
                case 1:
                    AdobeAnalyticsWrapper.getInstance().trackVideoPlay(videoTitle, "event37");
                    break;
                case 2:
                    AdobeAnalyticsWrapper.getInstance().trackVideoPlay(videoTitle, "event38");
                    break;
                case 3:
                    AdobeAnalyticsWrapper.getInstance().trackVideoPlay(videoTitle, "event39");
                    break;
                default:
                    break;
            }
        }
    }
}
