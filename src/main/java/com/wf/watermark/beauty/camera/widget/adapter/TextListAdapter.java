/*
 * Binds each colour string to a cell built in code and marks the cell whose parsed colour equals
 * WatermarkStyle.textColor. A tap passes the position to the listener and then rebinds every row,
 * so the mark follows the colour WatermarkStyle holds afterward.
 */
package com.wf.watermark.beauty.camera.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;
import com.wf.watermark.beauty.camera.view.ColorView;

/**
 * Colour grid over a fixed array of colour strings: one ColorView per colour, each row spaced by
 * the given amount, the one matching the text colour marked.
 */
public class TextListAdapter extends RecyclerView.Adapter {

    /**
     * Receives the adapter position of a tapped cell.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private Context context;
    private String[] items;
    private LayoutInflater inflater;
    private String placeholder = "";

    /**
     * Top padding in pixels on each cell, which spaces the rows apart.
     */
    private int spacing;
    private OnItemSelectListener listener;

    public TextListAdapter(Context context, String[] items, int spacing, OnItemSelectListener listener) {
        inflater = LayoutInflater.from(context);

        this.context = context;
        this.items = items;
        this.spacing = spacing;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        // The cell fills the row width and wraps its height; the ColorView inside keeps its own
        // wrapped size, centred horizontally.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setPadding(0, spacing, 0, 0);
        ColorView colorView = new ColorView(context);
        cell.addView(colorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        return new ColorHolder(cell, colorView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Example:
        // "#FFFFFF" parses to -1, equal to Color.WHITE, which WatermarkStyle.reset sets, so that
        // cell is marked.
        int color = Color.parseColor(items[position]);
        ((ColorHolder) holder).colorView.setColor(color, color == WatermarkStyle.textColor);
    }

    class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ColorView colorView;

        ColorHolder(View cell, ColorView colorView) {
            super(cell);
            this.colorView = colorView;
            cell.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) while an update is pending, and it
            // reaches the listener unchanged. The listener runs before notifyDataSetChanged, so
            // the rebind reads any colour it stored.
            listener.onItemSelect(getAdapterPosition());
            notifyDataSetChanged();
        }
    }

}
