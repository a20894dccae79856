/*
 * Opens a position picker without logging an event: it adds a PositionPickerView, bound to the
 * camera view and the given text view, to the activity's bottom frame and sets the title to
 * Position.
 */
package com.wf.watermark.beauty.camera;

import android.view.View;
import android.widget.TextView;

import com.wf.watermark.beauty.camera.widget.panel.PositionPickerView;

class BottomPositionClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView positionView;

    BottomPositionClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.positionView = textView;
    }

    @Override
    public void onClick(View v) {
        // Passes 1 where PositionClickListener passes 0; the two buttons build the same picker
        // class with only this argument changed.
        this.activity.bottomFrame.addView(new PositionPickerView(this.activity.context, 1, this.activity.cameraView, this.positionView));
        this.activity.titleText.setText("Position");
    }
}
