// Stand-in for the ads SDK, which is not served here: nothing to set up, shows no ad.
package com.z.ads.sdk.init;

import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
