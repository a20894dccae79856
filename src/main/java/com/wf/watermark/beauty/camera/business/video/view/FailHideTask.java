/*
 * Runnable that sets the given FocusImageView to GONE; FocusImageView.showFailed posts it one
 * second after showing the failure image.
 */
package com.wf.watermark.beauty.camera.business.video.view;

import android.view.View;

class FailHideTask
  implements Runnable
{
  final FocusImageView focusView;

  FailHideTask(FocusImageView focusView)
  {
    this.focusView = focusView;
  }

  public void run()
  {
    this.focusView.setVisibility(View.GONE);
  }
}
