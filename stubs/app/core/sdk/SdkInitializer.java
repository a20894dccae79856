// Stand-in for the SDK-init library, which is not served here: nothing to set up.
package app.core.sdk;

import android.content.Context;

public class SdkInitializer {
    public static void init(Context context) {
    }
}
