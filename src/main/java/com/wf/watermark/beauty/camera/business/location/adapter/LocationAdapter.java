package com.wf.watermark.beauty.camera.business.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.wf.watermark.beauty.camera.business.location.model.LocationItem;

import java.util.List;

/**
 * Holds the activity's list by reference, so the count follows that list's changes after
 * notifyDataSetChanged.
 */
public class LocationAdapter extends RecyclerView.Adapter {

    private List<LocationItem> items;

    private SelectListener listener;

    private Context context;

    private LayoutInflater inflater;

    public LocationAdapter(Context context, List<LocationItem> locationItems, SelectListener selectListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = locationItems;
        this.listener = selectListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Has no methods. LocationActivity implements it.
     */
    public interface SelectListener {
    }

}
