package com.wf.watermark.beauty.camera.widget.panel;

import com.wf.watermark.beauty.camera.widget.adapter.TextListAdapter;

/**
 * Select handler for the color list, holding the layout listener that creates it.
 */
class ColorSelectHandler implements TextListAdapter.OnItemSelectListener {

    final ColorViewLayoutListener layoutListener;

    ColorSelectHandler(ColorViewLayoutListener colorViewLayoutListener) {
        this.layoutListener = colorViewLayoutListener;
    }
}
