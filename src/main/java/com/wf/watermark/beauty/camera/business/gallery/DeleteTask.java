/*
 * Observable source for deleteItems. It gathers either the item at position or every selected
 * item, deletes each file, asks the media scanner to rescan that path, removes the items from the
 * shared list and emits true. It runs on an io thread and changes manager.items and selectedCount
 * directly.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DeleteTask implements ObservableOnSubscribe<Boolean> {
  final GalleryManager manager;
  final boolean singleItem;
  final int position;

  DeleteTask(GalleryManager manager, boolean singleItem, int position) {
    this.manager = manager;
    this.singleItem = singleItem;
    this.position = position;
  }

  @Override
  public void subscribe(ObservableEmitter<Boolean> subscriber) throws Exception {
    List<MediaItem> toBeDeleted = new ArrayList<MediaItem>();
    if (singleItem){
      // position must be a valid index into items; the preview passes its current page.
      toBeDeleted.add(manager.items.get(position));
    }else {
      for (MediaItem item : manager.items) {
        if (item.isSelected()) {
          toBeDeleted.add(item);
        }
      }
      // Every selected item is going, so the count drops straight to zero.
      manager.selectedCount = 0;
    }

    for (MediaItem item : toBeDeleted) {
      if (singleItem) {
        // A single deleted item that was also selected must leave the count, e.g. 3 selected with
        // this one among them leaves 2.
        if (item.isSelected()) {
          manager.selectedCount--;
        }
      }
      File f = new File(item.getPath());
      f.delete();
      MediaScannerConnection.scanFile(manager.context, new String[]{item.getPath()}, null, null);
    }
    manager.items.removeAll(toBeDeleted);

    subscriber.onNext(true);
  }
}
