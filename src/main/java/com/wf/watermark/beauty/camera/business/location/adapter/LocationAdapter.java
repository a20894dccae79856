/*
 * RecyclerView adapter that draws each LocationItem as a row with a text and a mark, and forwards
 * row taps to a SelectListener. It holds the caller's list itself, so the caller edits that list
 * and calls notifyDataSetChanged to refresh the rows. A tap reports the row's adapter position
 * together with the text shown in the row, which is either the label or the address text chosen at
 * bind time.
 */
package com.wf.watermark.beauty.camera.business.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.location.model.LocationItem;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter {

    /**
     * Same list object the caller passed in; the item count and contents follow that list.
     */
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent
        // still supplies its layout params.
        return new LocationHolder(inflater.inflate(R.layout.item_location, parent, false));
    }

    // A free-text entry shows its label, a geocoded one its address; selected rows are marked.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LocationHolder holder = (LocationHolder) viewHolder;
        LocationItem item = items.get(position);
        holder.text.setText(item.getLabel() == null ? item.getDisplayText() : item.getLabel());
        // Text and mark share one colour; unselected rows hide the mark with INVISIBLE, so it
        // still takes its space and the texts stay aligned.
        int color = context.getResources().getColor(item.isSelected() ? R.color.location_select : R.color.location_unselect2);
        holder.text.setTextColor(color);
        holder.mark.setTextColor(color);
        holder.mark.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    class LocationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView text;
        final TextView mark;

        LocationHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_location_text);
            mark = itemView.findViewById(R.id.item_location_mark);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The text is read from the bound view, so it matches exactly what the row displays.
            listener.onLocationSelected(getAdapterPosition(), text.getText().toString());
        }
    }

    /**
     * LocationActivity implements it. Position 0 is the default entry.
     */
    public interface SelectListener {
        void onLocationSelected(int position, String text);
    }

}
