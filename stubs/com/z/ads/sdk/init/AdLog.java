// Stand-in for the ads SDK's logger, which is not served here: writes to the Android log.
package com.z.ads.sdk.init;

import android.util.Log;

public class AdLog {
    private static final String TAG = "AdLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
