/*
 * Drives SplashActivity under Robolectric through its permission request. One test grants all four
 * permissions in PERMS and checks that the splash starts MainActivity and finishes. The other
 * denies one permission and checks that the splash finishes with an AlertDialog showing. VideoTest
 * reuses PERMS to grant the same permissions before it builds MainActivity.
 */
package com.wf.watermark.beauty.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.wf.watermark.beauty.camera.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The splash asks for its four permissions, then opens the camera screen or closes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Package-visible so VideoTest can grant the same set. Its length is compared with what the
     * splash requests, so a permission added to the splash needs adding here too.
     */
    static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO};

    @Test
    public void allGrantedOpensCameraScreenAfterCountdown() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // setup() runs onCreate through onResume, so by this point the splash must have requested
        // exactly as many permissions as PERMS holds.
        assertEquals(PERMS.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // Granting on the shadow application as well keeps any later checkSelfPermission by the
        // splash consistent with the result array passed below.
        shadowOf(splash.getApplication()).grantPermissions(PERMS);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every entry
        // reports granted.
        int[] granted = new int[PERMS.length];
        splash.onRequestPermissionsResult(111, PERMS, granted);
        // A real 5.6 s sleep, then draining the main looper, so whatever the splash scheduled
        // within that span runs before the started intent is read.
        Thread.sleep(5600);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the captured intent checks that the target really inflates
        // its layout with the camera button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(com.free.supermark.R.id.camera_btn));
    }

    @Test
    public void oneDeniedClosesSplashAndShowsNotice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the second entry, CAMERA, is denied, and the other entries are 0
        // (PERMISSION_GRANTED), so a single denial must be enough to close the splash.
        int[] results = {0, PackageManager.PERMISSION_DENIED, 0, 0};
        splash.onRequestPermissionsResult(111, PERMS, results);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // The notice is found as the latest dialog Robolectric tracked, and it must still be
        // showing even though the splash is finishing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
