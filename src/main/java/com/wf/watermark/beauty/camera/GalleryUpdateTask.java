/*
 * Reloads the gallery through the GalleryManager singleton; CapturedPathCallback posts it 500 ms
 * after a save path arrives.
 */
package com.wf.watermark.beauty.camera;

import com.wf.watermark.beauty.camera.business.gallery.GalleryManager;

class GalleryUpdateTask implements Runnable {
    final CapturedPathCallback callback;

    GalleryUpdateTask(CapturedPathCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GalleryManager.getInstance().reload();
    }
}
