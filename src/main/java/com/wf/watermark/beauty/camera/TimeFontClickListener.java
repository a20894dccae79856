/*
 * Logs the timestamp format click and opens a DateFormatView for the given time text view in the
 * bottom frame, titled Time Font.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;
import android.widget.TextView;

import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.widget.panel.DateFormatView;

class TimeFontClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView timeView;

    TimeFontClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.timeView = textView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("timestamp_format_click");
        // The text view is fixed at construction and handed to each new panel.
        this.activity.bottomFrame.addView(new DateFormatView(this.activity.context, this.timeView));
        this.activity.titleText.setText("Time Font");
    }
}
