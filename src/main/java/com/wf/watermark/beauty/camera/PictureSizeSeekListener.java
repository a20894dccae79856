/*
 * Sets the watermark picture's width from a seek bar plus a fixed offset and, when a picture is
 * loaded, derives the matching height and redraws the preview.
 */
package com.wf.watermark.beauty.camera;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

class PictureSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;
    final int offset;

    PictureSizeSeekListener(MainActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventTracker.logEvent("picture_size_click");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset shifts the bar's range. For example, progress 50 with an offset of 100 gives
        // imageWidth 150.
        WatermarkStyle.imageWidth = progress + this.offset;
        Bitmap markBitmap = WatermarkStyle.imageBitmap;
        // The width is stored even without a picture; the height is recomputed only while one is
        // loaded and hasMarkImage is set.
        if (markBitmap != null && this.activity.hasMarkImage) {
            // Keep the picture's aspect ratio
            WatermarkStyle.imageHeight = (markBitmap.getHeight() * WatermarkStyle.imageWidth) / WatermarkStyle.imageBitmap.getWidth();
            // For example, a 400x200 picture at width 150 gets height 200*150/400 = 75. Integer
            // division rounds the result down.
            this.activity.cameraView.refreshPreview();
        }
    }
}
