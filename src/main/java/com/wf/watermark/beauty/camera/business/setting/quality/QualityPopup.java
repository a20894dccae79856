/*
 * Shows a full-screen popup for picking image quality and marks the level already saved. show
 * inflates the layout with the application context and displays it centred over root's window. It
 * then highlights the row that matches the stored value and wires every choice to one
 * QualityOptionListener. That listener saves the chosen level and reports it back through
 * QualityCallback, which SettingActivity implements.
 */
package com.wf.watermark.beauty.camera.business.setting.quality;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.application.MainApplication;

import lib.common.base.util.PreferenceUtils;

public class QualityPopup {

    /**
     * Implemented by the caller to learn the new level, 0, 1 or 2, after it has been saved.
     */
    public interface QualityCallback {
        void onQualityChanged(int quality);
    }

    /**
     * root is used only to place the popup in its window; the call returns at once and the result
     * arrives later through callback.
     */
    public static void show(View root, QualityCallback callback) {
        Context context = MainApplication.getInstance().getApplicationContext();
        View view = LayoutInflater.from(context).inflate(R.layout.image_quality_pop_layout, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes touches and the back key, and outside touches dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        RelativeLayout popRe = (RelativeLayout) view.findViewById(R.id.image_quality_pop_re);

        LinearLayout state1Ll = (LinearLayout) view.findViewById(R.id.image_quality_pop_state1_ll);
        LinearLayout state2Ll = (LinearLayout) view.findViewById(R.id.image_quality_pop_state2_ll);
        LinearLayout state3Ll = (LinearLayout) view.findViewById(R.id.image_quality_pop_state3_ll);

        TextView state1Text = (TextView) view.findViewById(R.id.image_quality_pop_state1);
        TextView state2Text = (TextView) view.findViewById(R.id.image_quality_pop_state2);
        TextView state3Text = (TextView) view.findViewById(R.id.image_quality_pop_state3);

        ImageView check1 = (ImageView) view.findViewById(R.id.image_quality_pop_check1);
        ImageView check2 = (ImageView) view.findViewById(R.id.image_quality_pop_check2);
        ImageView check3 = (ImageView) view.findViewById(R.id.image_quality_pop_check3);

        // Same key and default as SettingActivity, so with nothing saved the second row is marked.
        int quality = PreferenceUtils.getInt(context, "image_quality", 1);
        // Only the row matching the stored value is restyled and gets its check shown; a value
        // outside 0 to 2 changes none.
        switch (quality) {
            case 0:
                state1Text.setTextColor(context.getResources().getColor(R.color.image_quality_select));
                state1Text.setTypeface(Typeface.DEFAULT_BOLD);
                check1.setVisibility(View.VISIBLE);
                break;
            case 1:
                state2Text.setTextColor(context.getResources().getColor(R.color.image_quality_select));
                state2Text.setTypeface(Typeface.DEFAULT_BOLD);
                check2.setVisibility(View.VISIBLE);
                break;
            case 2:
                state3Text.setTextColor(context.getResources().getColor(R.color.image_quality_select));
                state3Text.setTypeface(Typeface.DEFAULT_BOLD);
                check3.setVisibility(View.VISIBLE);
                break;
        }

        // One listener serves all four views and tells them apart by id.
        QualityOptionListener qualityOptionListener = new QualityOptionListener(context, callback, popupWindow);
        state1Ll.setOnClickListener(qualityOptionListener);
        state2Ll.setOnClickListener(qualityOptionListener);
        state3Ll.setOnClickListener(qualityOptionListener);
        popRe.setOnClickListener(qualityOptionListener);
    }

}
