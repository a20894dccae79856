/*
 * Listens for the close-system-dialogs broadcast and, when its reason extra is homekey, recentapps
 * or assist, dismisses every dialog PermissionDialogs is tracking; other reasons and actions are
 * ignored.
 */
package com.wf.watermark.beauty.camera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wf.watermark.beauty.camera.config.PermissionDialogs;

public class SystemDialogReceiver extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
      String reason = intent.getStringExtra("reason");
      // A missing reason is null, which TextUtils.equals treats as unequal to all three strings,
      // so nothing is closed.
      if (TextUtils.equals(reason, "homekey"))
        PermissionDialogs.closeAll(context);
      else if (TextUtils.equals(reason, "recentapps"))
        PermissionDialogs.closeAll(context);
      else if (TextUtils.equals(reason, "assist"))
        PermissionDialogs.closeAll(context);
    }
  }
}
