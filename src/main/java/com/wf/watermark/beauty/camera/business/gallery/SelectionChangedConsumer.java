/*
 * Main-thread end of deleteItems. Once the files are removed, it hands the remaining shared list
 * to the registered listener, if there is one.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.functions.Consumer;

class SelectionChangedConsumer implements Consumer<Boolean> {
  final GalleryManager manager;

  SelectionChangedConsumer(GalleryManager manager) {
    this.manager = manager;
  }

  @Override
  public void accept(Boolean aBoolean) {
    if (manager.listener != null){
      manager.listener.onSelectionChanged(manager.items);
    }
  }
}
