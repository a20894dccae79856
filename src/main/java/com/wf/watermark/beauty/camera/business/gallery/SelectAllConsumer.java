/*
 * Main-thread end of toggleSelectAll. It redraws the grid, shows the new selected count in the
 * title and relabels the button so it offers the opposite action.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.functions.Consumer;

import android.widget.TextView;

import com.free.supermark.R;

class SelectAllConsumer implements Consumer<Boolean> {
  final GalleryManager manager;
  final GalleryGridAdapter adapter;
  final TextView selectAllButton;
  final TextView titleView;

  /**
   * The arguments come as titleView then selectAllButton, the reverse of toggleSelectAll's
   * parameter order.
   */
  SelectAllConsumer(GalleryManager manager, GalleryGridAdapter adapter, TextView titleView,
                    TextView selectAllButton) {
    this.manager = manager;
    this.adapter = adapter;
    this.titleView = titleView;
    this.selectAllButton = selectAllButton;
  }

  @Override
  public void accept(Boolean allSelected) {
    adapter.notifyDataSetChanged();
    titleView.setText(manager.selectedCount + " " + manager.context.getResources()
            .getString(R.string.gallery_select_conetent));
    // After everything is selected the button offers cancel; otherwise it offers select all.
    if (allSelected) {
      selectAllButton.setText(manager.context.getResources().getString(R.string.gallery_cancel));
    } else {
      selectAllButton.setText(manager.context.getResources().getString(R.string.gallery_all));
    }
  }
}
