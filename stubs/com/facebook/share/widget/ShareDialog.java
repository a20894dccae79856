// Stand-in for the Facebook share dialog, which is not served here: it can show (web share needs
// no app) but cannot reach Facebook, so every share ends in an error through the callback.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    public enum Mode { AUTOMATIC }

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(SharePhotoContent content, Mode mode) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook cannot be reached"));
        }
    }
}
