// Stand-in for the maker's util library, which is not served here.
package common.core.lib.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
    // A device id that needs no permission (the IMEI would need READ_PHONE_STATE).
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
