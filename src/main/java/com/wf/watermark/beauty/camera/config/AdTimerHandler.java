/*
 * Minute-by-minute timer for the remote ad config. On message 1001 it refetches the config, but
 * only once AdDefaults.CONFIG_INTERVAL has passed since the time stored in Prefs and no splash ad
 * is loading. Whether or not it fetched, it re-posts 1001 with a 60-second delay through
 * StartupManager's handler field.
 */
package com.wf.watermark.beauty.camera.config;

import android.os.Handler;
import android.os.Message;

import com.wf.watermark.beauty.camera.application.MainApplication;
import com.z.ads.sdk.init.AdDefaults;
import com.z.ads.sdk.init.AdLog;
import com.z.ads.sdk.init.AdStrings;
import com.z.ads.sdk.init.AdsSdkManager;
import com.z.ads.sdk.init.Prefs;

class AdTimerHandler
  extends Handler
{
  final StartupManager owner;

  AdTimerHandler(StartupManager startupManager)
  {
    this.owner = startupManager;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == 1001)
    {
      AdLog.debug("start get timer ad config");
      // A default of 0 means that with no stored time the interval check passes at once.
      long lastFetch = Prefs.getLong(MainApplication.getInstance().getApplicationContext(), Prefs.KEY_CONFIG_TIME, 0L);
      if (System.currentTimeMillis() - lastFetch >= AdDefaults.CONFIG_INTERVAL) {
        if (!AdsSdkManager.splashLoading)
        {
          AdLog.debug("in timer ad config");
          // The time is saved before fetching, so a failed fetch still waits a full interval
          // before the next attempt.
          Prefs.putLong(MainApplication.getInstance().getApplicationContext(), Prefs.KEY_CONFIG_TIME, System.currentTimeMillis());
          AdsSdkManager.report(AdStrings.get(AdStrings.TIMER_CONFIG));
          RemoteAdConfig.getInstance().fetchConfig();
        }
      }
      // Check again in one minute.
      this.owner.handler.sendEmptyMessageDelayed(1001, 60000L);
    }
  }
}
