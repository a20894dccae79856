/*
 * Toggles the watermark picture: with none set, it opens the system content picker for images with
 * request code 2, and with one set, it removes it.
 */
package com.wf.watermark.beauty.camera;

import android.content.Intent;
import android.view.View;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

class PictureAddClickListener implements View.OnClickListener {
    final MainActivity activity;

    PictureAddClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A second click removes the current watermark picture
        if (this.activity.hasMarkImage) {
            this.activity.markAddButton.setImageResource(R.drawable.icon_add);
            this.activity.markThumbView.setImageDrawable(null);
            this.activity.hasMarkImage = false;
            // hasMarkImage is cleared before the bitmap is recycled and the static reference is
            // nulled. The size listener checks that flag, while the alpha listener checks only for
            // null.
            WatermarkStyle.imageBitmap.recycle();
            WatermarkStyle.imageBitmap = null;
            return;
        }
        EventTracker.logEvent("picture_add_click");
        Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageIntent.setType("image/*");
        this.activity.startActivityForResult(imageIntent, 2);
    }
}
