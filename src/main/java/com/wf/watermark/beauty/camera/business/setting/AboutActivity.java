/*
 * Fills the about screen with the version name that AppUtil reads for this app.
 */
package com.wf.watermark.beauty.camera.business.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.PermissionActivity;

import common.core.lib.util.AppUtil;

/**
 * Shows the app name and its version.
 */
public class AboutActivity extends PermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView can find the version text.
        setContentView(R.layout.activity_about);
        ((TextView) findView(R.id.about_version)).setText(AppUtil.getVersionName(this));
    }
}
