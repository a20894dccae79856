package com.wf.watermark.beauty.camera;

import android.content.Context;
import android.view.OrientationEventListener;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

/**
 * Stores the device rotation as a quarter-turn index in WatermarkStyle.quarterTurns, and redraws
 * the preview only when that index changes.
 */
class OrientationListener extends OrientationEventListener {
    final MainActivity activity;

    OrientationListener(MainActivity activity, Context context, int rate) {
        super(context, rate);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Flat or unsure: keep the last quarter turn
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // Map the device angle to one of four quarter turns
        if (orientation > 45 && orientation <= 315) {
            if (orientation <= 135) {
                if (WatermarkStyle.quarterTurns != 3) {
                    WatermarkStyle.quarterTurns = 3;
                    this.activity.cameraView.refreshPreview();
                }
            } else if (orientation <= 225) {
                if (WatermarkStyle.quarterTurns != 2) {
                    WatermarkStyle.quarterTurns = 2;
                    this.activity.cameraView.refreshPreview();
                }
            } else if (WatermarkStyle.quarterTurns != 1) {
                WatermarkStyle.quarterTurns = 1;
                this.activity.cameraView.refreshPreview();
            }
        } else if (WatermarkStyle.quarterTurns != 0) {
            WatermarkStyle.quarterTurns = 0;
            this.activity.cameraView.refreshPreview();
        }
    }
}
