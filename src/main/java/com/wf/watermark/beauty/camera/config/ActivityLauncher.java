package com.wf.watermark.beauty.camera.config;

import android.app.Activity;

import com.z.ads.sdk.AdsManager;

/**
 * Opens the ad of a placement (0 is the start placement) over the given activity.
 */
public class ActivityLauncher {

    public static void launch(Activity activity, int placement) {
        AdsManager.getInstance().showAd(activity);
    }
}
