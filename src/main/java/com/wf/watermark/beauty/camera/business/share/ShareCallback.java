/*
 * Receives the Facebook share result for FaceBookActivity. Each outcome dismisses the activity's
 * progress dialog, shows a toast and finishes the activity, so the progress dialog must exist
 * before any of these methods runs.
 */
package com.wf.watermark.beauty.camera.business.share;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.free.supermark.R;
import com.wf.watermark.beauty.camera.config.ToastUtil;

class ShareCallback implements FacebookCallback<Sharer.Result> {
    final FaceBookActivity activity;

    ShareCallback(FaceBookActivity facebookActivity) {
        activity = facebookActivity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        activity.progressDialog.dismiss();
        // A success with an empty or null post id finishes silently, without the success toast.
        if (!TextUtils.isEmpty(result.getPostId())) {
            ToastUtil.showToastRes(R.string.share_success);
        }
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.progressDialog.dismiss();
        ToastUtil.showToastRes(R.string.share_canel);
        activity.finish();
    }

    @Override
    public void onError(FacebookException e) {
        activity.progressDialog.dismiss();
        // String.valueOf turns a null message into printable text instead of failing.
        Log.e("zz1122", String.valueOf(e.getMessage()));
        ToastUtil.showToastRes(R.string.share_fail);
        activity.finish();
    }
}
