/*
 * Positive button of the delete dialog. With inPreview true it deletes the item at the activity's
 * position, otherwise all selected items, and then shows an ad.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final GalleryActivity activity;

  DeleteConfirmListener(GalleryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    GalleryManager.getInstance().deleteItems(activity.inPreview, activity.position);
    activity.showAd();
  }
}
