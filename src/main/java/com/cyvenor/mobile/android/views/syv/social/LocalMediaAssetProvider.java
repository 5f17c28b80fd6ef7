/*
 * Queries the device media store for images and videos through a loader, keeps the rows whose
 * files still exist and were last modified inside a requested date range, and posts them as one
 * collection on the default event bus. The connected state is only a boolean in shared
 * preferences, and connect also posts a connection status. The loader callback reads the range
 * that loadImages stores, so that call sets the dates before each restart.
 */
package com.cyvenor.mobile.android.views.syv.social;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.models.AssetsCollection;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalMediaAssetProvider implements MediaAssetProvider, LoaderManager.LoaderCallbacks<Cursor> {

    private static int LOADER_ID = 1;
    private static final String CAMERA_SETTING = "camera_roll_setting";
    private final Activity mActivity;
    /**
     * These range bounds are written by loadImages and read when the cursor arrives. The start
     * bound is exclusive.
     */
    private Date mStartDate;
    private Date mEndDate;

    public LocalMediaAssetProvider(Activity activity) {
        mActivity = activity;
        preferences = activity.getSharedPreferences("MyPref", activity.MODE_PRIVATE);
    }

    @Override
    public boolean isConnected() {
         // This defaults to true, so the camera roll counts as connected until disconnect is
         // called.
         return preferences.getBoolean(CAMERA_SETTING, true);
    }
    private SharedPreferences preferences;
    private EventBus mEventBus = EventBus.getDefault();

    @Override
    public void disconnect() {
        // Unlike connect, this posts no status event.
        preferences.edit().putBoolean(CAMERA_SETTING, false).apply();
    }

    @Override
    public void connect() {
        preferences.edit().putBoolean(CAMERA_SETTING, true).apply();
        mEventBus.post(new ConnectionStatus(this, true));
    }

    @Override
    public void loadImages(Date startDate, Date endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        // Restarting, rather than initialising, drops any earlier cursor, so each call queries
        // again under the new range.
        mActivity.getLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    /* Methods from LoaderManager.LoaderCallbacks<Cursor> */
    @Override
    public void onLoadFinished(Loader<Cursor> objectLoader, Cursor cursor) {
        List<MediaAsset> images = new ArrayList<>();

        // One day is added to the end so that a file modified at any time on the end day passes
        // the strict before test. For an end of 10 March 00:00, the cutoff becomes 11 March 00:00.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(mEndDate);
        cal.add(Calendar.DATE, 1);
        Date endDate = cal.getTime(); // End


        // A null or empty cursor posts nothing, so listeners get no event at all.
        if (cursor != null && cursor.getCount() > 0) {
            // A cursor delivered again is already past its last row, so reading starts over.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                // The filter below uses the file's modification time, not the DATE_TAKEN column
                // that the rows are sorted by.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File file = new File(path);
                // Rows whose file is no longer on disk are skipped.
                if (file.exists()) {
                    Date date = new Date(file.lastModified());
                    if (date.after(mStartDate) && date.before(endDate)) {
                        images.add(new MediaAsset(file));
                    }
                }

            }
            // The whole filtered list goes out in one event, even when no file matched.
            AssetsCollection collection = new AssetsCollection(images, AssetsCollection.AssetSource.LOCAL_FILESYSTEM);
            mEventBus.post(collection);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> objectLoader) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only this provider's loader id gets a loader; any other id yields null.
        if (id == LOADER_ID) {
            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Images.Media.MINI_THUMB_MAGIC,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.ImageColumns.TITLE,
                    MediaStore.Images.Media.MIME_TYPE};

            // This selects rows of media type image or video from external storage, ordered by
            // date taken ascending.
            return  new CursorLoader(
                    mActivity,
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " +
                            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                    null, MediaStore.Images.ImageColumns.DATE_TAKEN);
        }
        return null;
    }

    @Override
    public void checkAssets(Date refreshDate) {

    }

}
