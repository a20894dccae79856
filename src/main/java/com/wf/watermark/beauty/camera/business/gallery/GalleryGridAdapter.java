package com.wf.watermark.beauty.camera.business.gallery;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.wf.watermark.beauty.camera.business.video.utils.DensityUtil;

import java.util.List;

public class GalleryGridAdapter extends RecyclerView.Adapter {
  private Context context;
  private LayoutInflater inflater;
  private GridSelectListener listener;

  private List<MediaItem> items;
  private boolean selectMode = false;

  private int thumbnailSize;

  public GalleryGridAdapter(Context context, List<MediaItem> items, GridSelectListener listener) {
    inflater = LayoutInflater.from(context);
    this.context = context;
    this.items = items;
    this.listener = listener;
    // Four cells per row with three 3dp spacings, e.g. 1080 and 9px spacing give (1080-27)/4 =
    // 263.
    thumbnailSize = (int) ((d.e.a.b.g_2.a(context) - DensityUtil.dpToPx(context, 3.0f) * 3) * 1.0f / 4f);
  }

  @Override
  public int a() {
    return items.size();
  }

  public boolean isSelectMode() {
    return selectMode;
  }

  /**
   * Returns the new mode after refreshing the grid.
   */
  public boolean toggleSelectMode() {
    selectMode = !selectMode;
    b();
    return selectMode;
  }

  public interface GridSelectListener {
  }

}
