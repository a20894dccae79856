package com.wf.watermark.beauty.camera.business.video;

/**
 * Runs on the GL thread: closes a recording and frees the renderer's camera texture.
 */
class ReleaseRendererEvent implements Runnable {
    final CameraView view;

    ReleaseRendererEvent(CameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.renderer.release();
    }
}
