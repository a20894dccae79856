/*
 * Wraps the camera runtime permission: hasPermission compares the current grant state, and
 * requestPermission asks the user for it under one fixed request code.
 */
package com.wf.watermark.beauty.camera.business.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The camera permission: one check and one request.
 */
public class CameraPermission {
    /**
     * Lets the activity's onRequestPermissionsResult tell this request apart from its other
     * requests.
     */
    private static final int REQUEST_CODE = 1;

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // The answer arrives in the activity's onRequestPermissionsResult.
    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
    }
}
