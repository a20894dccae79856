/*
 * Renders each preformatted date string from DateFormatView and highlights the row whose pattern
 * matches DateFormatSettings.selectedFormat.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.view.View;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.widget.adapter.BaseListAdapter;
import com.wf.watermark.beauty.camera.config.DateFormatSettings;

import java.util.List;

class DateFormatAdapter extends BaseListAdapter {

    final DateFormatView owner;

    DateFormatAdapter(DateFormatView dateFormatView, int resId, List data) {
        super(resId, data);
        this.owner = dateFormatView;
    }

    @Override
    public void bindRow(View cell, int position) {
        TextView textView = (TextView) findView(cell, R.id.font_text);
        // items holds the rendered strings while owner.formats holds the patterns; both come from
        // getDateList in the same order, so one position indexes both.
        textView.setText(items.get(position).toString());
        // selectedFormat must not be null here.
        if (DateFormatSettings.selectedFormat.equals(owner.formats.get(position))) {
            textView.setTextColor(owner.getResources().getColor(R.color.main_color));
        } else {
            textView.setTextColor(owner.getResources().getColor(R.color.black_33));
        }
    }
}
