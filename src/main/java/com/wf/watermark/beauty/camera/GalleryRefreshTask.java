/*
 * Reloads the gallery through the GalleryManager singleton; SaveVideoSuccessTask posts it half a
 * second after a video is saved.
 */
package com.wf.watermark.beauty.camera;

import com.wf.watermark.beauty.camera.business.gallery.GalleryManager;

class GalleryRefreshTask implements Runnable {
    final SaveVideoSuccessTask saveTask;

    GalleryRefreshTask(SaveVideoSuccessTask task) {
        this.saveTask = task;
    }

    @Override
    public void run() {
        GalleryManager.getInstance().reload();
    }
}
