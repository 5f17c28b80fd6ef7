/*
 * A single shared disk cache of JPEG bitmaps, built on DiskLruCache with one value per entry and a
 * 20 MiB limit. Each public method first turns the incoming path into a cache key through
 * getNameOfVideo, so put, getFile and containsKey match for the same path. If the cache could not
 * be opened, every operation does nothing: put drops the bitmap, getFile returns null and
 * containsKey returns false.
 */
package com.cyvenor.mobile.android.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;
import com.cyvenor.mobile.android.RCIApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DiskLruImageCache {

    private static String TAG = DiskLruImageCache.class.getSimpleName();

    private DiskLruCache mDiskCache;
    /**
     * Bitmaps are written as JPEG at quality 70, on a scale from 0 to 100.
     */
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
    private int mCompressQuality = 70;
    private final static int APP_VERSION = 1;
    /**
     * A VALUE_COUNT of 1 gives each entry a single file at index 0, which is why the writer uses
     * stream 0 and getFile looks for the ".0" suffix.
     */
    private final static int VALUE_COUNT = 1;
    private static final String HTTP_CACHE_DIR = "http";
    private static final int HTTP_CACHE_SIZE = 20 * 1024 * 1024; // 20 MiB
    private static DiskLruImageCache instance;

    private DiskLruImageCache(Context ctx) {
        try {
            final File diskCacheDir = getDiskCacheDir(ctx, HTTP_CACHE_DIR);
            if (diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            // If opening throws, mDiskCache stays null and is not retried: the cache then stays empty.
            mDiskCache = DiskLruCache.open(diskCacheDir, APP_VERSION, VALUE_COUNT, HTTP_CACHE_SIZE);
        } catch (final IOException e) {
        }
    }

    /**
     * The instance is created on the first call from the application context and reused after
     * that.
     */
    public static DiskLruImageCache getInstance() {
        if (instance == null) {
            instance = new DiskLruImageCache(RCIApplication.getAppContext());
        }
        return instance;
    }

    private boolean writeBitmapToFile(Bitmap bitmap, DiskLruCache.Editor editor)
            throws IOException {
        OutputStream out = null;
        try {
            // Writes to the entry's only value, index 0, through an 8 KiB buffer. The finally
            // block closes the stream even if compress throws.
            out = new BufferedOutputStream(editor.newOutputStream(0), 8192);
            return bitmap.compress(mCompressFormat, mCompressQuality, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    private File getDiskCacheDir(Context context, String uniqueName) {
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        final String cachePath =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                        !CacheUtils.isExternalStorageRemovable() ?
                        CacheUtils.getExternalCacheDir(context).getPath() :
                        context.getCacheDir().getPath();

        // Appends the subfolder name, so the cache lives in a folder named "http" inside the
        // chosen cache directory.
        return new File(cachePath + File.separator + uniqueName);
    }

    public void put(String key, Bitmap data) {
        if (mDiskCache == null) {
            return;
        }
        key = getNameOfVideo(key);
        DiskLruCache.Editor editor = null;
        try {
            editor = mDiskCache.edit(key);
            if (editor == null) {
                return;
            }

            // Commits only when compress reports success. A false result aborts the edit, so no
            // partial entry is kept.
            if (writeBitmapToFile(data, editor)) {
                mDiskCache.flush();
                editor.commit();
            } else {
                editor.abort();
            }
        } catch (IOException e) {
            // An I/O error aborts the open edit so the key can be edited again later. Errors
            // thrown by abort itself are dropped.
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns null when the key is absent or on I/O failure. The file is found by scanning the
     * cache directory for the entry's clean file, the key plus ".0".
     */
    public File getFile(String key) {
        if (mDiskCache == null) {
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        File pFile = null;
        key = getNameOfVideo(key);
        try {
            snapshot = mDiskCache.get(key);
            if (snapshot == null) {
                return null;
            }
            // The snapshot only proves the entry exists. The file is then found by name in the
            // cache directory, and if no name matches, null is returned.
            File[] files = mDiskCache.getDirectory().listFiles();
            for (File f : files) {
                if (f.getName().equals(key + ".0")) {
                    pFile = f;
                    break;
                }
            }
        } catch (IOException e) {
        } finally {
            // The snapshot is closed before returning, which releases the streams it holds.
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return pFile;
    }

    /**
     * Keeps the text after the last '/', drops the last extension, and turns any remaining dots
     * into dashes, so "a/b/clip.v2.mp4" becomes "clip-v2". A key with no '.' after its last '/'
     * makes substring throw StringIndexOutOfBoundsException.
     */
    private String getNameOfVideo(String key) {
        key = key.substring(key.lastIndexOf('/') + 1, key.length());
        key = key.substring(0, key.lastIndexOf('.'));
        return key.replace(".", "-");
    }

    /**
     * Checks presence by opening and closing a snapshot. An I/O error prints a stack trace and is
     * reported as absent.
     */
    public boolean containsKey(String key) {
        if (mDiskCache == null) {
            return false;
        }
        key = getNameOfVideo(key);
        boolean contained = false;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskCache.get(key);
            contained = snapshot != null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            {
                if (snapshot != null) {
                    snapshot.close();
                }
            }

        }
        return contained;

    }
}
