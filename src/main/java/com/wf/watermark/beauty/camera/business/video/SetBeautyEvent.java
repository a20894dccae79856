package com.wf.watermark.beauty.camera.business.video;

/**
 * Runs on the GL thread. No beauty filter is drawn: true pauses a running recording, false lets it
 * go on.
 */
class SetBeautyEvent implements Runnable {
    final CameraView view;
    final boolean paused;

    SetBeautyEvent(CameraView view, boolean paused) {
        this.view = view;
        this.paused = paused;
    }

    @Override
    public void run() {
        view.renderer.setPaused(paused);
    }
}
