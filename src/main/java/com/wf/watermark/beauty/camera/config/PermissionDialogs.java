package com.wf.watermark.beauty.camera.config;

import android.content.Context;

public class PermissionDialogs
{
  /**
   * Called by SystemDialogReceiver when home, recents or assist closes system dialogs.
   */
  public static void closeAll(Context context)
  {
  }
}
