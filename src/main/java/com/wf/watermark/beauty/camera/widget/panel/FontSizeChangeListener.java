/*
 * Writes the font size on every progress change but refreshes the preview label only when the
 * touch ends, so the label lags during a drag.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.widget.SeekBar;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

/**
 * Maps the size bar to WatermarkStyle.fontSize with an offset of 10.
 */
class FontSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

    final FontSizeView sizeView;

    FontSizeChangeListener(FontSizeView fontSizeView) {
        this.sizeView = fontSizeView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WatermarkStyle.fontSize = progress + 10;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same offset as onProgressChanged: progress 14 shows 24.
        sizeView.preview.setText((seekBar.getProgress() + 10) + "");
    }
}
