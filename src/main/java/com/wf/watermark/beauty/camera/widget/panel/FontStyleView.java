/*
 * Inflates the shared list layout, binds FontStyleAdapter over FontList.items, and lets
 * FontStyleItemListener apply a tapped font to WatermarkStyle.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.widget.adapter.BaseListAdapter;
import com.wf.watermark.beauty.camera.config.FontList;

/**
 * Font list panel that shows FontList.items and updates a preview label.
 */
public class FontStyleView extends FrameLayout {
    private ListView listView;
    /**
     * Package-visible so FontStyleItemListener can refresh it after a selection.
     */
    BaseListAdapter adapter;

    /**
     * Caller-supplied label that FontStyleItemListener sets to the chosen font's name and
     * typeface.
     */
    TextView preview;

    public FontStyleView(Context context, TextView preview) {
        super(context);
        this.preview = preview;
        init();
    }

    private void init() {
        // The same layout DateFormatView inflates, holding the font_list ListView.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_font_style, this, true);

        listView = (ListView) findViewById(R.id.font_list);
        adapter = new FontStyleAdapter(this, R.layout.item_font, FontList.items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new FontStyleItemListener(this));
    }
}
