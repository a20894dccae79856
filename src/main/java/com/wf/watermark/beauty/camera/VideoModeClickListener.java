package com.wf.watermark.beauty.camera;

import android.graphics.Typeface;
import android.view.View;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

/**
 * Switches the screen to video mode. captureMode 1 makes the shutter start and stop recording,
 * and makes the switch button take a photo.
 */
class VideoModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    VideoModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getHeight returns 0 if bottomFrame has not been laid out yet.
        WatermarkStyle.paddingTop = this.activity.bottomFrame.getHeight();
        this.activity.cameraView.setPreviewRatio(MainActivity.ratioMode);
        MainActivity.captureMode = 1;
        this.activity.videoTab.setTextColor(0xFF28E0BB);
        this.activity.cameraTab.setTextColor(0x8028E0BB);
        this.activity.videoTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        this.activity.cameraTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.activity.shutterButton.setImageResource(R.drawable.video_start);
        this.activity.albumButton.setVisibility(View.GONE);
        this.activity.pauseButton.setVisibility(View.VISIBLE);
        this.activity.toggleButton.setImageResource(R.drawable.video_takephoto);
        // The options row is hidden but keeps its layout space.
        this.activity.bottomOptionLayout.setVisibility(View.INVISIBLE);
        this.activity.videoTimeLayout.setVisibility(View.VISIBLE);
        this.activity.videoTimeText.setText("00:00");
        EventTracker.logEvent("video_show");
    }
}
