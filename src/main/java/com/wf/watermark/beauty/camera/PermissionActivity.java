/*
 * A base activity that turns the platform's permission callback into two hooks, one for granted
 * and one for denied permissions; subclasses override them, and both do nothing by default. It
 * also hands itself to the ads SDK on resume and resets the SDK's initialized state on pause.
 */
package com.wf.watermark.beauty.camera;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.z.ads.sdk.init.AdsSdkManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The return type is inferred at the call site, so callers need no cast; a mismatched type
     * fails with a ClassCastException where the result is assigned.
     */
    protected <E extends View> E findView(int id) {
        return findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsSdkManager.resetInitialized(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Split the request into granted and denied permissions before notifying subclasses
        List<String> grant = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        int index = 0;
        // grantResults is read with the same index as permissions, so the two arrays must have the
        // same length; any result other than PERMISSION_DENIED counts as granted.
        for (String permission : permissions) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                denied.add(permission);
            } else {
                grant.add(permission);
            }
            index++;
        }
        // Both hooks are always called, granted first, even when a list is empty.
        onPermissionsGranted(requestCode, grant);
        onPermissionsDenied(requestCode, denied);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsSdkManager.setSdkContext(this);
    }
}
