// Stand-in for the maker's util library, which is not served here.
package common.core.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    // This app's version name, or "" when the package cannot be read.
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
