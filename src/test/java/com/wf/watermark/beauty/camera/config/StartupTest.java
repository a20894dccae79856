/*
 * Robolectric tests cover the startup config paths: RemoteAdConfig fetching, the StartupManager
 * timer and EventTracker sending events to the log server. Posted work runs only when the shadowed
 * main looper is idled or advanced. Prefs KEY_CONFIG_TIME holds the last fetch time, and the timer
 * test reads it to tell whether a fetch happened.
 */
package com.wf.watermark.beauty.camera.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.free.supermark.stub.StubServer;
import com.sun.net.httpserver.HttpServer;
import com.z.ads.sdk.init.AdDefaults;
import com.z.ads.sdk.init.AdsSdkManager;
import com.z.ads.sdk.init.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.time.Duration;

/** Remote config fetches, the one-minute config timer and events sent to the log server. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    @Test
    public void firstFetchInitialisesNextAppliesBundledThenFetched() {
        RemoteAdConfig config = RemoteAdConfig.getInstance();
        // Nulling the field puts the singleton back in its first-fetch state, even if an earlier
        // test filled it.
        config.remoteConfig = null;
        // Seeds the ads config with "held" so each step can show whether a fetch replaced it.
        AdsSdkManager.handleAdResponseFast(app, "held", true, false);
        // The first fetch only builds remoteConfig; the ads config is still "held" after the
        // looper idles.
        config.fetchConfig();
        main.idle();
        assertNotNull(config.remoteConfig);
        assertEquals("held", AdsSdkManager.getConfig());
        // A later fetch applies the bundled config synchronously, with its banner entry; after
        // idling, the config is "held" again.
        config.fetchConfig();
        assertTrue(AdsSdkManager.getConfig().contains("\"apName\": \"banner\""));
        main.idle();
        assertEquals("held", AdsSdkManager.getConfig());
    }

    @Test
    public void timerRefetchesOnlyAfterIntervalAndNoSplash() {
        StartupManager manager = StartupManager.getInstance();
        // The manager is a singleton, so a 1001 message left pending by another test is dropped
        // before the timer starts.
        manager.handler.removeMessages(1001);
        Prefs.putLong(app, Prefs.KEY_CONFIG_TIME, 0);
        // While the splash is loading, the first tick does not fetch and the stored time stays 0.
        AdsSdkManager.splashLoading = true;
        manager.start();
        main.idle();
        assertEquals(0, Prefs.getLong(app, Prefs.KEY_CONFIG_TIME, 0));
        AdsSdkManager.splashLoading = false;
        // No fetch at 59 s; the fetch comes at the 60 s tick.
        main.idleFor(Duration.ofSeconds(59));
        assertEquals(0, Prefs.getLong(app, Prefs.KEY_CONFIG_TIME, 0));
        main.idleFor(Duration.ofSeconds(1));
        long fetched = Prefs.getLong(app, Prefs.KEY_CONFIG_TIME, 0);
        assertTrue(fetched > 0);
        // Sets the last fetch 30 s short of CONFIG_INTERVAL ago, so the next tick, judged by the
        // system clock, is still inside the interval and does not fetch.
        long almost = System.currentTimeMillis() - AdDefaults.CONFIG_INTERVAL + 30000;
        Prefs.putLong(app, Prefs.KEY_CONFIG_TIME, almost);
        main.idleFor(Duration.ofMinutes(1));
        assertEquals(almost, Prefs.getLong(app, Prefs.KEY_CONFIG_TIME, 0));
        // Moving the time back another 30 000 ms makes the gap a full interval, so the next tick
        // fetches and stores a time no older than the first fetch.
        Prefs.putLong(app, Prefs.KEY_CONFIG_TIME, almost - 30000);
        main.idleFor(Duration.ofMinutes(1));
        assertTrue(Prefs.getLong(app, Prefs.KEY_CONFIG_TIME, 0) >= fetched);
    }

    @Test
    public void eventsReachTheLogServer() throws Exception {
        HttpServer server = StubServer.start(0);
        System.setProperty("supermark.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Events are sent in the background; the loop below polls the stored requests for up
            // to about 5 s.
            EventTracker.logEvent("video_click");
            EventTracker.logEvent("start_time", new JSONObject().put("time", "5"));
            String stored = "";
            for (int i = 0; i < 50 && !(stored.contains("video_click") && stored.contains("start_time")); i++) {
                Thread.sleep(100);
                main.idle();
                // Requests carry their JSON URL-encoded in the query, so lines are decoded before
                // matching.
                stored = URLDecoder.decode(String.join("\n", StubServer.stored()), "UTF-8");
            }
            // A plain event arrives as GET /dot with type and package; an event with extras also
            // carries an "extra" object.
            assertTrue(stored, stored.contains("GET /dot?p={\"type\":\"video_click\",\"pkg\":\"com.free.supermark\""));
            assertTrue(stored, stored.contains("\"type\":\"start_time\"") && stored.contains("\"extra\":{\"time\":\"5\"}"));
        } finally {
            System.clearProperty("supermark.server");
            server.stop(0);
        }
    }
}
