/*
 * Click listener that holds a reference to the exit screen and ignores every click.
 */
package com.wf.watermark.beauty.camera.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
    final ExitActivity exitActivity;

    EmptyClickListener(ExitActivity activity){
        this.exitActivity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
