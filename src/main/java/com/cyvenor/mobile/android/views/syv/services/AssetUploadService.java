/*
 * Uploads vacation media assets in the background and keeps failed uploads in a persisted queue
 * for retry. Callers use uploadMediaAsset, which packs the asset's fields into an intent. The
 * IntentService worker handles each intent in turn, rebuilds a SYVAlbumAsset and passes it to
 * uploadFile, which shows an upload notification and sends BROADCAST_ASSET_ADDED on success. When
 * a network is reported, queued assets are retried as well, and a retry alarm is set 45 minutes
 * ahead if any remain. serviceCount tracks start requests not yet finished, so the notification is
 * removed after the last one.
 */
package com.cyvenor.mobile.android.views.syv.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.cyvenor.mobile.android.RCIApplication;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.utils.PersistedSyvAlbum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AssetUploadService extends IntentService {
    private static final String ASSET = "asset";
    public static final String BROADCAST_ASSET_ADDED = "syv_asset_updated";
    public static final String SYV_ALBUM_ID = "album_id";
    public static final String FORCE_REFRESH = "force_refresh";
    private static final String LOGTAG = "AssetUploadService";
    private static final String UID = "uid";
    private static final String URI = "uri";
    private static final String SYV_ALBUM = "album";
    private static final String SOURCE = "source";
    public static final String TYPE = "type";
    /**
     * Read once when the class loads, so the application context must exist before
     * uploadMediaAsset is first called.
     */
    private static final Context APP_CONTEXT = RCIApplication.getAppContext();
    /**
     * Broadcast action fired by the retry alarm set in onHandleIntent.
     */
    public static String NEW_UPLOADS_ACTION = "com.cyvenor.mobile.uploads.new_upload_action";
    public static String RETRY_QUEUED_UPLOADS_ACTION = "com.cyvenor.mobile.uploads.retry_queued_checkins";

    private final int NOTIFICATION_ID = 347680;
    /**
     * Static and shared across instances: it rises on each start and falls when that intent has
     * been handled.
     */
    private static final AtomicInteger serviceCount = new AtomicInteger();

    private AlarmManager alarmManager;
    private PendingIntent retryQueuedUploadsPendingIntent;

    private ConnectivityManager cm;

    private PersistedSyvAlbum mPersistedSyvAlbum;

    private NotificationManager mNotificationManager;

    public AssetUploadService() {
        super("AssetUploadService");
        // The queue store is built here, before onCreate runs, on the shared DatabaseHelper
        // instance.
        mPersistedSyvAlbum = new PersistedSyvAlbum(DatabaseHelper.getInstance());
    }

    /**
     * The album UID and the asset's id, URL, location and MIME type travel as string extras;
     * onHandleIntent reads them back under the same keys.
     */
    public static void uploadMediaAsset(MediaAsset asset, String albumUID) {
        Intent uploadMediaAssetIntent = new Intent(APP_CONTEXT, AssetUploadService.class);
        uploadMediaAssetIntent.putExtra(UID, asset.getId());
        uploadMediaAssetIntent.putExtra(URI, asset.getUrl());
        uploadMediaAssetIntent.putExtra(SYV_ALBUM, albumUID);
        uploadMediaAssetIntent.putExtra(SOURCE, asset.getLocation());
        uploadMediaAssetIntent.putExtra(TYPE, asset.getMimeType());

        APP_CONTEXT.startService(uploadMediaAssetIntent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Counts this request right after super.onStart has queued it for the worker, ahead of its
        // handling.
        serviceCount.incrementAndGet();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(LOGTAG, "run");
        this.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        this.alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(RETRY_QUEUED_UPLOADS_ACTION);
        // The same action, request code 0 and FLAG_UPDATE_CURRENT yield one PendingIntent each
        // time, so every set and cancel below acts on a single alarm.
        this.retryQueuedUploadsPendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        this.mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String uid = intent.getStringExtra(UID);
        String uri = intent.getStringExtra(URI);
        String album = intent.getStringExtra(SYV_ALBUM);
        String source = intent.getStringExtra(SOURCE);
        String type = intent.getStringExtra(TYPE);

        SYVAlbumAsset newAsset = new SYVAlbumAsset();
        newAsset.setUid(uid);
        newAsset.setAlbum(album);
        newAsset.setAssetPath(uri);
        newAsset.setSource(RCIAssetSource.fromString(source));
        newAsset.setType(RCIAssetType.fromString(type));

        NetworkInfo netInf = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        // A network that is still connecting counts as connected.
        if (netInf != null && netInf.isConnectedOrConnecting()) {
            isConnected = true;
        }

        Log.i(LOGTAG, "isConnected = " + isConnected);

        if (!isConnected) {
            // In this branch any pending retry alarm is cancelled and only the new asset is tried;
            // the queue is left for a later connected run.
            alarmManager.cancel(retryQueuedUploadsPendingIntent);

            // Try the upload, queue the asset if it fails
            if (uri != null) {
                if (!uploadFile(newAsset)) {
                    addToQueue(newAsset);
                }
            }
        } else {
            // An intent without a URI uploads nothing new and only drives the queue retry below.
            if (uri != null) {
                if (!uploadFile(newAsset)) {
                    addToQueue(newAsset);
                }
            }

            // Upload any queued assets
            List<SYVAlbumAsset> queuedAssets = new ArrayList<>();

            // A null queue is treated as empty.
            if (mPersistedSyvAlbum.getPersistedAlbumAssets() != null) {
                queuedAssets = mPersistedSyvAlbum.getPersistedAlbumAssets();
            }
            for (SYVAlbumAsset persistedAsset : queuedAssets) {
                if (uploadFile(persistedAsset)) {
                    // Uploaded entries are deleted by asset path, so the queue is keyed by path.
                    mPersistedSyvAlbum.deletePersistedAlbumAsset(persistedAsset.getAssetPath());
                }
            }

            // Read again after the loop, so the alarm reflects what failed in this run, including
            // a new asset queued just above.
            List<SYVAlbumAsset> stillQueuedAssets = mPersistedSyvAlbum.getPersistedAlbumAssets();
            if (stillQueuedAssets != null && stillQueuedAssets.size() > 0) {
                // ELAPSED_REALTIME counts from boot and does not wake the device, so the retry
                // fires at 45 minutes or at the first wake after that. Setting the alarm again
                // replaces any earlier one for this PendingIntent.
                long retryTime = SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(45);
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, retryTime, retryQueuedUploadsPendingIntent);
            } else {
                alarmManager.cancel(retryQueuedUploadsPendingIntent);
            }
        }

        // Runs after either branch. Example: three queued starts raise the count to 3, and only
        // the third handled intent brings it to 0 and clears the notification.
        int pending = serviceCount.decrementAndGet();
        Log.i(LOGTAG, String.valueOf(pending));
        if (pending == 0) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
    }

    protected boolean uploadFile(SYVAlbumAsset asset) {
        long when = System.currentTimeMillis();
        PendingIntent pending = PendingIntent.getActivity(this, 0, new Intent(), 0);

        android.support.v4.app.NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ch1");
        notificationBuilder.setContentTitle("RCI - Share Your Vacation")
                .setContentText("Uploading...")
                .setTicker("RCI - Share Your Vacation")
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setWhen(when)
                .setContentIntent(pending)
                .setProgress(0, 0, true)
                .setOnlyAlertOnce(true);
        // Every upload promotes the service to the foreground under the same NOTIFICATION_ID,
        // replacing the earlier notification rather than adding another. The progress bar is
        // indeterminate.
        startForeground(NOTIFICATION_ID, notificationBuilder.build());
        // Runs synchronously on the worker thread; the boolean decides between the broadcast and
        // the caller queueing the asset.
        boolean assetUploaded = RCIMobileApi.getInstance().getAssetService().uploadAsset(asset);

        if (assetUploaded) {
            Intent assetUploadedIntent = new Intent(BROADCAST_ASSET_ADDED);
            assetUploadedIntent.putExtra(SYV_ALBUM_ID, asset.getAlbum());
            // Receivers get the album id with FORCE_REFRESH set to false.
            assetUploadedIntent.putExtra(FORCE_REFRESH, false);

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(assetUploadedIntent);

            return true;
        } else {
            return false;
        }
    }

    protected boolean addToQueue(SYVAlbumAsset asset) {
        // Persists the asset so a later connected run retries it.
        return this.mPersistedSyvAlbum.createOrUpdatePersistedAlbumAsset(asset);
    }
}
