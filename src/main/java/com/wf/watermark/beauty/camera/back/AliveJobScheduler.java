/*
 * Keeps one instance bound to the application context and registers one periodic job, always under
 * id 1, that runs AliveJobService every 15 minutes. Scheduling again with the same id replaces the
 * earlier job instead of adding a second.
 */
package com.wf.watermark.beauty.camera.back;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Schedules the periodic keep-alive job run by AliveJobService.
 */
public class AliveJobScheduler {

    private static final int JOB_ID = 1;

    private static AliveJobScheduler instance;

    private final Context context;

    private AliveJobScheduler(Context context) {
        this.context = context;
    }

    public static synchronized AliveJobScheduler getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity however it was
            // first called.
            instance = new AliveJobScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public void scheduleJob() {
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, AliveJobService.class))
                .setPeriodic(15 * 60 * 1000L)
                .build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(jobInfo);
    }
}
