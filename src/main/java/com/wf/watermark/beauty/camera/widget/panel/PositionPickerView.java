/*
 * Six-position picker for placing either the watermark text or the image. Each button, in a top
 * and a bottom row of left, middle and right, maps to an index from 0 to 5; init highlights the
 * stored index, and onClick resets every button, highlights the tapped one, writes its index into
 * WatermarkStyle according to mode, sets the label text and logs an event. Only in image mode does
 * a click also resume the camera renderer.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.video.CameraView;
import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

public class PositionPickerView extends LinearLayout implements View.OnClickListener {
    /**
     * Index order is top left 0, top middle 1, top right 2, bottom left 3, bottom middle 4, bottom
     * right 5, both in init and in onClick.
     */
    private ImageView leftTopView;
    private ImageView middleTopView;
    private ImageView rightTopView;
    private ImageView leftBottomView;
    private ImageView middleBottomView;
    private ImageView rightBottomView;
    /**
     * Only compared against 0. Mode 0 stores the index in WatermarkStyle.fontPosition, and any
     * other mode stores it in WatermarkStyle.imagePosition.
     */
    private int mode;
    /**
     * Used only when mode is not 0, to resume rendering after a choice.
     */
    private CameraView cameraView;

    /**
     * label is assigned before init runs, although its field is declared below the constructor.
     */
    public PositionPickerView(Context context, int mode, CameraView cameraView, TextView label) {
        super(context);
        this.mode = mode;
        this.cameraView = cameraView;
        this.label = label;
        init();
    }

    /**
     * Caller-supplied text showing the chosen position's name; init does not set it, only onClick
     * does.
     */
    private TextView label;

    /**
     * Registers this view as the click handler of all six buttons, then marks the current
     * selection.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_font_position, this, true);
        leftTopView = (ImageView) findViewById(R.id.pos_lt);
        middleTopView = (ImageView) findViewById(R.id.pos_mt);
        rightTopView = (ImageView) findViewById(R.id.pos_rt);
        leftBottomView = (ImageView) findViewById(R.id.pos_lb);
        middleBottomView = (ImageView) findViewById(R.id.pos_mb);
        rightBottomView = (ImageView) findViewById(R.id.pos_rb);
        leftTopView.setOnClickListener(this);
        middleTopView.setOnClickListener(this);
        rightTopView.setOnClickListener(this);
        leftBottomView.setOnClickListener(this);
        middleBottomView.setOnClickListener(this);
        rightBottomView.setOnClickListener(this);

        // Only the stored index is given the chosen image; the other buttons keep the drawables
        // from the inflated layout, and an index outside 0 to 5 highlights none.
        if (mode == 0) {
            switch (WatermarkStyle.fontPosition) {
                case 0:
                    leftTopView.setImageResource(R.drawable.btn_lt_chose);
                    break;
                case 1:
                    middleTopView.setImageResource(R.drawable.btn_mt_chose);
                    break;
                case 2:
                    rightTopView.setImageResource(R.drawable.btn_rt_chose);
                    break;
                case 3:
                    leftBottomView.setImageResource(R.drawable.btn_lb_chose);
                    break;
                case 4:
                    middleBottomView.setImageResource(R.drawable.btn_mb_chose);
                    break;
                case 5:
                    rightBottomView.setImageResource(R.drawable.btn_rb_chose);
                    break;
            }
        } else {
            // Same mapping as the text branch, read from imagePosition.
            switch (WatermarkStyle.imagePosition) {
                case 0:
                    leftTopView.setImageResource(R.drawable.btn_lt_chose);
                    break;
                case 1:
                    middleTopView.setImageResource(R.drawable.btn_mt_chose);
                    break;
                case 2:
                    rightTopView.setImageResource(R.drawable.btn_rt_chose);
                    break;
                case 3:
                    leftBottomView.setImageResource(R.drawable.btn_lb_chose);
                    break;
                case 4:
                    middleBottomView.setImageResource(R.drawable.btn_mb_chose);
                    break;
                case 5:
                    rightBottomView.setImageResource(R.drawable.btn_rb_chose);
                    break;
            }
        }
    }

    /**
     * Puts all six buttons back to the normal image; onClick calls it first so exactly one stays
     * highlighted.
     */
    public void resetImages() {
        leftTopView.setImageResource(R.drawable.btn_lt_normal);
        middleTopView.setImageResource(R.drawable.btn_mt_normal);
        rightTopView.setImageResource(R.drawable.btn_rt_normal);
        leftBottomView.setImageResource(R.drawable.btn_lb_normal);
        middleBottomView.setImageResource(R.drawable.btn_mb_normal);
        rightBottomView.setImageResource(R.drawable.btn_rb_normal);
    }

    /**
     * Each case logs its event, highlights its button, stores its index and sets the label, in
     * that order.
     */
    @Override
    public void onClick(View v) {
        // Cleared before the switch; the chosen button is highlighted again inside its case.
        resetImages();
        // Only the six buttons registered in init reach this handler, so one case always matches.
        switch (v.getId()) {
            case R.id.pos_lt:
                // Event names carry the image_ prefix in both modes.
                EventTracker.logEvent("image_left_top");
                leftTopView.setImageResource(R.drawable.btn_lt_chose);
                if (mode == 0)
                    WatermarkStyle.fontPosition = 0;
                else
                    WatermarkStyle.imagePosition = 0;

                // The label text is set regardless of mode.
                label.setText("Top Left");
                break;
            case R.id.pos_mt:
                EventTracker.logEvent("image_middle_top");
                middleTopView.setImageResource(R.drawable.btn_mt_chose);
                if (mode == 0)
                    WatermarkStyle.fontPosition = 1;
                else
                    WatermarkStyle.imagePosition = 1;
                label.setText("Top Middle");
                break;
            case R.id.pos_rt:
                EventTracker.logEvent("image_right_top");
                rightTopView.setImageResource(R.drawable.btn_rt_chose);
                if (mode == 0)
                    WatermarkStyle.fontPosition = 2;
                else
                    WatermarkStyle.imagePosition = 2;
                label.setText("Top Right");
                break;
            case R.id.pos_lb:
                EventTracker.logEvent("image_left_bottom");
                leftBottomView.setImageResource(R.drawable.btn_lb_chose);
                if (mode == 0)
                    WatermarkStyle.fontPosition = 3;
                else
                    WatermarkStyle.imagePosition = 3;
                label.setText("Bottom Left");
                break;
            case R.id.pos_mb:
                EventTracker.logEvent("image_middle_bottom");
                middleBottomView.setImageResource(R.drawable.btn_mb_chose);
                if (mode == 0)
                    WatermarkStyle.fontPosition = 4;
                else
                    WatermarkStyle.imagePosition = 4;
                label.setText("Bottom Middle");
                break;
            case R.id.pos_rb:
                EventTracker.logEvent("image_right_bottom");
                rightBottomView.setImageResource(R.drawable.btn_rb_chose);
                if (mode == 0)
                    WatermarkStyle.fontPosition = 5;
                else
                    WatermarkStyle.imagePosition = 5;
                label.setText("Bottom Right");
                break;

        }
        // Called after the index is stored; in mode 0 the renderer is not resumed.
        if (mode != 0)
            cameraView.resumeRenderer();
    }
}
