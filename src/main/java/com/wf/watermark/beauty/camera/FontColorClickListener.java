/*
 * Opens the font color panel: it logs the click, adds a ColorPickerView bound to the given color
 * box to the bottom frame, and sets the title to Font Color.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;

import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.view.ColorBoxView;
import com.wf.watermark.beauty.camera.widget.panel.ColorPickerView;

class FontColorClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ColorBoxView colorView;

    FontColorClickListener(MainActivity activity, ColorBoxView colorBoxView) {
        this.activity = activity;
        this.colorView = colorBoxView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("decorate_font_color");
        // A new ColorPickerView is built on every click.
        this.activity.bottomFrame.addView(new ColorPickerView(this.activity.context, this.colorView));
        this.activity.titleText.setText("Font Color");
    }
}
