// Stand-in for Firebase Remote Config, which is not served here. There is no server, so a fetch
// completes at once and the values are the defaults set with a(Map).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    // Settings only tune fetching from the server, which is not here.
    public void a(FirebaseRemoteConfigSettings settings) {
    }

    // Sets the defaults.
    public synchronized void a(Map<String, Object> defaults) {
        values.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            values.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    // Fetch and activate: nothing new to fetch, so nothing is activated.
    public Task<Boolean> c() {
        return Tasks.forResult(false);
    }

    // The value for key, or "" when there is none.
    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
