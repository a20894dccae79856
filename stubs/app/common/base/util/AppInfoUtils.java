// Stand-in for the maker's app-info util library, which is not served here.
package app.common.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    // This app's version code, or 0 when the package cannot be read.
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
