/*
 * Draws each FontItem row in its own typeface and colours the row whose name equals
 * WatermarkStyle.fontName with main_color, every other row with black_33.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.view.View;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.widget.adapter.BaseListAdapter;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

import java.util.List;

class FontStyleAdapter extends BaseListAdapter {

    final FontStyleView owner;

    FontStyleAdapter(FontStyleView fontStyleView, int resId, List dataList) {
        super(resId, dataList);
        this.owner = fontStyleView;
    }

    @Override
    public void bindRow(View cell, int position) {
        TextView textView = (TextView) findView(cell, R.id.font_text);
        // Rows come from the list passed to the constructor, expected to hold FontItem objects;
        // any other type fails this cast.
        FontItem item = (FontItem) items.get(position);
        textView.setText(item.name);
        textView.setTypeface(item.typeface);
        // Matched by name, so items sharing a name are highlighted together.
        if (item.name.equals(WatermarkStyle.fontName)) {
            textView.setTextColor(owner.getResources().getColor(R.color.main_color));
        } else {
            textView.setTextColor(owner.getResources().getColor(R.color.black_33));
        }
    }
}
