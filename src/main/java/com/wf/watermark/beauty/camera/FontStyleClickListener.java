/*
 * Opens the font style panel: it logs the click, adds a FontStyleView bound to the given text view
 * to the bottom frame, and sets the title to Font Style.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;
import android.widget.TextView;

import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.widget.panel.FontStyleView;

class FontStyleClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView fontView;

    FontStyleClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.fontView = textView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("decorate_font");
        // A new FontStyleView is built on every click.
        this.activity.bottomFrame.addView(new FontStyleView(this.activity.context, this.fontView));
        this.activity.titleText.setText("Font Style");
    }
}
