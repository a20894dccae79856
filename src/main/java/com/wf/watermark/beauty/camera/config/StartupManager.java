/*
 * Keeps one lazily created StartupManager behind a synchronized getter; start() sends message 1001
 * to an AdTimerHandler that was built with this instance.
 */
package com.wf.watermark.beauty.camera.config;

/**
 * Starts the one-minute ad config timer run by AdTimerHandler.
 */
public class StartupManager {

    private static StartupManager instance;

    final AdTimerHandler handler = new AdTimerHandler(this);

    public static synchronized StartupManager getInstance() {
        if (instance == null) {
            instance = new StartupManager();
        }
        return instance;
    }

    public void start() {
        handler.sendEmptyMessage(1001);
    }
}
