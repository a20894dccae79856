/*
 * Text entry panel: the EditText is seeded from WatermarkStyle.customText, edits go to
 * CustomTextWatcher, and both a click and gaining focus call showFocus on the FocusImageView given
 * to the constructor.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.video.view.FocusImageView;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

/**
 * Text entry panel whose content starts from WatermarkStyle.customText.
 */
public class CustomTextView extends FrameLayout {

    private EditText editText;
    FocusImageView focusView;

    public CustomTextView(Context context, FocusImageView focusImageView) {
        super(context);
        this.focusView = focusImageView;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_font_text, this, true);
        editText = (EditText) findViewById(R.id.custom_font_edit);
        // A null customText leaves whatever text the inflated layout holds.
        String tmp = WatermarkStyle.customText;
        if (tmp != null) {
            editText.setText(tmp);
        }
        // Listeners are attached after setText, so seeding the field does not reach the watcher as
        // an edit.
        editText.addTextChangedListener(new CustomTextWatcher(this));
        editText.setOnFocusChangeListener(new TextFocusListener(this));
        editText.setOnClickListener(new TextClickListener(this));
    }
}
