/*
 * Handles the button beside the shutter, whose action depends on the static captureMode that the
 * mode tab listeners set.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;

import com.wf.watermark.beauty.camera.config.EventTracker;

class CameraSwitchClickListener implements View.OnClickListener {
    final MainActivity activity;

    CameraSwitchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In mode 0 it switches between cameras; in any other mode it fires playShutterEffect
        // instead, and the logged event names differ to match.
        if (MainActivity.captureMode == 0) {
            this.activity.cameraView.switchCamera();
            EventTracker.logEvent("CAMERA_SWITCH");
            return;
        }
        EventTracker.logEvent("video_camera_click");
        this.activity.playShutterEffect();
    }
}
