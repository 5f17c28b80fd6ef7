package com.cyvenor.mobile.android;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.utils.DatabaseHelper;

import io.fabric.sdk.android.Fabric;

public class RCIApplication extends Application {

    private static Context context;

    /**
     * Null until onCreate runs and again after onTerminate. The stored value is always the
     * application context, so keeping it in a static field holds no activity.
     */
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
            Fabric.with(this, new Crashlytics());
        }
        // The context is set before the database and analytics helpers are initialised, so it is
        // available once they start.
        setAppContext(getApplicationContext());
        DatabaseHelper.initialize(getApplicationContext());
        AdobeAnalyticsWrapper.initialize(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DatabaseHelper.getInstance().close();
        setAppContext(null);
    }
}
