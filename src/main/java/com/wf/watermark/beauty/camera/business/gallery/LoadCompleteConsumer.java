package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.functions.Consumer;

import java.util.List;

class LoadCompleteConsumer implements Consumer<List<MediaItem>> {
  final GalleryManager manager;

  LoadCompleteConsumer(GalleryManager manager) {
    this.manager = manager;
  }

  @Override
  public void accept(List<MediaItem> loadedItems) {
    // Filled here on the main thread, where the adapters read the shared list.
    manager.items.addAll(loadedItems);
    // loading is cleared so reload can run again. If no listener is set, the activity checks
    // isLoaded instead.
    manager.loaded = true;
    manager.loading = false;
    if (manager.listener != null){
      manager.listener.onDataReloaded(manager.items);
    }
  }
}
