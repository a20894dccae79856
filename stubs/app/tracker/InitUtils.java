// Stand-in for the tracker library, which is not served here: nothing to set up.
package app.tracker;

import android.content.Context;

public class InitUtils {
    public static void init(Context context) {
    }
}
