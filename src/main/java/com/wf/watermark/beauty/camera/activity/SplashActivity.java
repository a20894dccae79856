/*
 * Runs the launch screen: each creation logs events, bumps a start counter, records install and
 * update state, logs signing-certificate hashes, then asks for storage, camera, location and audio
 * access. Only when all four are granted does it start a one-second countdown thread and the icon
 * and text animations. The thread posts ticks to SkipHandler, which reads countdown and navigated
 * on the main thread and calls goToMain once. A refused permission finishes the screen, and
 * onDestroy stops the thread and clears the handler.
 */
package com.wf.watermark.beauty.camera.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.MainActivity;
import com.wf.watermark.beauty.camera.PermissionActivity;
import com.wf.watermark.beauty.camera.config.ActivityLauncher;
import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.config.PermissionDialogs;
import com.z.outlibrary.OutLibrary;

import app.common.base.util.AppInfoUtils;
import lib.common.base.util.PreferenceUtils;

import java.security.MessageDigest;
import java.util.List;

public class SplashActivity extends PermissionActivity {
    private final String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final String cameraPermission = Manifest.permission.CAMERA;

    private final String locationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;

    private final String audioPermission = Manifest.permission.RECORD_AUDIO;


    private final int requestCode = 111;

    private boolean hasRequested = false;

    private ImageView iconView;
    private LinearLayout iconLayout;
    private LinearLayout textLayout;
    private TextView skipView;
    private TextView titleView;
    private TextView descView;

    private Class<?> targetClass = MainActivity.class;

    /**
     * Decremented by the worker thread and read by SkipHandler; starting at 4 gives five ticks (4,
     * 3, 2, 1, 0) about a second apart.
     */
    int countdown = 4;

    private Thread countdownThread;

    /**
     * Set by SkipHandler just before goToMain, so later ticks that also see a finished countdown
     * change nothing.
     */
    boolean navigated = false;

    /**
     * Nulled in onDestroy; the worker checks it before each send.
     */
    Handler handler = new SkipHandler(this);

    private void requestPermissions() {
        String[] permissions = new String[]{storagePermission, cameraPermission, locationPermission, audioPermission};
        requestPermissions(this, permissions, requestCode);
    }

    /**
     * On the first launch (no installed flag) this stores the current version code and logs
     * install, so no update follows that run. Later, a higher current code logs update and stores
     * it: stored 5, now 7 logs update and stores 7. A stored 0 never counts as an update.
     */
    private void trackInstallAndUpdate() {
        int versionCode = AppInfoUtils.getVersionCode(this);

        // track install event
        if (!PreferenceUtils.getBoolean(this, "installed", false)) {
            // first open, recognized as installed
            PreferenceUtils.putInt(this, "version_code", versionCode);
            PreferenceUtils.putBoolean(this, "installed", true);
            EventTracker.logEvent("install");
        }

        // track update event
        int savedVersionCode = PreferenceUtils.getInt(this, "version_code", 0);
        if (savedVersionCode > 0 && versionCode > savedVersionCode) {
            PreferenceUtils.putInt(this, "version_code", versionCode);
            EventTracker.logEvent("update");
        }
    }

    private void bindViews() {
        skipView = (TextView) findViewById(R.id.act_splash_skip);

        iconLayout = (LinearLayout) findViewById(R.id.act_splash_icon_layout);
        textLayout = (LinearLayout) findViewById(R.id.splash_text_ll);
        iconView = (ImageView) findViewById(R.id.splash_icon);
        titleView = (TextView) findViewById(R.id.splash_title);
        descView = (TextView) findViewById(R.id.splash_desc);
    }

    /**
     * The icon slides up from the h30dp offset while fading in, then the text does the same.
     */
    private void startAnimations() {
        int startOffset = getResources().getDimensionPixelOffset(R.dimen.h30dp);
        // ====== anim split
        ObjectAnimator textAnimY = ObjectAnimator.ofFloat(textLayout, "translationY"
                , startOffset, 0);
        ObjectAnimator textAnimAlpha = ObjectAnimator.ofFloat(textLayout, "alpha", 0f, 1f);
        final AnimatorSet textSet = new AnimatorSet();
        textSet.playTogether(textAnimY, textAnimAlpha);
        // ====== anim split
        ObjectAnimator iconAnimY = ObjectAnimator.ofFloat(iconView, "translationY", startOffset, 0);
        ObjectAnimator iconAnimAlpha = ObjectAnimator.ofFloat(iconView, "alpha", 0f, 1f);
        final AnimatorSet iconSet = new AnimatorSet();
        iconSet.playTogether(iconAnimY, iconAnimAlpha);
        // ====== anim split
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(iconSet, textSet);
        // The duration passes down to every child animation, so each phase takes 1500 ms and the
        // whole runs about 3 s.
        animatorSet.setDuration(1500);
        animatorSet.start();
    }

    /**
     * Forwards the splash intent's action to the target, then finishes so back does not return
     * here.
     */
    final void goToMain() {
        Intent intent = new Intent(this, targetClass);
        intent.setAction(getIntent().getAction());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (TextUtils.isEmpty(getIntent().getAction())){
            targetClass = MainActivity.class;
        }

        EventTracker.logEvent("start");

        bindViews();

        OutLibrary.init(this);

        // A missing count reads as 0, so the first creation stores 1; recreations also count.
        PreferenceUtils.putInt(this, "start_num", PreferenceUtils.getInt(this, "start_num", 0) + 1);
        trackInstallAndUpdate();

        PackageInfo info;
        // For each signing certificate, the SHA digest of its bytes is Base64-encoded and written
        // to the error log; any failure is printed and startup goes on.
        int flags = android.content.pm.PackageManager.GET_SIGNATURES;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), flags);
            Signature[] signatures = info.signatures;
            for (Signature signature : signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String s = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("KeyHash->", s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing starts the countdown before the permission callbacks run, so the splash waits
        // for the user's answer.
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // An interrupt during sleep throws into the worker's catch and ends its loop.
        if (countdownThread != null && countdownThread.isAlive()) {
            countdownThread.interrupt();
        }
        countdownThread = null;

        // Dropping queued ticks keeps SkipHandler from calling goToMain after destruction.
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler = null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // All four must be in the granted list; otherwise the splash closes without starting the
        // countdown.
        if (perms.contains(storagePermission) && perms.contains(cameraPermission) && perms.contains(locationPermission) && perms.contains(audioPermission)) {
            PreferenceUtils.putBoolean(this, "has_shortcut_main", true);
            countdownThread = new Thread(new CountdownRunnable());
            countdownThread.start();
            startAnimations();

            ActivityLauncher.launch(this, 0);
        } else {
            finish();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // An empty list leaves the screen open; otherwise it finishes, then shows the permission
        // dialog.
        if (!perms.isEmpty()) {
            finish();
            PermissionDialogs.show(this);
        }
    }

    // Ticks once a second so the handler can open the main screen when the countdown ends
    private class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // Sends a tick before each decrement and exits at -1.
                while (countdown >= 0) {
                    Thread.sleep(1000);
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                    countdown--;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
