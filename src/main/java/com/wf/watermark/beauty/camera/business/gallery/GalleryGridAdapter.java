/*
 * RecyclerView adapter that draws the shared MediaItem list as square cells. Photos load through
 * Picasso, recordings show their preloaded frame and an mm:ss duration, and a checkbox overlay
 * appears in select mode. Cell taps go back to the GridSelectListener by adapter position.
 * Selection state lives on the items and is changed by the caller, who then notifies this adapter.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.supermark.R;
import com.squareup.picasso.Picasso;
import com.wf.watermark.beauty.camera.business.video.utils.DensityUtil;
import com.wf.watermark.beauty.camera.config.AppFlags;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class GalleryGridAdapter extends RecyclerView.Adapter {
  private Context context;
  private LayoutInflater inflater;
  private GridSelectListener listener;

  /**
   * The same list instance the manager holds, so changes made there show after a notify call.
   */
  private List<MediaItem> items;
  private boolean selectMode = false;

  private int thumbnailSize;

  public GalleryGridAdapter(Context context, List<MediaItem> items, GridSelectListener listener) {
    inflater = LayoutInflater.from(context);
    this.context = context;
    this.items = items;
    this.listener = listener;
    // Screen width minus three 3dp gaps, split over four columns. For example, 1080 px wide at 3
    // px per dp gives (1080 - 27) / 4 = 263 after truncation.
    thumbnailSize = (int) ((AppFlags.getScreenWidth(context) - DensityUtil.dpToPx(context, 3.0f) * 3) * 1.0f / 4f);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View cell = inflater.inflate(R.layout.item_gallery_grid, parent, false);
    // Forces a fixed square size whatever the layout file says.
    cell.getLayoutParams().width = thumbnailSize;
    cell.getLayoutParams().height = thumbnailSize;
    return new GridHolder(cell);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    GridHolder holder = (GridHolder) viewHolder;
    MediaItem item = items.get(position);
    // Recordings (isPhoto() false) show their preloaded frame and duration; photos load the file.
    if (!item.isPhoto()) {
      // Cancels any Picasso load still pending for this recycled view, so it cannot overwrite the
      // frame set next.
      Picasso.with(context).cancelRequest(holder.image);
      holder.image.setImageBitmap(item.getThumbnail());
      // Duration is in milliseconds; e.g. 75500 ms gives 75 s, shown as 01:15.
      int seconds = item.getDuration() / 1000;
      holder.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
      holder.duration.setVisibility(View.VISIBLE);
    } else {
      holder.duration.setVisibility(View.GONE);
      // Decodes to cell size with a centre crop. RGB_565 uses two bytes per pixel instead of four.
      Picasso.with(context).load(new File(item.getPath())).resize(thumbnailSize, thumbnailSize)
              .centerCrop().placeholder(R.mipmap.img_dafault).config(Bitmap.Config.RGB_565)
              .into(holder.image);
    }
    // The checkbox is visible only in select mode, but its image follows the item's flag either
    // way.
    holder.select.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    holder.select.setImageResource(item.isSelected() ? android.R.drawable.checkbox_on_background
            : android.R.drawable.checkbox_off_background);
  }

  public boolean isSelectMode() {
    return selectMode;
  }

  /**
   * Flips the mode and redraws every cell so the checkboxes appear or vanish, then returns the new
   * mode.
   */
  public boolean toggleSelectMode() {
    selectMode = !selectMode;
    notifyDataSetChanged();
    return selectMode;
  }

  public interface GridSelectListener {
    void onItemClick(int position);
  }

  class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ImageView image;
    final ImageView select;
    final TextView duration;

    GridHolder(View cell) {
      super(cell);
      image = (ImageView) cell.findViewById(R.id.gallery_item_img);
      select = (ImageView) cell.findViewById(R.id.gallery_item_select);
      duration = (TextView) cell.findViewById(R.id.gallery_item_duration);
      cell.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Reports the holder's current adapter position, which stays correct after items shift.
      listener.onItemClick(getAdapterPosition());
    }
  }

}
