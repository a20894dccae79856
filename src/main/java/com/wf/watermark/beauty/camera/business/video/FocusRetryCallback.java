package com.wf.watermark.beauty.camera.business.video;

import android.hardware.Camera;

/**
 * Ends the focus pass started by restartAutoFocus; a failed pass is started again.
 */
class FocusRetryCallback implements Camera.AutoFocusCallback {

    final CameraController controller;

    FocusRetryCallback(CameraController cameraController) {
        controller = cameraController;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!success) {
            controller.restartAutoFocus();
        }
    }
}
