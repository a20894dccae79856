/*
 * Share sheet dialog pinned to the bottom of the screen at full screen width, with a cancel button
 * and a Facebook button. The constructor applies the dialog_share style and then builds the
 * layout, wiring each button to a listener that holds this dialog and reads its public context
 * field.
 */
package com.wf.watermark.beauty.camera.business.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.free.supermark.R;

import com.wf.watermark.beauty.camera.config.AppFlags;

public class ShareBottomDialog extends Dialog {
    private TextView cancelButton;
    public Context context;
    private TextView facebookButton;

    private void setupView(Context mContext) {
        // Kept public because FacebookClickListener starts FaceBookActivity from it.
        context = mContext;
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = AppFlags.getScreenWidth(mContext);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomWindowAnim);
        cancelButton = (TextView) findViewById(R.id.share_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        facebookButton = (TextView) findViewById(R.id.share_fb);
        facebookButton.setOnClickListener(new FacebookClickListener(this));
    }

    @Override
    public void show() {
        // Any exception from showing is printed and swallowed, so callers never see a failure
        // here.
        try {
            super.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public ShareBottomDialog(Context context) {
        super(context, R.style.dialog_share);
        setupView(context);
    }
}
