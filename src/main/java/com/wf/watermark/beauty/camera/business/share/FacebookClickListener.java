/*
 * Click handler for the share sheet's Facebook button: it closes the dialog, logs a "touch_share"
 * event, then starts FaceBookActivity from the context the dialog stored.
 */
package com.wf.watermark.beauty.camera.business.share;

import android.content.Intent;
import android.view.View;

import com.wf.watermark.beauty.camera.config.EventTracker;

class FacebookClickListener implements View.OnClickListener {
    final ShareBottomDialog dialog;

    FacebookClickListener(ShareBottomDialog shareBottomDialog) {
        dialog = shareBottomDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        EventTracker.logEvent("touch_share");
        Intent intent = new Intent(dialog.context, FaceBookActivity.class);
        dialog.context.startActivity(intent);
    }
}
