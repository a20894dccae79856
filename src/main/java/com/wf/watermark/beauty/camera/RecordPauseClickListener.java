/*
 * Toggles pause and resume on a running recording and swaps the pause button icon to match; clicks
 * while not recording do nothing.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;

import com.free.supermark.R;

class RecordPauseClickListener implements View.OnClickListener {
    final MainActivity activity;

    RecordPauseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isRecording) {
            // isPaused is set after the camera call, and VideoRecordTask's loop stops adding
            // recorded time while it is true.
            if (!this.activity.isPaused) {
                this.activity.cameraView.pauseRecording(false);
                this.activity.isPaused = true;
                this.activity.pauseButton.setImageResource(R.mipmap.icon_begin);
                return;
            }
            this.activity.cameraView.resumeRecording(false);
            this.activity.isPaused = false;
            this.activity.pauseButton.setImageResource(R.drawable.video_pause);
        }
    }
}
