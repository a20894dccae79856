package com.wf.watermark.beauty.camera.business.gallery;

class PagerPageListener implements b.s.a.d_2.e_2 {
  final GalleryActivity activity;

  PagerPageListener(GalleryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(int position, float positionOffset, int positionOffsetPixels) {
  }

  /**
   * Keeps the activity's position in step with the pager and refreshes the 1-based "n/total"
   * title.
   */
  @Override
  public void b(int position) {
    activity.position = position;
    activity.titleView.setText(activity.position + 1 + "/" +
            GalleryManager.getInstance().getItems().size());
  }

  @Override
  public void a(int state) {
  }
}
