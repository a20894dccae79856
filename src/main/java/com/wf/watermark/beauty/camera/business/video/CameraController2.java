package com.wf.watermark.beauty.camera.business.video;

/**
 * Tells the camera screen when a preview has started, so it can focus.
 */
public class CameraController2 {
    private static final CameraController2 instance = new CameraController2();
    private CameraListener listener;

    public static CameraController2 getInstance() {
        return instance;
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    void onPreviewStarted() {
        if (listener != null) {
            listener.onRequestFocus();
        }
    }

    public interface CameraListener {
        void onRequestFocus();
    }
}
