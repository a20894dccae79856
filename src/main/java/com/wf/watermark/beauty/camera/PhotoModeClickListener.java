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
        this.activity.videoTab.setTextColor(-2144804677);
        this.activity.cameraTab.setTextColor(-14098245);
        this.activity.videoTab.setTypeface(Typeface.defaultFromStyle(0));
        this.activity.cameraTab.setTypeface(Typeface.defaultFromStyle(1));
        this.activity.shutterButton.setImageDrawable(null);
        // Visibility 0 is VISIBLE and 8 is GONE. Style 1 is bold and style 0 is normal.
        this.activity.albumButton.setVisibility(0);
        this.activity.pauseButton.setVisibility(8);
        this.activity.toggleButton.setImageResource(R.drawable.icon_reverse);
        this.activity.bottomOptionLayout.setVisibility(0);
        this.activity.videoTimeLayout.setVisibility(8);
        EventTracker.logEvent("camera_show");
    }
}
