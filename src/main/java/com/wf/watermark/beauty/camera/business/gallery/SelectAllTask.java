package com.wf.watermark.beauty.camera.business.gallery;

class SelectAllTask implements f.a.e_2<Boolean> {
  final GalleryManager manager;

  SelectAllTask(GalleryManager manager) {
    this.manager = manager;
  }

  @Override
  public void a(f.a.d_2<Boolean> sub) {
    // Flips the whole-list flag. Every item takes the new value, and the count becomes
    // items.size() or 0.
    manager.allSelected = !manager.allSelected;
    for (MediaItem item : manager.items) {
      item.setSelected(manager.allSelected);
    }
    if (manager.allSelected) {
      manager.selectedCount = manager.items.size();
    }else{
      manager.selectedCount = 0;
    }
    sub.a(manager.allSelected);
  }
}
