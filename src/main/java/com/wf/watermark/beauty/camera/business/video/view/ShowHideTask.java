/*
 * Runnable that sets a FocusImageView to GONE; showFocus posts it for 3.5 seconds later unless a
 * success or failure call cancels it first.
 */
package com.wf.watermark.beauty.camera.business.video.view;

import android.view.View;

class ShowHideTask implements Runnable {
    final FocusImageView focusView;

    ShowHideTask(FocusImageView focusView) {
        this.focusView = focusView;
    }

    public void run() {
        this.focusView.setVisibility(View.GONE);
    }
}
