package com.wf.watermark.beauty.camera.back;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Keep-alive job: starting the process is its whole work.
 */
public class AliveJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
