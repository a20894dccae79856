/*
 * Process-wide holder of the gallery's item list and selection state, shared by the activity, the
 * adapters and the RxJava tasks. Each operation (load, select all, clear, delete) wraps a task
 * class in an Observable that runs on an io thread and delivers its result to a consumer on the
 * main thread. The consumers then notify the adapters or the registered GalleryListener. Fields
 * are package-private so those task and consumer classes can update them directly, and one
 * MediaMetadataRetriever serves the frame and duration lookups made while loading.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.application.MainApplication;
import com.wf.watermark.beauty.camera.config.AppFlags;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryManager {
  private static GalleryManager instance;

  /**
   * Flipped by SelectAllTask and cleared by ClearSelectionTask or by deselecting an item in the
   * grid. It decides whether the next select-all selects or clears.
   */
  boolean allSelected = false;
  /**
   * Set true once LoadCompleteConsumer has filled items. The activity uses it to decide whether to
   * build adapters immediately.
   */
  boolean loaded = false;
  /**
   * True from reload until LoadCompleteConsumer runs. It blocks overlapping loads and delays
   * releasing the retriever.
   */
  boolean loading = false;
  /**
   * Kept by hand alongside the items' flags rather than counted from them.
   */
  int selectedCount = 0;
  /**
   * The same instance is handed to both adapters, so it is cleared and refilled in place and never
   * reassigned.
   */
  List<MediaItem> items = new ArrayList<MediaItem>();
  private MediaMetadataRetriever retriever = new MediaMetadataRetriever();

  GalleryListener listener;

  /**
   * Application context, which does not belong to any one activity.
   */
  Context context = MainApplication.getInstance().getApplicationContext();

  public boolean isLoaded() {
    return loaded;
  }

  public List<MediaItem> getItems() {
    return items;
  }

  /**
   * Builds a new list on each call by scanning items. The result is empty when nothing is
   * selected.
   */
  public List<MediaItem> getSelectedItems() {
    List<MediaItem> selectedItems = new ArrayList<MediaItem>();
    for (MediaItem item : items) {
      if (item.isSelected()) {
        selectedItems.add(item);
      }
    }
    return selectedItems;
  }

  public int getSelectedCount() {
    return selectedCount;
  }


  private GalleryManager() {
  }

  public static GalleryManager getInstance() {
    if (instance == null) {
      synchronized (GalleryManager.class) {
        if (instance == null) {
          instance = new GalleryManager();
        }
      }
    }
    return instance;
  }

  /*
  * Reloads photos and recordings in the background; ignored while a load is running.
   */
  public void reload() {
    if (loading){
      return;
    }
    loading = true;
    // Clearing in place empties what the adapters show until the new load completes.
    items.clear();
    loaded = false;
    Observable.create(new LoadMediaTask(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadCompleteConsumer(this));
  }

  public static void resetInstance(){
    // A running load still uses the retriever, so it is released only when none runs.
    if (instance != null && !instance.loading) {
      try {
        instance.retriever.release();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The next getInstance builds a fresh manager with an empty list and no listener.
    instance = null;
  }

  /*
  * Thumbnail
   */
  public void loadCover(ImageView imageView) {
    // Shows the first item, which after loading is the most recently modified one, as a small
    // square. It falls back to the default image when the list is empty.
    if (items.isEmpty()){
      imageView.setImageResource(R.mipmap.img_dafault);
      return;
    }
    MediaItem mediaItem = items.get(0);
    if (!mediaItem.isPhoto()) {
      imageView.setImageBitmap(mediaItem.getThumbnail());
    } else {
      // Screen width divided by 12.857; e.g. 1080 px gives 84.
      int thumbnailSize
              = (int) (AppFlags.getScreenWidth(context) * 1.0f / 12.857f);
      RequestCreator creator = Picasso.with(context).load(new File(mediaItem.getPath()));
      creator.resize(thumbnailSize, thumbnailSize);
      creator.centerCrop();
      creator.placeholder(R.mipmap.img_dafault);
      creator.config(Bitmap.Config.RGB_565);
      creator.noFade();
      creator.into(imageView);
    }
  }


  /**
   * Returns null when the file cannot be read, and LoadMediaTask then skips that file.
   */
  final Bitmap extractFrame(String videoPath) {
    Bitmap bitmap = null;
    try {
      retriever.setDataSource(videoPath);
      bitmap = retriever.getFrameAtTime();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  public void toggleSelectAll(GalleryGridAdapter adapter, TextView selectAllButton,
                              TextView titleView) {
    // SelectAllTask flips allSelected and every item, and SelectAllConsumer then redraws the grid
    // and relabels the button.
    Observable.create(new SelectAllTask(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SelectAllConsumer(this, adapter, titleView, selectAllButton));
  }


  public void clearSelection(GalleryGridAdapter adapter) {
    Observable.create(new ClearSelectionTask(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DeleteCompleteConsumer(this, adapter));
  }

  /**
   * With singleItem true only the item at position is deleted; otherwise every selected item is
   * deleted.
   */
  public void deleteItems(boolean singleItem, int position) {
    Observable.create(new DeleteTask(this, singleItem, position))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SelectionChangedConsumer(this));
  }

  /**
   * Points the retriever at the path again and reads the duration in milliseconds. An empty value
   * gives 0, and a non-numeric one throws NumberFormatException.
   */
  int getVideoDuration(String videoPath) {
    retriever.setDataSource(videoPath);
    String sDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    if (TextUtils.isEmpty(sDuration)) {
      return 0;
    } else {
      return Integer.parseInt(sDuration);
    }
  }

  /**
   * Only one listener is held, so the last call wins.
   */
  public void setListener(GalleryListener listener) {
    this.listener = listener;
  }

  /**
   * onDataReloaded follows each load and onSelectionChanged each deletion. Both run on the main
   * thread and receive the shared list.
   */
  public interface GalleryListener {
    void onSelectionChanged(List<MediaItem> items);

    void onDataReloaded(List<MediaItem> items);
  }
}
