package com.wf.watermark.beauty.camera.business.gallery;

class DeleteCompleteConsumer implements f.a.d.d_2<Boolean> {
  final GalleryManager manager;
  final GalleryGridAdapter adapter;

  DeleteCompleteConsumer(GalleryManager manager, GalleryGridAdapter adapter) {
    this.manager = manager;
    this.adapter = adapter;
  }

  /**
   * Only refreshes the grid; clearSelection reuses this for its result.
   */
  @Override
  public void accept(Boolean aBoolean) {
    adapter.b();
  }
}
