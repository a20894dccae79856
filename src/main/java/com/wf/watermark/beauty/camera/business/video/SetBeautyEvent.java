package com.wf.watermark.beauty.camera.business.video;

/**
 * Runs on the GL thread. No beauty filter is drawn; MainActivity.onPause sends true to pause a
 * running recording, so true pauses it and false lets it go on.
 */
class SetBeautyEvent implements Runnable {
    final CameraView view;
    final boolean enabled;

    SetBeautyEvent(CameraView view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        view.renderer.setPaused(enabled);
    }
}
