/*
 * Font size panel: a SeekBar is set from WatermarkStyle.fontSize, and FontSizeChangeListener
 * writes changes back and updates the preview label.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

public class FontSizeView extends FrameLayout {

    private SeekBar seekBar;

    TextView preview;

    public FontSizeView(Context context, TextView preview) {
        super(context);
        this.preview = preview;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_font_size, this, true);

        seekBar = (SeekBar) findViewById(R.id.font_seekBar);
        // With the offset of 10, the bar covers sizes 10 to 100.
        seekBar.setMax(90);
        // the stored size is the bar's progress plus 10
        seekBar.setProgress((int) WatermarkStyle.fontSize - 10);
        // Attached after the initial setProgress, so opening the panel does not write a size back.
        seekBar.setOnSeekBarChangeListener(new FontSizeChangeListener(this));
    }
}
