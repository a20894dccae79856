/*
 * Reuses one Toast built on the application context, so repeated messages replace the current
 * toast's text instead of queueing new toasts.
 */
package com.wf.watermark.beauty.camera.config;

import android.widget.Toast;

import com.wf.watermark.beauty.camera.application.MainApplication;

public class ToastUtil {
    private static Toast toast;

    public static void showToastRes(int stringRes) {
        String message = MainApplication.getInstance().getString(stringRes);
        ToastUtil.showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence msg, int duration) {
        if (toast == null) {
            // The first call fixes the duration; later calls only change the text, so their
            // duration argument has no effect.
            toast = Toast.makeText(MainApplication.getInstance(), msg, duration);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
