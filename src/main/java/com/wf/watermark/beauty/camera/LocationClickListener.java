/*
 * Logs the GPS click and opens LocationActivity, expecting a result back.
 */
package com.wf.watermark.beauty.camera;

import android.content.Intent;
import android.view.View;

import com.wf.watermark.beauty.camera.business.location.LocationActivity;
import com.wf.watermark.beauty.camera.config.EventTracker;

class LocationClickListener implements View.OnClickListener {
    final MainActivity activity;

    LocationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEvent("timestamp_gps_click");
        // Request code 1 differs from the 2 used by the picture picker, so the two results can be
        // told apart when they return.
        this.activity.startActivityForResult(new Intent(this.activity, LocationActivity.class), 1);
    }
}
