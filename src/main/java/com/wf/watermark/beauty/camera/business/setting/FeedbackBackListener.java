/*
 * Closes the feedback screen when its toolbar back button is tapped.
 */
package com.wf.watermark.beauty.camera.business.setting;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
