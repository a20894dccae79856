/*
 * Handles a click on the album button: it logs an album_click event and then opens GalleryActivity
 * from the MainActivity it was built with.
 */
package com.wf.watermark.beauty.camera;

import android.content.Intent;
import android.view.View;

import com.wf.watermark.beauty.camera.business.gallery.GalleryActivity;
import com.wf.watermark.beauty.camera.config.EventTracker;

class AlbumClickListener implements View.OnClickListener {
    final MainActivity activity;

    AlbumClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("album_click");
        // Opened with startActivity, so no result comes back, unlike the location and picture
        // pickers.
        this.activity.startActivity(new Intent(this.activity, GalleryActivity.class));
    }
}
