/*
 * Applies a tapped font: stores its name and typeface in WatermarkStyle, mirrors both on the
 * preview label, and refreshes the list.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.view.View;
import android.widget.AdapterView;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

class FontStyleItemListener implements AdapterView.OnItemClickListener {

    final FontStyleView styleView;

    FontStyleItemListener(FontStyleView fontStyleView) {
        this.styleView = fontStyleView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken from the ListView's adapter at the tapped position.
        FontItem item = (FontItem) parent.getItemAtPosition(position);
        WatermarkStyle.fontName = item.name;
        WatermarkStyle.typeface = item.typeface;
        styleView.preview.setText(item.name);
        styleView.preview.setTypeface(item.typeface);
        // Re-binds rows so FontStyleAdapter moves the highlight to the new fontName.
        styleView.adapter.notifyDataSetChanged();
    }
}
