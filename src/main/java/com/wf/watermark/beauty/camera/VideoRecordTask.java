package com.wf.watermark.beauty.camera;

import com.wf.watermark.beauty.camera.business.video.ScreenMetrics;

import java.io.File;

/**
 * Runs on a background thread. It clears all session counters, starts recording and counts elapsed
 * milliseconds until isRecording goes false, then stops and reports.
 */
class VideoRecordTask implements Runnable {
    final MainActivity activity;

    VideoRecordTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.isRecording = true;
        this.activity.isPaused = false;
        this.activity.resumePending = false;
        this.activity.recordedMillis = 0;
        new Thread(this.activity.new RecordTimeTask()).start();
        String recordPath = ScreenMetrics.createOutputPath("record/", System.currentTimeMillis() + ".mp4");
        try {
            this.activity.cameraView.setSavePath(recordPath);
            this.activity.cameraView.startRecording();
            // Accumulate the recorded time while recording is neither paused nor interrupted
            while (this.activity.isRecording) {
                if (!this.activity.isPaused && !this.activity.resumePending) {
                    Thread.sleep(this.activity.tickMillis);
                    // Each step adds one tickMillis. With an interval of 100, it takes twenty
                    // steps to reach the 2000 ms threshold.
                    this.activity.recordedMillis += this.activity.tickMillis;
                }
            }
            // This line is reached only after another thread clears isRecording.
            this.activity.cameraView.stopRecording();
            // Recordings shorter than two seconds are not kept
            if (this.activity.recordedMillis < 2000) {
                new File(recordPath).delete();
                this.activity.runOnUiThread(new ShortRecordTipTask(this));
            } else {
                this.activity.showStatus(recordPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
