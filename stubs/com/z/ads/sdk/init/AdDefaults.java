// Stand-in for the ads SDK's defaults, which are not served here.
package com.z.ads.sdk.init;

public class AdDefaults {
    // Time between two ad config fetches, in ms: one hour.
    public static final long CONFIG_INTERVAL = 60 * 60 * 1000L;
}
