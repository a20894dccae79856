/*
 * Main-thread handler for splash countdown ticks: any message opens the main screen once countdown
 * reaches zero or below, and the navigated flag allows only one launch.
 */
package com.wf.watermark.beauty.camera.activity;

import android.os.Handler;
import android.os.Message;

class SkipHandler extends Handler {

    final SplashActivity splashActivity;

    SkipHandler(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.splashActivity.countdown <= 0 && !this.splashActivity.navigated) {
            this.splashActivity.navigated = true;
            this.splashActivity.goToMain();
        }
    }
}
