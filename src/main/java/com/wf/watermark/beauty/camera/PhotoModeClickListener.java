/*
 * Restores the photo layout: the camera tab is shown bold in full color while the video tab is
 * dimmed, the album button and option row come back, and the pause button and recording clock are
 * hidden.
 */
package com.wf.watermark.beauty.camera;

import android.graphics.Typeface;
import android.view.View;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.config.EventTracker;

/**
 * Switches the screen to photo mode. captureMode 0 is the photo-mode value that the shutter and
 * camera-switch listeners check.
 */
class PhotoModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    PhotoModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.captureMode = 0;
        // Both tabs use the same color; alpha 0x80 makes the inactive tab about half opaque, and
        // 0xFF makes the active one fully opaque.
        this.activity.videoTab.setTextColor(0x8028E0BB);
        this.activity.cameraTab.setTextColor(0xFF28E0BB);
        this.activity.videoTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.activity.cameraTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Clears the video_start image that video mode puts on the shutter.
        this.activity.shutterButton.setImageDrawable(null);
        this.activity.albumButton.setVisibility(View.VISIBLE);
        this.activity.pauseButton.setVisibility(View.GONE);
        this.activity.toggleButton.setImageResource(R.drawable.icon_reverse);
        this.activity.bottomOptionLayout.setVisibility(View.VISIBLE);
        this.activity.videoTimeLayout.setVisibility(View.GONE);
        EventTracker.logEvent("camera_show");
    }
}
