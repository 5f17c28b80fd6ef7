/*
 * A ContentProvider that install() registers under the MediaStore authority, so that the app's
 * media-store queries are answered from a static list of files that take() writes. query ignores
 * its uri, projection, selection and sort order and returns one DATA column holding each file's
 * absolute path, in the order the files were taken. The write methods change nothing. install()
 * empties the list, so it must come before take() in each test.
 */
package com.cyvenor.mobile.android.views.syv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyvenor.mobile.android.views.syv.util.Util;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** For the SYV tests: the device's media store, holding the pictures taken with take(). */
public class DeviceMedia extends ContentProvider {

    /**
     * Static, so the provider instance Robolectric creates and the static take() see the same
     * list; it outlives a test until install() clears it.
     */
    private static final List<File> PICTURES = new ArrayList<>();

    /** Empties the media store and puts it in place of the device's. */
    public static void install() {
        PICTURES.clear();
        // Registering under MediaStore.AUTHORITY makes content resolver queries for media URIs
        // reach this provider.
        Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
    }

    /** A picture taken now, where the camera puts them. */
    public static File take(String name) throws Exception {
        // The file goes into the folder of the path Util gives for a new image, so it sits where
        // the camera puts pictures, under the given name.
        File picture = new File(new File(Util.getOutputMediaFileUri(Util.MEDIA_TYPE_IMAGE).getPath()).getParentFile(), name);
        // Three bytes make the file exist and be non-empty; an existing file of that name is
        // overwritten.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        PICTURES.add(picture);
        return picture;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the DATA column is offered, whatever projection the caller asks for.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
        for (File picture : PICTURES) {
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
