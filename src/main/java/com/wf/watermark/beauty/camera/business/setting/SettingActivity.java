/*
 * Settings screen that shows and edits three saved options: mirror mode, shutter sound and image
 * quality. It also opens the share, feedback, about and rating screens. initViews loads the stored
 * values into the views before attaching the switch listeners, which write each change back under
 * the same preference keys. Image quality is picked in QualityPopup, which saves the value and
 * then calls onQualityChanged here to refresh the label. Taps on the rows and the toolbar all go
 * to the single onClick.
 */
package com.wf.watermark.beauty.camera.business.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.PermissionActivity;
import com.wf.watermark.beauty.camera.business.setting.quality.QualityPopup;
import com.wf.watermark.beauty.camera.business.setting.quality.QualityPopup.QualityCallback;
import com.wf.watermark.beauty.camera.business.share.ShareBottomDialog;
import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.view.StarDialog;

import lib.common.base.util.PreferenceUtils;

public class SettingActivity extends PermissionActivity implements View.OnClickListener, QualityCallback {

    private LinearLayout modeLayout, qualityLayout, soundLayout;
    private TextView rateView, shareView, feedbackView, aboutView, qualityState;
    private SwitchCompat modeSwitch, soundSwitch;
    private ScrollView scrollView;

    private void initViews() {
        scrollView = findViewById(R.id.setting_scroll);
        modeLayout = findViewById(R.id.setting_mode_ll);
        modeSwitch = findViewById(R.id.setting_mode_switch);
        qualityLayout = findViewById(R.id.setting_quality_ll);
        qualityState = findViewById(R.id.setting_quality_state);
        soundLayout = findViewById(R.id.setting_sound_ll);
        soundSwitch = findViewById(R.id.setting_sound_switch);
        rateView = findViewById(R.id.setting_rate);
        shareView = findViewById(R.id.setting_share);
        feedbackView = findViewById(R.id.setting_feedback);
        aboutView = findViewById(R.id.setting_about);
        shareView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        rateView.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);

        TextView titleView = (TextView) findView(R.id.toolbar_title);
        titleView.setText(getResources().getString(R.string.setting_title));
        findView(R.id.toolbar_back).setOnClickListener(this);

        // Mirror mode defaults to off when never saved; the key matches the one MirrorModeListener
        // writes.
        modeSwitch.setChecked(PreferenceUtils.getBoolean(this, "mirror_mode", false));

        // Quality is stored as 0, 1 or 2 and defaults to 1, the second label; any other stored
        // value leaves the label as the layout sets it.
        int quality = PreferenceUtils.getInt(this, "image_quality", 1);
        switch (quality) {
            case 0:
                qualityState.setText(getResources().getString(R.string.setting_quiality_state1));
                break;
            case 1:
                qualityState.setText(getResources().getString(R.string.setting_quiality_state2));
                break;
            case 2:
                qualityState.setText(getResources().getString(R.string.setting_quiality_state3));
                break;
        }

        // Shutter sound defaults to on when never saved.
        soundSwitch.setChecked(PreferenceUtils.getBoolean(this, "shutter_sound", true));
        // Listeners are attached only after the setChecked calls above, so loading the saved
        // states neither logs events nor rewrites preferences.
        initModeListener();
        initSoundListener();
    }

    private void initModeListener() {
        // The listener keeps this activity as the context for its preference write.
        modeSwitch.setOnCheckedChangeListener(new MirrorModeListener(this));
    }

    private void initSoundListener() {
        soundSwitch.setOnCheckedChangeListener(new SoundListener(this));
    }

    @Override
    public void onQualityChanged(int quality) {
        // Called by the popup after it has saved the choice; maps 0, 1 and 2 to the same labels as
        // initViews.
        switch (quality) {
            case 0:
                qualityState.setText(getResources().getString(R.string.setting_quiality_state1));
                break;
            case 1:
                qualityState.setText(getResources().getString(R.string.setting_quiality_state2));
                break;
            case 2:
                qualityState.setText(getResources().getString(R.string.setting_quiality_state3));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each view registered with this listener in initViews has a case here; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.setting_share:
                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(this);
                shareBottomDialog.show();
                break;
            case R.id.setting_feedback:
                EventTracker.logEvent("touch_feedback");
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_about:
                Intent intent1 = new Intent(this, AboutActivity.class);
                startActivity(intent1);
                break;
            case R.id.setting_rate:
                EventTracker.logEvent("touch_rate");
                final StarDialog starDialog = new StarDialog(this);
                starDialog.show();
                starDialog.hideGoodPhotoText();
                break;
            case R.id.setting_quality_ll:
                EventTracker.logEvent("setting_img_quality");
                // The scroll view only anchors the full-screen popup; the chosen level comes back
                // through QualityCallback.
                QualityPopup.show(scrollView, this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews needs this layout set first, since every view it finds comes from it.
        setContentView(R.layout.activity_setting);
        initViews();
    }

}
