/*
 * Sets up process-wide services when the app starts. It turns on Crashlytics when the build
 * enables it, saves the application context in a static field and initializes the database and
 * analytics singletons. It then registers a receiver that restarts the asset upload service
 * whenever the retry broadcast arrives. getAppContext returns null until onCreate has run and
 * again after onTerminate.
 */
package com.cyvenor.mobile.android;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.views.syv.services.AssetUploadService;

import io.fabric.sdk.android.Fabric;

public class RCIApplication extends Application {

    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    private static synchronized void setAppContext(Context mAppContext) {
        context = mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (BuildConfig.enableCrashlytics) {
            // Fabric must be given the Crashlytics kit before any crash can be reported, which is
            // why this comes first in onCreate.
            Fabric.with(this, new Crashlytics());
        }
        setAppContext(getApplicationContext());
        DatabaseHelper.initialize(getApplicationContext());
        AdobeAnalyticsWrapper.initialize(getApplicationContext());

        // The upload service's retry alarm: a start without an asset only sends the queued ones.
        BroadcastReceiver retryQueuedUploads = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.startService(new Intent(context, AssetUploadService.class));
            }
        };
        IntentFilter retryFilter = new IntentFilter(AssetUploadService.RETRY_QUEUED_UPLOADS_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the receiver is registered as not exported, so broadcasts sent by
            // other apps do not reach it.
            registerReceiver(retryQueuedUploads, retryFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(retryQueuedUploads, retryFilter);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The database is closed before the shared context is cleared.
        DatabaseHelper.getInstance().close();
        setAppContext(null);
    }
}
