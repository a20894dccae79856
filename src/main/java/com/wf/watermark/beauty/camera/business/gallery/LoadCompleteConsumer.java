package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.functions.Consumer;

class LoadCompleteConsumer implements Consumer<String> {
  final GalleryManager manager;

  LoadCompleteConsumer(GalleryManager manager) {
    this.manager = manager;
  }

  @Override
  public void accept(String s) {
    // loading is cleared so reload can run again. If no listener is set, the activity checks
    // isLoaded instead.
    manager.loaded = true;
    manager.loading = false;
    if (manager.listener != null){
      manager.listener.onDataReloaded(manager.items);
    }
  }
}
