package com.cyvenor.mobile.android.thumbnail;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the thumbnail caches may be kept.
 */
public class CacheUtils {

    /**
     * True when the primary external storage can be removed, so a cache there may vanish.
     */
    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    /**
     * The app's cache folder on external storage; it is removed with the app.
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
