package com.wf.watermark.beauty.camera;

import android.hardware.Camera;

/**
 * Shows the focus mark's success or failure image when a focus pass ends.
 */
class FocusResultCallback implements Camera.AutoFocusCallback {
    final MainActivity activity;

    FocusResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            this.activity.focusView.showSucceed();
        } else {
            this.activity.focusView.showFailed();
        }
    }
}
