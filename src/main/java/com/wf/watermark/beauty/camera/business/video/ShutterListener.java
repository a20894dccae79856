/*
 * Shutter callback with an empty body; passing it to takePicture is its only effect.
 */
package com.wf.watermark.beauty.camera.business.video;

import android.hardware.Camera;

class ShutterListener implements Camera.ShutterCallback {

    final CameraController controller;
    ShutterListener(CameraController cameraController) {
        controller = cameraController;
    }

    @Override
    public void onShutter() {
    }
}
