/*
 * Calls dismiss on the dialog for any message, on the looper the handler was bound to.
 */
package com.wf.watermark.beauty.camera.view;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final StarDialog dialog;

    DismissHandler(StarDialog d) {
        dialog = d;
    }

    // 1. 消息回调，真正执行关闭
    @Override
    public void handleMessage(Message msg) {
        dialog.dismiss();
    }
}
