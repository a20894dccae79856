/*
 * Keeps the create-location done button in step with the input: empty text greys the button and
 * blocks clicks, and any other text gives it the selected colour and allows clicks. Only
 * onTextChanged does work; the other two callbacks are empty.
 */
package com.wf.watermark.beauty.camera.business.location;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.free.supermark.R;

class CreatLocationTextWatcher implements TextWatcher {

    final CreatLocationActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero length alike, so a single space already counts as
        // content.
        if (TextUtils.isEmpty(s)) {
            activity.doneButton.setTextColor(activity.getResources().getColor(R.color.location_unselect2));
            activity.doneButton.setClickable(false);
        } else {
            activity.doneButton.setTextColor(activity.getResources().getColor(R.color.location_select));
            activity.doneButton.setClickable(true);
        }
    }

    CreatLocationTextWatcher(CreatLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
