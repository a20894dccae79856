/*
 * Closes the given exit screen by calling finish on it when the clicked view is tapped.
 */
package com.wf.watermark.beauty.camera.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener{
    final ExitActivity exitActivity;

    ExitClickListener(ExitActivity activity){
        this.exitActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.exitActivity.finish();
    }
}
