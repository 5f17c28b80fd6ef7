/*
 * Pulls a frame from a video and stores it in the shared DiskLruImageCache on a background thread.
 * GetVideoThumbnailAsync extracts the frame from its first execute argument and stores the bitmap
 * under the path given to its constructor. DiskLruImageCache.getFile with that same path then
 * finds the image.
 */
package com.cyvenor.mobile.android.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.util.HashMap;

public class VideoThumbLoader {

    private static String TAG = VideoThumbLoader.class.getSimpleName();

    private static VideoThumbLoader instance;
    /**
     * This static field is set when the class loads, which creates the cache instance if it does
     * not exist yet.
     */
    private static DiskLruImageCache mDiskLruCache = DiskLruImageCache.getInstance();

    private VideoThumbLoader() {
    }

    public static VideoThumbLoader getInstance() {
        if (instance == null) {
            instance = new VideoThumbLoader();
        }
        return instance;
    }

    private static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            // Called with no time argument, so the retriever chooses the frame. The result can be
            // null.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            // Any failure is rethrown as a plain Throwable that carries the message, and the
            // retriever is still released in the finally block.
            throw new Throwable("Exception in retrieveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    public static class GetVideoThumbnailAsync extends AsyncTask<String, Void, String> {

        private String path;

        public GetVideoThumbnailAsync(String url) {
            this.path = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Bitmap bmp = retrieveVideoFrameFromVideo(params[0]);
                mDiskLruCache.put(path, bmp);

            } catch (Throwable throwable) {
            }
            // Any Throwable from extraction or caching is swallowed, and the path is returned
            // either way. onPostExecute does nothing with it.
            return path;
        }

        @Override
        protected void onPostExecute(String path) {

        }
    }
}
