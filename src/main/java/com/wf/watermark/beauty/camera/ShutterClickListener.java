/*
 * Drives the shutter button in both capture modes. In photo mode it takes the shot at once or
 * starts the countdown that CountdownHandler finishes, logs which camera faces, and counts shots
 * toward a rating flag. In video mode it starts or stops recording, guarded by shutterReady, which
 * it clears before starting ShutterResetTask on a new thread, so taps made while the flag is false
 * are ignored.
 */
package com.wf.watermark.beauty.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.config.EventTracker;

import lib.common.base.util.PreferenceUtils;

class ShutterClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShutterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.captureMode == 0) {
            this.activity.animateShutter();
            // With a delay set, the photo is taken when the countdown ends
            if (this.activity.delaySeconds > 0) {
                // For example, delaySeconds 3 shows 3 at once, and the handler shoots after three
                // one-second ticks. The shutter stays disabled until then, so a second countdown
                // cannot start.
                this.activity.countdownLeft = this.activity.delaySeconds;
                this.activity.delayNumText.setText("" + this.activity.countdownLeft);
                this.activity.handler.sendEmptyMessageDelayed(10002, 1000);
                this.activity.shutterButton.setEnabled(false);
            } else {
                this.activity.playShutterEffect();
            }
            if (this.activity.cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Log.e("zzz111", "" + this.activity.cameraView.getCameraId());
                EventTracker.logEvent("camera_back_click");
            } else {
                EventTracker.logEvent("camera_font_click");
            }
            // Count photos until the rating prompt becomes due
            if (!PreferenceUtils.getBoolean(this.activity.context, "show_star", false)) {
                // take_num counts photos only while show_star is false; the fifth photo (num 4
                // becomes 5) sets show_star, and counting stops after that.
                int num = PreferenceUtils.getInt(this.activity.context, "take_num", 0);
                PreferenceUtils.putInt(this.activity.context, "take_num", num + 1);
                if (num + 1 > 4) {
                    PreferenceUtils.putBoolean(this.activity.context, "show_star", true);
                    return;
                }
                return;
            }
            return;
        }
        if (this.activity.shutterReady) {
            this.activity.shutterReady = false;
            // When starting, the mode tabs are made invisible so they cannot be tapped during
            // recording, and timerRunnable runs on the executor. When stopping, only isRecording
            // is cleared, and VideoRecordTask's loop watches that flag.
            if (!this.activity.isRecording) {
                this.activity.resetTimer();
                this.activity.shutterButton.setImageResource(R.mipmap.main_record_stop);
                this.activity.cameraTab.setVisibility(View.INVISIBLE);
                this.activity.videoTab.setVisibility(View.INVISIBLE);
                this.activity.executor.execute(this.activity.timerRunnable);
                EventTracker.logEvent("video_click");
            } else {
                this.activity.isRecording = false;
                this.activity.cameraTab.setVisibility(View.VISIBLE);
                this.activity.videoTab.setVisibility(View.VISIBLE);
            }
            new Thread(this.activity.new ShutterResetTask()).start();
        }
    }
}
