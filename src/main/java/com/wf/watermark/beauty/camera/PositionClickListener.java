/*
 * Logs the click and opens a PositionPickerView with argument 0, bound to the camera view and the
 * given text view, in the bottom frame titled Position.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;
import android.widget.TextView;

import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.widget.panel.PositionPickerView;

class PositionClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView positionView;

    PositionClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.positionView = textView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("decorate_position");
        // BottomPositionClickListener builds the same picker with 1 in place of 0.
        this.activity.bottomFrame.addView(new PositionPickerView(this.activity.context, 0, this.activity.cameraView, this.positionView));
        this.activity.titleText.setText("Position");
    }
}
