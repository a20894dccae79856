// Stand-in for the ads SDK's string table, which is not served here: decodes nothing, an id is its own text.
package com.z.ads.sdk.init;

public class AdStrings {
    public static final String TIMER_CONFIG = "timer_config";

    public static String get(String id) {
        return id;
    }
}
