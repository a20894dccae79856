/*
 * Creates the colour list adapter after the picker's first layout, when its height is known, and
 * routes selection to ColorSelectHandler.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.wf.watermark.beauty.camera.widget.adapter.TextListAdapter;

class ColorViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ColorPickerView pickerView;
    final RecyclerView recyclerView;

    ColorViewLayoutListener(ColorPickerView colorPickerView, RecyclerView recyclerView) {
        this.pickerView = colorPickerView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first, so later layout passes never rebuild the adapter.
        pickerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The third argument is (height − 3 × swatch height) / 3, for example (480 − 420) / 3 =
        // 20.
        TextListAdapter adapter = new TextListAdapter(
                pickerView.getContext(),
                pickerView.colors,
                (int) ((pickerView.getHeight() - 3 * pickerView.getColorViewHeight()) * 1.0f / 3), new ColorSelectHandler(this));
        recyclerView.setAdapter(adapter);
    }
}
