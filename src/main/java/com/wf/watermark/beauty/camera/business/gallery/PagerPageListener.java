/*
 * Keeps the activity's position and page counter in step with the preview pager as the user
 * swipes.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import androidx.viewpager.widget.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
  final GalleryActivity activity;

  PagerPageListener(GalleryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Position is written before the title so that deletion and sharing act on the visible page;
    // e.g. index 0 of 7 shows 1/7.
    activity.position = position;
    activity.titleView.setText(activity.position + 1 + "/" +
            GalleryManager.getInstance().getItems().size());
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
