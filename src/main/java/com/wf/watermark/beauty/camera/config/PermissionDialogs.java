/*
 * Keeps a static list of shown permission notice dialogs so they can all be dismissed together, as
 * SystemDialogReceiver does when system dialogs are closed. show builds an alert with a plain OK
 * button and records it; closeAll dismisses each recorded dialog and empties the list.
 */
package com.wf.watermark.beauty.camera.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.free.supermark.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialogs
{
  /**
   * Entries stay until closeAll, including dialogs the user has already closed with OK.
   */
  private static final List<Dialog> dialogs = new ArrayList<>();

  /**
   * Tells the user that storage, camera, location and microphone access are needed.
   */
  public static void show(Activity activity)
  {
    AlertDialog dialog = new AlertDialog.Builder(activity)
      .setTitle(R.string.app_name)
      .setMessage(R.string.permission_tip)
      .setPositiveButton(android.R.string.ok, null)
      .show();
    dialogs.add(dialog);
  }

  public static void closeAll(Context context)
  {
    for (Dialog dialog : dialogs) {
      dialog.dismiss();
    }
    dialogs.clear();
  }
}
