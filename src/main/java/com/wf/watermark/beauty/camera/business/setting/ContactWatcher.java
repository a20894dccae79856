/*
 * Strips emoji from the contact field as text is typed, reading the cursor from the activity's
 * contactInput.
 */
package com.wf.watermark.beauty.camera.business.setting;

import android.text.Editable;
import android.text.TextWatcher;

import lib.common.base.util.InputUtils;

class ContactWatcher implements TextWatcher {

    final FeedbackActivity activity;

    ContactWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Removes an emoji character just typed before the cursor
        int index = activity.contactInput.getSelectionStart() - 1;
        // With the cursor at 5, index 4 is checked; a cursor at 0, or -1 when there is none, gives
        // a negative index and skips the check.
        if (index >= 0 && InputUtils.isEmoji(editable.charAt(index))) {
            // Editing the text here calls afterTextChanged again, which then checks the new
            // character before the cursor.
            activity.contactInput.getText().delete(index, index + 1);
        }
    }

}
