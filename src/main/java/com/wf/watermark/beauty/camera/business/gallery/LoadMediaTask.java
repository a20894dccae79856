package com.wf.watermark.beauty.camera.business.gallery;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.graphics.Bitmap;

import com.wf.watermark.beauty.camera.business.video.StorageHelper;

import java.io.File;
import java.util.Collections;

class LoadMediaTask implements ObservableOnSubscribe<String> {
  final GalleryManager manager;

  LoadMediaTask(GalleryManager manager) {
    this.manager = manager;
  }

  @Override
  public void subscribe(ObservableEmitter<String> sub) throws Exception {
    // The folder name is appended directly, so getBaseDir must end with a separator.
    File imageFolder =
            new File(StorageHelper.getBaseDir() + "photo");
    File videoFolder =
            new File(StorageHelper.getBaseDir() + "record");
    if (imageFolder.exists()){
      File[] images = imageFolder.listFiles();
      for (int i = 0; i < images.length; i++){
        // Photo items are built with true and no thumbnail; PreviewPagerAdapter loads them from
        // the file.
        MediaItem imageItem =
                new MediaItem(images[i].getAbsolutePath(), true);
        manager.items.add(imageItem);
      }
    }
    if (videoFolder.exists()){
      File[] videos = videoFolder.listFiles();
      for (int i = 0; i < videos.length; i++){
        String videoPath = videos[i].getAbsolutePath();
        Bitmap frame = manager.extractFrame(videoPath);
        // Recordings whose frame cannot be read are left out of the list entirely.
        if (frame != null) {
          int duration = manager.getVideoDuration(videoPath);
          MediaItem item = new MediaItem(videos[i].getAbsolutePath(), false);
          item.setThumbnail(frame);
          item.setDuration(duration);
          manager.items.add(item);
        }
      }
    }
    // Sorted once after both folders are merged, so photos and recordings interleave by time.
    Collections.sort(manager.items, new ModifiedTimeComparator(this));
    sub.onNext("");
  }
}
