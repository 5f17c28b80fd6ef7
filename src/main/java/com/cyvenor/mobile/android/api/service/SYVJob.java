package com.cyvenor.mobile.android.api.service;

import android.content.Intent;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.cyvenor.mobile.android.views.syv.services.AssetCheckService;

/**
 * The periodic SYV job: each run starts AssetCheckService, which looks for media taken during a
 * vacation in progress.
 */
public class SYVJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        startService(new Intent(this, AssetCheckService.class));
        // The check runs in its own service, so nothing of this job is left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Nothing runs here to stop, so there is nothing to retry.
        return false;
    }
}
