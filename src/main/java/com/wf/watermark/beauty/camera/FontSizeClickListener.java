/*
 * Opens the font size panel: it logs the click, adds a FontSizeView bound to the given text view
 * to the bottom frame, and sets the title to Font Size.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;
import android.widget.TextView;

import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.widget.panel.FontSizeView;

class FontSizeClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView fontSizeView;

    FontSizeClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.fontSizeView = textView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("decorate_font_size");
        // A new FontSizeView is built on every click.
        this.activity.bottomFrame.addView(new FontSizeView(this.activity.context, this.fontSizeView));
        this.activity.titleText.setText("Font Size");
    }
}
