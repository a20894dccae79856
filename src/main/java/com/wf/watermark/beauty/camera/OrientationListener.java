package com.wf.watermark.beauty.camera;

import android.content.Context;
import android.view.OrientationEventListener;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

/**
 * Stores the device rotation as a quarter-turn index in WatermarkStyle.paddingLeft, and redraws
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
                if (WatermarkStyle.paddingLeft != 3) {
                    WatermarkStyle.paddingLeft = 3;
                    this.activity.cameraView.refreshPreview();
                }
            } else if (orientation <= 225) {
                if (WatermarkStyle.paddingLeft != 2) {
                    WatermarkStyle.paddingLeft = 2;
                    this.activity.cameraView.refreshPreview();
                }
            } else if (WatermarkStyle.paddingLeft != 1) {
                WatermarkStyle.paddingLeft = 1;
                this.activity.cameraView.refreshPreview();
            }
        } else if (WatermarkStyle.paddingLeft != 0) {
            WatermarkStyle.paddingLeft = 0;
            this.activity.cameraView.refreshPreview();
        }
    }
}
