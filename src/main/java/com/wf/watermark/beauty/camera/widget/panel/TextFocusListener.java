/*
 * Calls showFocus at (0, 0) on the FocusImageView when the custom text field gains focus.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.graphics.Point;
import android.view.View;

class TextFocusListener implements View.OnFocusChangeListener {

    final CustomTextView textView;

    TextFocusListener(CustomTextView customTextView) {
        this.textView = customTextView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing.
        if (hasFocus) {
            textView.focusView.showFocus(new Point(0, 0));
        }
    }
}
