/*
 * Flips allSelected, applies the new value to every item and sets selectedCount to match, e.g. 8
 * items give 8 or 0, then emits the new flag.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SelectAllTask implements ObservableOnSubscribe<Boolean> {
  final GalleryManager manager;

  SelectAllTask(GalleryManager manager) {
    this.manager = manager;
  }

  @Override
  public void subscribe(ObservableEmitter<Boolean> sub) throws Exception {
    manager.allSelected = !manager.allSelected;
    for (MediaItem item : manager.items) {
      item.setSelected(manager.allSelected);
    }
    if (manager.allSelected) {
      manager.selectedCount = manager.items.size();
    }else{
      manager.selectedCount = 0;
    }
    sub.onNext(manager.allSelected);
  }
}
