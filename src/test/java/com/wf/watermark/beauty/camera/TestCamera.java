/*
 * Robolectric shadow for android.hardware.Camera, used by VideoTest through @Config. install()
 * registers a back and a front camera description. getParameters adds video sizes when the shadow
 * reports none. takePicture hands the JPEG callback real encoded bytes, so code that saves the
 * photo writes a non-empty file. install() must run before the activity opens a camera.
 */
package com.wf.watermark.beauty.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Test camera: a back camera (id 0, 90°) and a front one (id 1, 270°) with video sizes, whose
 * takePicture delivers a real grey 640x480 JPEG. Use with @Config(shadows = TestCamera.class).
 */
@Implements(Camera.class)
public class TestCamera extends ShadowCamera {
    /**
     * The Camera object this shadow is attached to, passed back to the JPEG callback as its camera
     * argument.
     */
    @RealObject
    Camera real;

    public static void install() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registering ids 0 and 1 means switching between them finds one back-facing and one
        // front-facing camera.
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    @Implementation
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        // Filled in only when absent, so a value already present is kept. The format is
        // comma-separated WxH pairs, as Camera.Parameters stores size lists.
        if (parameters.get("video-size-values") == null) {
            parameters.set("video-size-values", "1280x720,960x720");
        }
        return parameters;
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Callbacks run synchronously on the calling thread, and the raw callback is never
        // invoked.
        if (shutter != null) {
            shutter.onShutter();
        }
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A uniform grey 640x480 bitmap compressed at quality 90 gives a small but valid JPEG,
        // which VideoTest checks is written with a length above zero.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg.onPictureTaken(out.toByteArray(), real);
    }
}
