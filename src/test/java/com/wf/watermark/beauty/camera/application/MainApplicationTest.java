/*
 * Checks MainApplication.onCreate in the main process and in a process whose name ends in
 * ":daemon". ActivityManager is made to report the current pid under each name in turn. A second
 * test checks that the SystemDialogReceiver it registers dismisses the permission notice only for
 * some close-system-dialogs reasons. Each pass compares receiver counts before and after onCreate,
 * because registrations accumulate on the one application object.
 */
package com.wf.watermark.beauty.camera.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.wf.watermark.beauty.camera.back.AliveJobScheduler;
import com.wf.watermark.beauty.camera.back.AliveJobService;
import com.wf.watermark.beauty.camera.config.PermissionDialogs;
import com.wf.watermark.beauty.camera.receiver.SystemDialogReceiver;
import com.z.ads.sdk.init.AdsSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The application's start-up in the main and another process; the system-dialog receiver. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final JobScheduler jobs = app.getSystemService(JobScheduler.class);

    /**
     * Counts registered receivers that are SystemDialogReceiver instances whose filter includes
     * ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    private int dialogReceivers() {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof SystemDialogReceiver
                    && w.intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void mainProcessStartsEverythingOtherProcessStopsAfterDaemon() {
        // Clears AliveJobScheduler's private static instance before both passes, so a scheduler
        // left from an earlier test does not carry over.
        ReflectionHelpers.setStaticField(AliveJobScheduler.class, "instance", null);
        for (String name : new String[]{app.getPackageName(), app.getPackageName() + ":daemon"}) {
            boolean main = name.equals(app.getPackageName());
            // Only the current pid is listed, under the chosen name, so any process-name lookup in
            // onCreate sees that name.
            shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(
                    new ActivityManager.RunningAppProcessInfo(name, Process.myPid(), null)));
            jobs.cancelAll();
            // Pending jobs are cancelled and the ads manager gets a "before" response ahead of
            // each onCreate. A banner entry found afterwards must therefore come from that call.
            AdsSdkManager.handleAdResponseFast(app, "before", true, false);
            int receivers = dialogReceivers();
            app.onCreate();
            // Main process: exactly one periodic pending job served by AliveJobService, one more
            // dialog receiver, and a banner entry in the ads config. The daemon-named process gets
            // none of these.
            assertEquals(main ? 1 : 0, jobs.getAllPendingJobs().size());
            for (JobInfo job : jobs.getAllPendingJobs()) {
                assertEquals(AliveJobService.class.getName(), job.getService().getClassName());
                assertTrue(job.isPeriodic());
            }
            assertEquals(receivers + (main ? 1 : 0), dialogReceivers());
            assertEquals(main, AdsSdkManager.getConfig().contains("\"apName\": \"banner\""));
        }
    }

    @Test
    public void homeRecentsAndAssistCloseThePermissionNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null reason and "globalactions" must leave the dialog showing, while "homekey",
        // "recentapps" and "assist" must close it. The reason is used as the assertion message, so
        // a failure names it.
        for (String reason : new String[]{null, "globalactions", "homekey", "recentapps", "assist"}) {
            PermissionDialogs.show(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            // Broadcasts are delivered on the main looper, so it is idled before the dialog is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(reason, reason == null || reason.equals("globalactions"), dialog.isShowing());
        }
    }
}
