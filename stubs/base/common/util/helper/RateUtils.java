// Stand-in for the maker's helper library, which is not served here.
package base.common.util.helper;

import android.content.Context;

public class RateUtils {
    // The store page of this app.
    public static String getRateUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
