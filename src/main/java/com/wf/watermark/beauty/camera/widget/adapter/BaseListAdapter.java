package com.wf.watermark.beauty.camera.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the panels' list adapters: one row layout per item, bound by the subclass.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final int layoutRes;

    // The rows' data.
    protected List<T> items;

    public BaseListAdapter(int layoutRes, List<T> items) {
        this.layoutRes = layoutRes;
        this.items = items;
    }

    // Binds the row at position into cell.
    public abstract void bindRow(View cell, int position);

    // The view with id inside cell.
    public View findView(View cell, int id) {
        return cell.findViewById(id);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        bindRow(convertView, position);
        return convertView;
    }
}
