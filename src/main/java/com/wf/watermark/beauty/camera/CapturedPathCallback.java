package com.wf.watermark.beauty.camera;

import com.wf.watermark.beauty.camera.business.camera.watermark.WatermarkTask;

/**
 * Receives a saved file path, stores it in capturedPath and schedules a gallery reload half a
 * second later.
 */
class CapturedPathCallback implements WatermarkTask.OnSaveListener {
    final ActivityHolder holder;

    CapturedPathCallback(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override
    public void onSaved(String savePath) {
        this.holder.activity.capturedPath = savePath;
        this.holder.activity.handler.postDelayed(new GalleryUpdateTask(this), 500);
    }
}
