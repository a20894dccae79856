/*
 * Logs a tap on the mirror switch and saves its new state under "mirror_mode", the key
 * SettingActivity reads to set the switch when the screen opens.
 */
package com.wf.watermark.beauty.camera.business.setting;

import android.widget.CompoundButton;

import com.wf.watermark.beauty.camera.config.EventTracker;

import lib.common.base.util.PreferenceUtils;

class MirrorModeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    MirrorModeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        EventTracker.logEvent("setting_mirror_click");
        PreferenceUtils.putBoolean(activity, "mirror_mode", checked);
    }

}
