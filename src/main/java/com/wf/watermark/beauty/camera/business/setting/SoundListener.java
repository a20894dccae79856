/*
 * Logs a tap on the shutter sound switch and saves its new state under "shutter_sound", which
 * SettingActivity reads (default on) when the screen opens.
 */
package com.wf.watermark.beauty.camera.business.setting;

import android.widget.CompoundButton;

import com.wf.watermark.beauty.camera.config.EventTracker;

import lib.common.base.util.PreferenceUtils;

class SoundListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    SoundListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        EventTracker.logEvent("setting_camera_sound");
        PreferenceUtils.putBoolean(activity, "shutter_sound", checked);
    }

}
