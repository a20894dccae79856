// Stand-in for the Facebook Audience Network, which is not served here: shows no ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
