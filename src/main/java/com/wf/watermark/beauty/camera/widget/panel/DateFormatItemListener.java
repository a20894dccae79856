/*
 * Handles a tap on a date row: shows the rendered result in the preview label, stores the row's
 * pattern as selectedFormat, and refreshes the list so the highlight moves.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.view.View;
import android.widget.AdapterView;

import com.wf.watermark.beauty.camera.config.DateFormatSettings;

class DateFormatItemListener implements AdapterView.OnItemClickListener {

    final DateFormatView owner;

    DateFormatItemListener(DateFormatView dateFormatView) {
        this.owner = dateFormatView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.formats.get(position).equals("None")) {
            owner.preview.setText("None");
        } else {
            String result = DateFormatSettings.formatDate(owner.formats.get(position));
            owner.preview.setText(result);
        }
        // The pattern, not the displayed text, is stored, which is what DateFormatAdapter compares
        // against.
        DateFormatSettings.selectedFormat = owner.formats.get(position);
        owner.adapter.notifyDataSetChanged();
    }
}
