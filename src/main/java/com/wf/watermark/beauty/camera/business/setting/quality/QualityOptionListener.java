/*
 * Handles taps in the quality popup. Each of the three rows saves its level (0, 1 or 2) under
 * "image_quality", tells the callback and closes the popup. A tap on the background container only
 * closes it.
 */
package com.wf.watermark.beauty.camera.business.setting.quality;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.free.supermark.R;

import lib.common.base.util.PreferenceUtils;

final class QualityOptionListener implements View.OnClickListener {

    final Context context;
    final QualityPopup.QualityCallback callback;
    final PopupWindow popupWindow;

    QualityOptionListener(Context context, QualityPopup.QualityCallback callback, PopupWindow popupWindow) {
        this.context = context;
        this.callback = callback;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_quality_pop_state1_ll:
                // Saving before calling back means anything that reads the preference during
                // onQualityChanged already sees the new level.
                PreferenceUtils.putInt(context, "image_quality", 0);
                callback.onQualityChanged(0);
                popupWindow.dismiss();
                break;
            case R.id.image_quality_pop_state2_ll:
                PreferenceUtils.putInt(context, "image_quality", 1);
                callback.onQualityChanged(1);
                popupWindow.dismiss();
                break;
            case R.id.image_quality_pop_state3_ll:
                PreferenceUtils.putInt(context, "image_quality", 2);
                callback.onQualityChanged(2);
                popupWindow.dismiss();
                break;
            // Dismisses without saving, so the stored level and the settings label stay as they
            // were.
            case R.id.image_quality_pop_re:
                popupWindow.dismiss();
                break;
        }
    }

}
