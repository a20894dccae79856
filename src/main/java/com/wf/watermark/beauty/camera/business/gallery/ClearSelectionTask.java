/*
 * Observable source that deselects every item in the manager's shared list, resets allSelected and
 * selectedCount to false and zero, and emits false. clearSelection runs it on an io thread.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ClearSelectionTask implements ObservableOnSubscribe<Boolean> {
  final GalleryManager manager;

  ClearSelectionTask(GalleryManager manager) {
    this.manager = manager;
  }

  @Override
  public void subscribe(ObservableEmitter<Boolean> sub) throws Exception {
    manager.allSelected = false;
    for (MediaItem item : manager.items) {
      item.setSelected(manager.allSelected);
    }
    manager.selectedCount = 0;
    sub.onNext(manager.allSelected);
  }
}
