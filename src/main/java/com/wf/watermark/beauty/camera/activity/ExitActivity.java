/*
 * Exit screen: onCreate inflates the layout, then initViews wires the toolbar back button to
 * ExitClickListener, which finishes this activity. It also sets the title text and gives the
 * ad_exit2 view an EmptyClickListener, so taps on that view do nothing.
 */
package com.wf.watermark.beauty.camera.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.PermissionActivity;

public class ExitActivity extends PermissionActivity{
    private TextView titleView;
    private TextView adExitButton;
    private Context host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        host =this;
        initViews();
    }

    private void initViews() {
        findView(R.id.toolbar_back).setOnClickListener(new ExitClickListener(this));
        titleView = (TextView) findView(R.id.toolbar_title);
        titleView.setText(R.string.title_exit);
        adExitButton = (TextView) findView(R.id.ad_exit2);
        adExitButton.setOnClickListener(new EmptyClickListener(this));
    }

}
