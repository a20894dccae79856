// Stand-in for the ads SDK, which is not served here: shows no ad, keeps the config it is given.
package com.z.ads.sdk.init;

import android.content.Context;

public class AdsSdkManager {
    public static volatile boolean splashLoading = false;

    private static volatile String config;

    public static void markAppLaunched(Context context) {
    }

    public static void resetInitialized(Context context) {
    }

    public static void setSdkContext(Context context) {
    }

    public static void handleAdResponseFast(Context context, String json, boolean fromRemote, boolean force) {
        config = json;
    }

    // The last config handed to handleAdResponseFast, or null.
    public static String getConfig() {
        return config;
    }

    public static void report(String event) {
        AdLog.debug("report " + event);
    }
}
