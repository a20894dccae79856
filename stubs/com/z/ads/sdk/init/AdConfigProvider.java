// Stand-in for the ads SDK's config provider, which is not served here: gives the config the SDK holds.
package com.z.ads.sdk.init;

import android.content.Context;

public class AdConfigProvider {
    // The config last handed to AdsSdkManager, or "" when there is none.
    public static String getConfig(Context context) {
        String config = AdsSdkManager.getConfig();
        return config == null ? "" : config;
    }
}
