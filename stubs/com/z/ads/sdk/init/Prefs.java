// Stand-in for the ads SDK's preferences, which are not served here: long values in SharedPreferences.
package com.z.ads.sdk.init;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public static final String KEY_CONFIG_TIME = "config_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ads_sdk", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
