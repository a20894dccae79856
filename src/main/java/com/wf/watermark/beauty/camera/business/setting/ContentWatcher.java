package com.wf.watermark.beauty.camera.business.setting;

import android.text.Editable;
import android.text.TextWatcher;

import lib.common.base.util.InputUtils;

/**
 * Strips an emoji from the feedback content field as soon as it is typed.
 */
class ContentWatcher implements TextWatcher {

    final FeedbackActivity activity;

    ContentWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Removes an emoji character just typed before the cursor
        int index = activity.contentInput.getSelectionStart() - 1;
        // index is the character just before the cursor. With the cursor at position 0, index is
        // -1 and nothing is checked.
        if (index >= 0 && InputUtils.isEmoji(editable.charAt(index))) {
            Editable editable2 = activity.contentInput.getText();
            // Deleting here makes the TextWatcher fire again, which then checks the new character
            // before the cursor.
            editable2.delete(index, index + 1);
        }
    }
}
