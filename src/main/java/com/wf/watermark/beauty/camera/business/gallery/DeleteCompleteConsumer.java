/*
 * Main-thread consumer used by clearSelection. Once the items have been deselected, it redraws the
 * whole grid so every checkbox shows the cleared state.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.functions.Consumer;

class DeleteCompleteConsumer implements Consumer<Boolean> {
  final GalleryManager manager;
  final GalleryGridAdapter adapter;

  DeleteCompleteConsumer(GalleryManager manager, GalleryGridAdapter adapter) {
    this.manager = manager;
    this.adapter = adapter;
  }

  @Override
  public void accept(Boolean aBoolean) {
    adapter.notifyDataSetChanged();
  }
}
