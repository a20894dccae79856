/*
 * Forwards every click on the custom text field to the FocusImageView, calling showFocus with the
 * point (0, 0).
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.graphics.Point;
import android.view.View;

class TextClickListener implements View.OnClickListener {

    final CustomTextView textView;

    TextClickListener(CustomTextView customTextView) {
        this.textView = customTextView;
    }

    @Override
    public void onClick(View v) {
        textView.focusView.showFocus(new Point(0, 0));
    }
}
