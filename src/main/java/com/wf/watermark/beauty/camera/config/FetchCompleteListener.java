/*
 * Completion callback for a remote config Task<Boolean>. On success it reads the ad_config_test2
 * string from the owner's remoteConfig and passes it to AdsSdkManager.handleAdResponseFast. On
 * failure it only logs the task's exception.
 */
package com.wf.watermark.beauty.camera.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.wf.watermark.beauty.camera.application.MainApplication;
import com.z.ads.sdk.init.AdLog;
import com.z.ads.sdk.init.AdsSdkManager;

class FetchCompleteListener implements OnCompleteListener<Boolean> {
    final RemoteAdConfig owner;

    FetchCompleteListener(RemoteAdConfig remoteAdConfig) {
        this.owner = remoteAdConfig;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            String string = owner.remoteConfig.getString("ad_config_test2");
            AdLog.info(string);
            AdsSdkManager.handleAdResponseFast(MainApplication.getInstance().getApplicationContext(), string, true, false);
        } else {
            AdLog.debug("firebase error:" + task.getException().toString());
        }
    }
}
