/*
 * Orders items by their files' last-modified time, newest first. A missing file reads as 0 and so
 * sorts last.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import java.io.File;
import java.util.Comparator;

class ModifiedTimeComparator implements Comparator<MediaItem> {
  final LoadMediaTask owner;

  ModifiedTimeComparator(LoadMediaTask owner) {
    this.owner = owner;
  }

  @Override
  public int compare(MediaItem o1, MediaItem o2) {
    File f1 = new File(o1.getPath());
    File f2 = new File(o2.getPath());

    return Long.compare(f2.lastModified(), f1.lastModified());
  }
}
