package com.cyvenor.mobile.android.views.syv.services;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.api.service.SYVJob;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivity;
import com.cyvenor.mobile.android.views.syv.SyvBackend;
import com.cyvenor.mobile.android.views.syv.fragment.SYVFragmentNewImages;
import com.cyvenor.mobile.android.views.syv.util.Util;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Trigger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssetCheckServiceTest {

    /** The device's media store: one picture, the file DEVICE_PICTURE names. */
    public static class DeviceMedia extends ContentProvider {
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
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

    @Before
    public void freshProcess() {
        SyvBackend.freshProcess();
    }

    @Test
    public void pictureTakenDuringTheVacationBringsUpTheAlert() throws Exception {
        new SyvBackend().signUpWithAlbum(-1, 3);
        DeviceMedia.picture = new File(Util.getOutputMediaFileUri(Util.MEDIA_TYPE_IMAGE).getPath());
        Files.write(DeviceMedia.picture.toPath(), new byte[]{1, 2, 3});
        Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
        final ShareYourVacationActivity activity = SyvBackend.openAlbums();

        // The job dispatcher runs the SYV job, which starts the check.
        Application app = RuntimeEnvironment.getApplication();
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(app));
        dispatcher.schedule(dispatcher.newJobBuilder().setService(SYVJob.class).setTag("syv_service")
                .setTrigger(Trigger.executionWindow(0, 0)).build());
        Robolectric.buildService(SYVJob.class, SyvBackend.startedService(SYVJob.class)).create().startCommand(0, 1);
        Robolectric.buildIntentService(AssetCheckService.class, SyvBackend.startedService(AssetCheckService.class)).create().startCommand(0, 1);

        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SYVFragmentNewImages && fragment.isResumed()) {
                    return true;
                }
            }
            return false;
        });
    }
}
