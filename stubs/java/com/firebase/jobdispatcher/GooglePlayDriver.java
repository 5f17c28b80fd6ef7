package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver (com.firebase:firebase-jobdispatcher, not
 * served). Instead of handing jobs to Google Play services it runs them itself: a scheduled job
 * starts its JobService once the start of its execution window has passed (again every window
 * when recurring) until its tag is cancelled. The schedule lives for the process.
 */
public final class GooglePlayDriver {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, Runnable> PENDING = new HashMap<>();

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    int schedule(final Job job) {
        if (PENDING.containsKey(job.tag) && !job.replaceCurrent) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
        cancel(job.tag);
        final long delayMillis = job.trigger.windowStart * 1000L;
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                if (job.recurring) {
                    HANDLER.postDelayed(this, delayMillis);
                } else {
                    PENDING.remove(job.tag);
                }
                context.startService(new Intent(context, job.service)
                        .setAction(JobService.ACTION_EXECUTE)
                        .putExtra(JobService.EXTRA_TAG, job.tag));
            }
        };
        PENDING.put(job.tag, run);
        HANDLER.postDelayed(run, delayMillis);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    int cancel(String tag) {
        final Runnable run = PENDING.remove(tag);
        if (run != null) {
            HANDLER.removeCallbacks(run);
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
