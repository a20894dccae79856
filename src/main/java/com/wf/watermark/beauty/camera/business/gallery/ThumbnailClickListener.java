package com.wf.watermark.beauty.camera.business.gallery;

import android.view.View;

import com.wf.watermark.beauty.camera.config.AppFlags;

/**
 * Attached only to pages whose item has isPhoto() false; it plays that item's path.
 */
class ThumbnailClickListener implements View.OnClickListener {
  final PreviewPagerAdapter adapter;
  final MediaItem item;

  ThumbnailClickListener(PreviewPagerAdapter adapter, MediaItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    AppFlags.playVideo(adapter.context, item.getPath());
  }
}
