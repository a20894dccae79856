/*
 * PagerAdapter that builds one full-screen page per item of the shared list. Photos load from file
 * through Picasso; recordings show their stored frame with a play button that opens the path.
 * Pages are added to the container when created and removed when destroyed, and the page view
 * itself serves as the key object.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.free.supermark.R;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {
  private LayoutInflater inflater;
  /**
   * Package-private so ThumbnailClickListener can reach it.
   */
  Context context;
  private List<MediaItem> items;

  public PreviewPagerAdapter(Context context, List<MediaItem> items) {
    this.items = items;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    //init item
    View rootView = inflater
            .inflate(R.layout.gallery_pager_layout, container, false);
    ImageView image = (ImageView) rootView.findViewById(R.id.pager_adapter_img);
    ImageView start = (ImageView) rootView.findViewById(R.id.pager_adapter_start);

    MediaItem item = items.get(position);

    // Items built from the record folder carry isPhoto() false and a preloaded frame, so they show
    // it plus a play button. The others are loaded from the file.
    if (!item.isPhoto()){
      image.setImageBitmap(item.getThumbnail());
      start.setVisibility(View.VISIBLE);
      start.setOnClickListener(new ThumbnailClickListener(this, item));
    } else {
      start.setVisibility(View.GONE);
      RequestCreator requestCreator = Picasso.with(context).load(new File(item.getPath()));
      requestCreator.placeholder(R.mipmap.img_disable_big);
      // Unlike the grid, there is no resize here. RGB_565 keeps memory at two bytes per pixel.
      requestCreator.config(Bitmap.Config.RGB_565);
      requestCreator.into(image);
    }
    // The pager expects the page to be attached here and the same object returned;
    // isViewFromObject matches the two by identity.
    container.addView(rootView);
    return rootView;
  }

  @Override
  public int getItemPosition(Object object) {
    // Pages are rebuilt on every data change
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

}
