package com.wf.watermark.beauty.camera.business.video;

/**
 * Runs on the GL thread: releases the camera.
 */
class ReleaseCameraEvent implements Runnable {
    final CameraView view;

    ReleaseCameraEvent(CameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.closeCamera();
    }
}
