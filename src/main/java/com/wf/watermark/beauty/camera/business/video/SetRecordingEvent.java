package com.wf.watermark.beauty.camera.business.video;

/**
 * Runs on the GL thread: true lets a paused recording take frames and sound again, false pauses it.
 */
class SetRecordingEvent implements Runnable {
    final CameraView view;
    final boolean isRecording;

    SetRecordingEvent(CameraView view, boolean isRecording) {
        this.view = view;
        this.isRecording = isRecording;
    }

    @Override
    public void run() {
        view.renderer.setPaused(!isRecording);
    }
}
