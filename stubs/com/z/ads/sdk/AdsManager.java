// Stand-in for the ads SDK, which is not served here: shows no ad.
package com.z.ads.sdk;

import android.app.Activity;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
    }

    public void showAd(Activity activity) {
    }

    // No exit ad to show, so the back key just closes the screen.
    public void onBackKey(Activity activity) {
        activity.finish();
    }
}
