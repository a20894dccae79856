package com.wf.watermark.beauty.camera.widget.panel;

import android.graphics.Color;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;
import com.wf.watermark.beauty.camera.widget.adapter.TextListAdapter;

/**
 * Select handler for the color list, holding the layout listener that creates it. A chosen colour
 * becomes the text colour and fills the panel's colour box.
 */
class ColorSelectHandler implements TextListAdapter.OnItemSelectListener {

    final ColorViewLayoutListener layoutListener;

    ColorSelectHandler(ColorViewLayoutListener colorViewLayoutListener) {
        this.layoutListener = colorViewLayoutListener;
    }

    @Override
    public void onItemSelect(int position) {
        WatermarkStyle.textColor = Color.parseColor(layoutListener.pickerView.colors[position]);
        layoutListener.pickerView.colorBox.setColor(WatermarkStyle.textColor);
    }
}
