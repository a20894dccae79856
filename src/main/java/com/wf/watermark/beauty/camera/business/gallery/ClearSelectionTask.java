package com.wf.watermark.beauty.camera.business.gallery;

class ClearSelectionTask implements f.a.e_2<Boolean> {
  final GalleryManager manager;

  ClearSelectionTask(GalleryManager manager) {
    this.manager = manager;
  }

  /**
   * Clears the flag, every item and the count, then emits false.
   */
  @Override
  public void a(f.a.d_2<Boolean> sub) {
    manager.allSelected = false;
    for (MediaItem item : manager.items) {
      item.setSelected(manager.allSelected);
    }
    manager.selectedCount = 0;
    sub.a(manager.allSelected);
  }
}
