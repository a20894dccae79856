/*
 * Negative button of the delete dialog. Its click does nothing, so the dialog closes and no item
 * or selection changes.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
  final GalleryActivity activity;

  DeleteCancelListener(GalleryActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
