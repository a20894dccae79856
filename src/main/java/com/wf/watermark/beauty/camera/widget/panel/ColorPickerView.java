/*
 * Sets up the colour swatch panel: it inflates the colour layout with a grid RecyclerView and
 * leaves adapter creation to a one-time layout listener, since row spacing needs this view's
 * measured height.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.config.AppFlags;
import com.wf.watermark.beauty.camera.view.ColorBoxView;
import com.wf.watermark.beauty.camera.view.NewGridManager;

public class ColorPickerView extends FrameLayout {

    /**
     * Shared with the adapter and indexed by the selected position, so the rows shown and the
     * colours parsed stay aligned.
     */
    String[] colors = {"#FFFFFF", "#E9E7E7", "#969696", "#666666", "#FB53A7", "#B760E6", "#002495", "#0D68B0", "#5271FF", "#2EB2FF", "#4DEFFD", "#35B729", "#A1F664", "#FFF952", "#FFBD4A", "#FF5C5C", "#ED2939", "#CE1126"};

    ColorBoxView colorBox;

    public ColorPickerView(Context context, ColorBoxView colorBoxView) {
        super(context);
        this.colorBox = colorBoxView;
        init();
    }

    /**
     * Two terms truncated separately: a 1080 screen width gives 138 plus 2, so 140.
     */
    final int getColorViewHeight() {
        int screenWidth = AppFlags.getScreenWidth(getContext());
        return (int) (screenWidth * 1.0f / 7.826F) + (int) (screenWidth * 1.0f / 540.0F);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_font_color, this, true);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.color_recyclerview);
        recyclerView.setLayoutManager(new NewGridManager(getContext(), 6));
        getViewTreeObserver().addOnGlobalLayoutListener(new ColorViewLayoutListener(this, recyclerView));
    }
}
