/*
 * Scans the photo and record folders under StorageHelper's base directory. It wraps each photo
 * file, and each recording whose frame can be read, in a MediaItem, sorts them newest first and
 * emits the list once.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.graphics.Bitmap;

import com.wf.watermark.beauty.camera.business.video.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the list on the worker thread apart from the shared one; LoadCompleteConsumer copies it
 * into manager.items on the main thread.
 */
class LoadMediaTask implements ObservableOnSubscribe<List<MediaItem>> {
  final GalleryManager manager;

  LoadMediaTask(GalleryManager manager) {
    this.manager = manager;
  }

  @Override
  public void subscribe(ObservableEmitter<List<MediaItem>> sub) throws Exception {
    List<MediaItem> loadedItems = new ArrayList<MediaItem>();
    File imageFolder =
            new File(StorageHelper.getBaseDir() + "photo");
    File videoFolder =
            new File(StorageHelper.getBaseDir() + "record");
    // A missing folder contributes nothing.
    if (imageFolder.exists()){
      File[] images = imageFolder.listFiles();
      for (int i = 0; i < images.length; i++){
        MediaItem imageItem =
                new MediaItem(images[i].getAbsolutePath(), true);
        loadedItems.add(imageItem);
      }
    }
    if (videoFolder.exists()){
      File[] videos = videoFolder.listFiles();
      for (int i = 0; i < videos.length; i++){
        String videoPath = videos[i].getAbsolutePath();
        // Recordings whose frame cannot be extracted are left out entirely.
        Bitmap frame = manager.extractFrame(videoPath);
        if (frame != null) {
          // Reached only when a frame was read. It reuses the same retriever, and the value is in
          // milliseconds.
          int duration = manager.getVideoDuration(videoPath);
          MediaItem item = new MediaItem(videos[i].getAbsolutePath(), false);
          item.setThumbnail(frame);
          item.setDuration(duration);
          loadedItems.add(item);
        }
      }
    }
    // Sorts by file modification time, newest first, so item 0 is the latest capture.
    Collections.sort(loadedItems, new ModifiedTimeComparator(this));
    sub.onNext(loadedItems);
  }
}
