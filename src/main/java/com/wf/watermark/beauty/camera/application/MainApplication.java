/*
 * Application setup: attachBaseContext installs MultiDex, and onCreate stores the instance and
 * starts DaemonManager in every process. It then returns unless the current process name equals
 * the package name. Only in the main process, or when the name cannot be found, does it schedule
 * the AliveJobScheduler job and start the analytics, ad and Facebook SDKs. In that case it also
 * connects location, registers a receiver for closing system dialogs, and loads and fetches remote
 * ad config before StartupManager starts.
 */
package com.wf.watermark.beauty.camera.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.location.helper.LocationHelper;
import com.wf.watermark.beauty.camera.receiver.SystemDialogReceiver;
import com.wf.watermark.beauty.camera.back.AliveJobScheduler;
import com.wf.watermark.beauty.camera.config.RemoteAdConfig;
import com.wf.watermark.beauty.camera.config.StartupManager;
import com.z.ads.sdk.init.AdLog;
import com.z.ads.sdk.init.AdManager;
import com.z.outlibrary.OutLibrary;
import com.z.tsdaemon.DaemonManager;

import app.core.sdk.SdkInitializer;
import app.tracker.InitUtils;

import java.util.List;

public class MainApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }


    //Flurry Sdk
    private void initFlurry() {
        // The Flurry key comes from a string resource, and logging is enabled before build
        // initializes the agent with this application.
        String flurryAppId = getApplicationContext().getString(R.string.flurry_app_ad);
        FlurryAgent.Builder testBuilder = new FlurryAgent.Builder();
        testBuilder.withLogEnabled(true);
        // init flurry here
        testBuilder.build(this, flurryAppId);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdLog.log("chengxu qidong le");
        // Runs before the process check, so every process of the app initializes DaemonManager.
        DaemonManager.init(this);

        String processName = getProcessName(this, android.os.Process.myPid());
        // A null name (lookup failed) is treated as the main process, and setup continues.
        if (processName != null && !processName.equals(getPackageName())) {
            return;
        }

        // JobScheduler exists only from API 21, so older devices skip the scheduled job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AliveJobScheduler.getInstance(getApplicationContext()).scheduleJob();
        }
        initFlurry();
        OutLibrary.init(this);
        SdkInitializer.init(this);
        AudienceNetworkAds.initialize(this);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        LocationHelper.getInstance().connect();

        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered on the application, so it receives ACTION_CLOSE_SYSTEM_DIALOGS broadcasts for
        // the life of the process.
        registerReceiver(new SystemDialogReceiver(), filter);

        InitUtils.init(this);

        AdManager.getInstance().init(this);

        // initRemoteConfig runs before fetchConfig, and both run before StartupManager starts.
        RemoteAdConfig.getInstance().initRemoteConfig();
        RemoteAdConfig.getInstance().fetchConfig();
        StartupManager.getInstance().start();

    }


    /**
     * Scans the running app processes for the given pid; returns null when the system gives no
     * list or no entry matches.
     */
    public String getProcessName(Context context, int pid) {

        ActivityManager mActivityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
        if (appProcessList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
