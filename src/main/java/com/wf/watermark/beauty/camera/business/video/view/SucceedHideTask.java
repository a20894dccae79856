/*
 * Runnable that sets a FocusImageView to GONE; showSucceed posts it one second after switching to
 * the success image.
 */
package com.wf.watermark.beauty.camera.business.video.view;

import android.view.View;

class SucceedHideTask
  implements Runnable
{
  final FocusImageView focusView;

  SucceedHideTask(FocusImageView focusView)
  {
    this.focusView = focusView;
  }

  public void run()
  {
    this.focusView.setVisibility(View.GONE);
  }
}
