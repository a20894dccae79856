/*
 * Runs after a video is saved: it shows an ad, shows a toast with the save path, asks the media
 * scanner to index the file, schedules a gallery reload and sets the recording controls back to
 * their idle state.
 */
package com.wf.watermark.beauty.camera;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.free.supermark.R;
import com.z.ads.sdk.AdsManager;

class SaveVideoSuccessTask implements Runnable {
    final MainActivity activity;
    final String path;

    SaveVideoSuccessTask(MainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        AdsManager.getInstance().showAd(this.activity);
        Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.save_success_tip) + this.path, Toast.LENGTH_LONG).show();
        // Null MIME types let the scanner infer the type from the file, and the null callback
        // means nothing waits for the scan to finish.
        MediaScannerConnection.scanFile(this.activity.context, new String[]{this.path}, null, null);
        this.activity.handler.postDelayed(new GalleryRefreshTask(this), 500);
        this.activity.videoTimeText.setText("00:00");
        this.activity.pauseButton.setImageResource(R.drawable.video_pause);
        this.activity.shutterButton.setImageResource(R.drawable.video_start);
    }
}
