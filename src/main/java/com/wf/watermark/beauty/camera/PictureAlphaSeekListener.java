/*
 * Maps a seek bar to the watermark opacity and rebuilds the watermark picture when one is present.
 */
package com.wf.watermark.beauty.camera;

import android.widget.SeekBar;

import com.wf.watermark.beauty.camera.config.BitmapLoader;
import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

class PictureAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    PictureAlphaSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventTracker.logEvent("picture_alpha_click");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar is inverted: progress 0 gives opacity 255 and progress 55 gives 200. The value
        // stays within 0 to 255 only while the progress does.
        WatermarkStyle.opacity = 255 - progress;
        if (WatermarkStyle.imageBitmap != null) {
            // The bitmap is rebuilt only after the new opacity is stored, and then the preview is
            // redrawn.
            WatermarkStyle.imageBitmap = BitmapLoader.captureWatermark();
            this.activity.cameraView.refreshPreview();
        }
    }
}
