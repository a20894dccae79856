/*
 * Logs the text click and opens a CustomTextView, bound to the activity's focusView, in the bottom
 * frame titled Text.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;

import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.widget.panel.CustomTextView;

class TextClickListener implements View.OnClickListener {
    final MainActivity activity;

    TextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("timestamp_text_click");
        // Unlike the other panel buttons, it takes no view in its constructor and reads focusView
        // from the activity at click time.
        this.activity.bottomFrame.addView(new CustomTextView(this.activity.context, this.activity.focusView));
        this.activity.titleText.setText("Text");
    }
}
