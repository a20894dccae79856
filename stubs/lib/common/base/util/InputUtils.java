// Stand-in for the maker's input util library, which is not served here.
package lib.common.base.util;

import android.content.Context;
import android.provider.Settings;

public class InputUtils {
    // True for a char that belongs to an emoji: either half of a surrogate pair, the joiner and
    // variation selector used inside emoji, or the symbol and dingbat blocks.
    public static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || c == 0x200D || c == 0xFE0F
                || (c >= 0x2300 && c <= 0x23FF) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF);
    }

    // An id of this device and user that needs no permission.
    public static String getUid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
