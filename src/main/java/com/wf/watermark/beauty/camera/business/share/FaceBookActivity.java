/*
 * Activity that shares a picture to Facebook as soon as it is created, or else hands an image to
 * the system share sheet. When the SDK's ShareDialog can show, it shows a progress dialog, builds
 * photo content from a bundled drawable and routes the result through CallbackManager to
 * ShareCallback, which closes the activity. Otherwise it sends the file named by the "imagePath"
 * extra to an ACTION_SEND chooser and finishes at once.
 */
package com.wf.watermark.beauty.camera.business.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.free.supermark.R;

import java.io.File;

public class FaceBookActivity extends Activity {

    ShareDialog shareDialog;
    /**
     * Created only in the ShareDialog branch of onCreate; onActivityResult forwards to it so the
     * SDK can report the share outcome.
     */
    public CallbackManager callbackManager;
    ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before ShareDialog.canShow or any share model is used.
        FacebookSdk.sdkInitialize(this);
        SharePhotoContent content = null;
        SharePhoto photo;
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // Created once and reused if it already exists.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(FaceBookActivity.this, android.R.style.Theme_Material_Light_Dialog);
                    progressDialog.setMessage(getString(R.string.loading_data));
                }
                progressDialog.show();
                // The shared photo is the bundled share_picture drawable; the "imagePath" extra is
                // read only in the fallback branch.
                photo = new SharePhoto.Builder().setBitmap(BitmapFactory.decodeResource((this.getResources()), R.drawable.share_picture)).build();
                content = new SharePhotoContent.Builder().addPhoto(photo).build();
                callbackManager = CallbackManager.Factory.create();
                shareDialog = new ShareDialog(FaceBookActivity.this);
                // Registered before show so the result that arrives through onActivityResult
                // reaches ShareCallback.
                shareDialog.registerCallback(callbackManager, new ShareCallback(this));
                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            } else {
                String picPath = getIntent().getStringExtra("imagePath");
                File file = new File(picPath);
                Uri uri = Uri.fromFile(file);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share"));
                finish();
            }
    }

}
