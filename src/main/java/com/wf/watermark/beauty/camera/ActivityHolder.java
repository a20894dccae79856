package com.wf.watermark.beauty.camera;

import android.hardware.Camera;
import android.view.View;

import com.wf.watermark.beauty.camera.business.camera.watermark.WatermarkTask;

/**
 * Receives the photo's JPEG: restarts the preview, hides the black view and watermarks and
 * saves it on a worker thread. CapturedPathCallback gets the saved path.
 */
class ActivityHolder implements Camera.PictureCallback {
    final MainActivity activity;

    ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        this.activity.cameraView.startPreview();
        this.activity.blackView.setVisibility(View.GONE);
        // Its own thread: in video mode the executor is busy with the running recording.
        new Thread(new WatermarkTask(this.activity, data,
                this.activity.cameraView.getCameraId(), new CapturedPathCallback(this))).start();
    }
}
