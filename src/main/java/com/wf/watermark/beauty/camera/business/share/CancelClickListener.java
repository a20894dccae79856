/*
 * Click handler that only dismisses the ShareBottomDialog it was built with, acting as the share
 * sheet's cancel action.
 */
package com.wf.watermark.beauty.camera.business.share;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ShareBottomDialog dialog;

    CancelClickListener(ShareBottomDialog shareBottomDialog) {
        dialog = shareBottomDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
