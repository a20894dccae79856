/*
 * Runs on a worker thread. It waits 300 ms, then asks the dialog's handler to close it, unless
 * dismiss has already cleared that handler.
 */
package com.wf.watermark.beauty.camera.view;

class DismissDelayRunnable implements Runnable {
    final StarDialog dialog;

    DismissDelayRunnable(StarDialog d) {
        dialog = d;
    }

    // 1. 延迟关闭
    @Override
    public void run() {
        try {
            Thread.sleep(300);
            // 2. 通知 UI 线程关闭
            if (dialog.dismissHandler != null) {
                dialog.dismissHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
