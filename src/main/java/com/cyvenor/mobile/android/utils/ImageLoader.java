/*
 * Loads images into ImageViews through Picasso from URLs, files, drawable resources or cached
 * video thumbnails. Most URL overloads skip a null or empty URL and leave the view unchanged. The
 * width/height overload and the file overload pass their input straight to Picasso. Video
 * thumbnails come from a shared disk cache. On a cache miss, a background task fills the cache,
 * and the result is loaded only if the view's tag equals that URL.
 */
package com.cyvenor.mobile.android.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.thumbnail.DiskLruImageCache;
import com.cyvenor.mobile.android.thumbnail.VideoThumbLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

public class ImageLoader {

    /**
     * Shared disk cache of video thumbnails, keyed by video URL.
     */
    private static DiskLruImageCache imageCache = DiskLruImageCache.getInstance();

    public static void loadImage(final ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            // fit() sizes the image to the view's measured bounds and waits for layout if needed;
            // centerCrop fills the view and trims any overflow.
            Picasso.with(view.getContext())
                    .load(url)
                    .fit()
                    .centerCrop()
                    .into(view);
        }
    }

    /**
     * Loads at the bitmap's own size, with no fit or resize. A failed load leaves the view as it
     * was. Picasso holds a target only weakly, so the view holds it as its tag.
     */
    public static void loadResize(final ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            final Target target;
            Picasso.with(view.getContext())
                    .load(url)
                    .into(target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            view.setImageBitmap(bitmap);

                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
            view.setTag(target);
        }
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(view.getContext())
                    .load(url)
                    .fit()
                    .centerCrop()
                    .placeholder(placeholder)
                    .into(view);
        }
    }

    public static void loadImage(ImageView view, String url, int width, int height) {
        // Unlike the other URL overloads, this one does not check the URL first; the result is
        // exactly width by height pixels, center-cropped.
        Picasso.with(view.getContext())
                .load(url)
                .resize(width, height)
                .centerCrop()
                .into(view);
    }

    public static void loadImage(final ImageView view, File file) {
        Picasso.with(view.getContext())
                .load(file)
                .fit()
                .centerCrop()
                .into(view);
    }

    public static void loadImage(final ImageView view, @DrawableRes int res) {
        // Resource id 0 names no drawable, so nothing is loaded; centerInside keeps the whole
        // image visible inside the view.
        if (res != 0) {
            Picasso.with(view.getContext())
                    .load(res)
                    .fit()
                    .centerInside()
                    .into(view);
        }
    }

    public static void loadThumbVideo(final ImageView view, final String imageUrl) {
        // A cached thumbnail is loaded from its file right away.
        if (imageCache.containsKey(imageUrl)) {
            Picasso.with(view.getContext())
                    .load(imageCache.getFile(imageUrl))
                    .fit()
                    .centerInside()
                    .into(view);
        } else {
            // Clears the previous image while the thumbnail is made in the background.
            view.setImageResource(R.color.transparent);

            // Runs on the thread pool, so several thumbnails can be made at once instead of
            // queueing behind other tasks.
            new VideoThumbLoader.GetVideoThumbnailAsync(imageUrl) {
                @Override
                protected void onPostExecute(String url) {
                    // The result is shown only when the view's tag equals the URL, so a view given
                    // another URL in the meantime keeps its newer content.
                    if (view.getTag().equals(url)) {
                        Picasso.with(view.getContext())
                                .load(imageCache.getFile(url))
                                .fit()
                                .centerInside()
                                .into(view);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);
        }
    }
}
