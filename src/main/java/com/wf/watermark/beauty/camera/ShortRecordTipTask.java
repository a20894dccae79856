/*
 * Runs on the UI thread after VideoRecordTask deletes a recording shorter than 2000 ms: it shows
 * the short-video tip and resets the clock, shutter and pause icons.
 */
package com.wf.watermark.beauty.camera;

import android.widget.Toast;

import com.free.supermark.R;

class ShortRecordTipTask implements Runnable {
    final VideoRecordTask recordTask;

    ShortRecordTipTask(VideoRecordTask task) {
        this.recordTask = task;
    }

    @Override
    public void run() {
        Toast.makeText(this.recordTask.activity, this.recordTask.activity.getResources().getString(R.string.main_video_tip), Toast.LENGTH_SHORT).show();
        this.recordTask.activity.videoTimeText.setText("00:00");
        this.recordTask.activity.shutterButton.setImageResource(R.drawable.video_start);
        this.recordTask.activity.pauseButton.setImageResource(R.drawable.video_pause);
    }
}
