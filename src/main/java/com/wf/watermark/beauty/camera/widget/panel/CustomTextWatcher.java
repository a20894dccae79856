/*
 * Copies the edit field's whole text into the static WatermarkStyle.customText after each change;
 * the other two TextWatcher callbacks do nothing.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.text.Editable;
import android.text.TextWatcher;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

/**
 * Stores the typed text as the watermark's custom text.
 */
class CustomTextWatcher implements TextWatcher {

    final CustomTextView textView;

    CustomTextWatcher(CustomTextView customTextView) {
        this.textView = customTextView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The stored value is replaced, not appended to, so clearing the field stores an empty
        // string rather than null.
        WatermarkStyle.customText = s.toString();
    }
}
