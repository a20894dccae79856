// Stand-in for the keep-alive daemon library, which is not served here: starts no daemon.
package com.z.tsdaemon;

import android.content.Context;

public class DaemonManager {
    public static void init(Context context) {
    }
}
