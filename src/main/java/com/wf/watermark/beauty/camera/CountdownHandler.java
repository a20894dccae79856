/*
 * Handles two kinds of messages on the UI thread: updates to the recording clock text and ticks of
 * the photo countdown, which it re-posts through the activity's handler once a second until the
 * shot is taken.
 */
package com.wf.watermark.beauty.camera;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final MainActivity activity;

    CountdownHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 0 updates the recording time, 10002 ticks the photo countdown
        if (msg.what == 0) {
            // Time updates that arrive after isRecording has been cleared are dropped, so the text
            // stays as it was.
            if (this.activity.isRecording) {
                this.activity.videoTimeText.setText((String) msg.obj);
            }
        } else if (msg.what == 10002) {
            // At 1 or less the shot is taken, the countdown text is cleared and the shutter is
            // re-enabled, and no further message is posted. For example, a 3-second delay shows 3,
            // then 2, then 1, then shoots.
            if (this.activity.countdownLeft <= 1) {
                this.activity.playShutterEffect();
                this.activity.delayNumText.setText("");
                this.activity.shutterButton.setEnabled(true);
                return;
            }
            this.activity.countdownLeft--;
            this.activity.delayNumText.setText("" + this.activity.countdownLeft);
            this.activity.handler.sendEmptyMessageDelayed(10002, 1000);
        }
    }
}
