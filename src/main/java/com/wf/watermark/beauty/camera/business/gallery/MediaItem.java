/*
 * Holds one gallery file: its path, whether it is a photo, and for recordings a preloaded frame
 * and a duration in milliseconds. The mutable selected flag is the per-item selection state that
 * the manager's counters mirror.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import android.graphics.Bitmap;

public class MediaItem {
  private String path;
  private boolean selected = false;
  private boolean photo;
  private Bitmap thumbnail;
  private int duration;

  public MediaItem(String path, boolean photo) {
    this.path = path;
    this.photo = photo;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public int getDuration() {
    return duration;
  }

  public Bitmap getThumbnail() {
    return thumbnail;
  }

  public boolean isPhoto() {
    return photo;
  }

  public boolean isSelected() {
    return selected;
  }

  /**
   * Leaves path null and photo false.
   */
  public MediaItem() {
  }

  public void setThumbnail(Bitmap thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getPath() {
    return path;
  }

}
