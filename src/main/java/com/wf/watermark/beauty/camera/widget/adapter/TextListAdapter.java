package com.wf.watermark.beauty.camera.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.m;

/**
 * Adapter over a fixed String array; the selection index and listener are stored as given and not
 * range-checked here.
 */
public class TextListAdapter extends m.a_2<Object> {

    public interface OnItemSelectListener {
    }

    private Context context;
    private String[] items;
    private LayoutInflater inflater;
    private String placeholder = "";

    private int selection;
    private OnItemSelectListener listener;

    public TextListAdapter(Context context, String[] items, int selection, OnItemSelectListener listener) {
        // The inflater is built from the passed context before any field is set.
        inflater = LayoutInflater.from(context);

        this.context = context;
        this.items = items;
        this.selection = selection;
        this.listener = listener;
    }

    @Override
    public int a() {
        // Item count is the array length, so items must be non-null.
        return items.length;
    }

}
