/*
 * Looks for photos or videos added during a vacation that is under way and announces them with a
 * local broadcast. Each start reads the last check time from preferences, saves the current time
 * in its place, and asks the album service for the user's albums. The reply arrives later through
 * onEvent on the API bus. If today falls inside an album's dates, checkLocalMedia scans the
 * device's external media for a file modified after the later of the last check and the album
 * start. On the first such file it sends one BROADCAST_NEW_IMAGES broadcast carrying that album;
 * checkDate and currentAlbum carry state between these steps.
 */
package com.cyvenor.mobile.android.views.syv.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.model.RCIApiResponse;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class AssetCheckService extends IntentService {

    /**
     * Action of the local broadcast sent when new media is found; BROADCAST_VACATION is the extra
     * key holding the matching album.
     */
    public static final String BROADCAST_NEW_IMAGES = "syv_new_images";
    public static final String BROADCAST_VACATION = "syv_vacation";
    /**
     * Preference key for the last check time in epoch milliseconds. When the key is absent, 0 is
     * used, so only the album start date limits what counts as new.
     */
    public static final String LAST_OPENED_ASSET_VIEW = "last_opened_assets";
    public static final String LAST_CHECK_ASSETS = "last_check_assets";
    private static final String LOGTAG = "AssetCheckService";

    private SYVAlbum currentAlbum;
    private Date checkDate;
    /**
     * Volatile because it is written on the IntentService worker thread and read in onEvent, which
     * may run on another thread.
     */
    private volatile int mAlbumsRequestId;

    public AssetCheckService() {
        super("AssetCheckService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        checkDate = new Date(preferences.getLong(LAST_OPENED_ASSET_VIEW, 0));
        Date currentDate = new Date();

        // The new time is saved before the albums are fetched. The next run therefore compares
        // against this moment even if this run finds no vacation or the request fails.
        preferences.edit().putLong(LAST_OPENED_ASSET_VIEW, currentDate.getTime()).commit();

        // The albums come back on the API bus, after this method has returned.
        RCIMobileApi.getInstance().registerSubscriber(this);
        mAlbumsRequestId = RCIMobileApi.getInstance().getAlbumService().getAlbums();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(RCIApiResponse<ArrayList<SYVAlbum>> response) {
        // Every reply on the API bus arrives here: only the albums request's own is used.
        if (response.getTag() != mAlbumsRequestId) {
            return;
        }
        // The subscription ends as soon as the matching reply arrives. A reply with an error also
        // ends it, but no check runs.
        RCIMobileApi.getInstance().unregisterSubscriber(this);
        if (response.getError() == null) {
            checkIfInVacation(response.getData());
        }
    }

    private void checkIfInVacation(ArrayList<SYVAlbum> albums) {
        Date todaysDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        try {
            // Formatting then parsing drops the time of day, leaving local midnight, so the
            // vacation's first and last days both count.
            todaysDate = sdf.parse(sdf.format(todaysDate));

            SYVAlbum foundAlbum = null;
            for (SYVAlbum currAlbum : albums) {
                // Both ends are inclusive, so a today equal to the start or end date matches; the
                // first matching album in list order wins.
                if (!todaysDate.before(currAlbum.getStartDate()) && !todaysDate.after(currAlbum.getEndDate())) {
                    foundAlbum = currAlbum;
                    break;
                }
            }

            if (foundAlbum != null) {
                currentAlbum = foundAlbum;
                // Example: if the last check was three days before the album starts, only media
                // newer than the start date counts.
                if (checkDate.before(currentAlbum.getStartDate())) {
                    checkDate = currentAlbum.getStartDate();
                }

                checkLocalMedia();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void checkLocalMedia() {
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
        final Uri contentUri = MediaStore.Files.getContentUri("external");
        // Reads only image and video rows, and only their file path column, ordered by date taken.
        Cursor mediaCursor = getContentResolver().query(contentUri, projection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " +
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, null, MediaStore.Images.ImageColumns.DATE_TAKEN);
        try{
            if (mediaCursor!=null && mediaCursor.getCount() > 0) {
                while (mediaCursor.moveToNext()) {
                    String path = mediaCursor.getString(0);
                    File file = new File(path);
                    // Rows whose file no longer exists are skipped. The comparison uses the file's
                    // modification time, not the row's date taken.
                    if (file.exists()) {
                        Date lastModified = new Date(file.lastModified());
                        if (lastModified.after(checkDate)) {
                            // At most one broadcast per run, however many new files there are.
                            sendOutBroadCast();
                            break;
                        }
                    }
                }
            }
        } finally{
            if (mediaCursor != null) {
                mediaCursor.close();
            }
        }
    }

    private void sendOutBroadCast() {

        Intent intent = new Intent(BROADCAST_NEW_IMAGES);
        intent.putExtra(BROADCAST_VACATION, currentAlbum);

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
