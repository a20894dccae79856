/*
 * Handles the result of the focus pass started in CameraController.openCamera. On success it
 * cancels that pass, has the controller focus again in auto mode and marks focus as set; a failed
 * pass does nothing.
 */
package com.wf.watermark.beauty.camera.business.video;

import android.hardware.Camera;

class AutoFocusResultCallback implements Camera.AutoFocusCallback {

    final CameraController controller;

    AutoFocusResultCallback(CameraController cameraController) {
        controller = cameraController;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            camera.cancelAutoFocus();
            controller.restartAutoFocus();
            controller.autoFocusSet = true;
        }
    }
}
