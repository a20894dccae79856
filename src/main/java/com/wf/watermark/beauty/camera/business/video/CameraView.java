/*
 * GLSurfaceView that shows the camera preview through CameraGlRenderer and passes camera,
 * recording and filter calls on to CameraController and the renderer. It renders only when dirty:
 * each new camera frame on the renderer's SurfaceTexture calls requestRender, and onDrawFrame
 * draws only once AppFlags.previewReady is set. That flag also decides whether refreshPreview and
 * onResume reopen the camera, and onSurfaceCreated starts the first open when permission is
 * granted. The Async methods queue their events on the GL thread; the rest run on the caller's
 * thread.
 */
package com.wf.watermark.beauty.camera.business.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;
import com.wf.watermark.beauty.camera.business.camera.CameraPermission;
import com.wf.watermark.beauty.camera.business.video.utils.DensityUtil;
import com.wf.watermark.beauty.camera.business.video.filter.FilterCallbacks;
import com.wf.watermark.beauty.camera.config.AppFlags;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer {

    private CameraController camera;


    private int cameraId;

    CameraGlRenderer renderer;

    /**
     * Portrait preview size taken from CameraController's swapped preview point.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    /**
     * Set by selectPreviewSize and passed to the renderer as the video size.
     */
    private int targetHeight = 0;
    private int targetWidth = 0;

    private Context context;

    public CameraView(Context context) {
        this(context, null);
    }

    private void init() {
        // GLSurfaceView requires the client version before setRenderer, and the render mode after
        // it.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setPreserveEGLContextOnPause(true);

        renderer = new CameraGlRenderer(getResources());
        camera = new CameraController();
        DensityUtil.init(getContext());
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void markReady() {
        // Stays unset if no open has produced preview dimensions yet.
        if (!AppFlags.previewReady && previewWidth > 0 && previewHeight > 0) {
            AppFlags.previewReady = true;
        }
    }

    public void refreshPreview() {
        // Once the preview is ready, later calls only push the current sizes to the renderer and
        // WatermarkStyle, without reopening.
        if (!AppFlags.previewReady) {
            openCamera(cameraId);
            markReady();
        }
        renderer.setPreviewSize(previewWidth, previewHeight);
        WatermarkStyle.previewWidth = previewWidth;
        WatermarkStyle.previewHeight = previewHeight;
    }

    /**
     * Prefers a 720-high size with the ratio mode's ratio (0.75 for 0 or 1, else 0.5625), then
     * any 720-high size, then the first listed. targetHeight is never reset, so later calls keep
     * the first result.
     */
    private void selectPreviewSize(int ratioMode) {
        // Reads the open camera's video sizes, so the camera must be open. Example: ratio mode 2
        // picks 1280x720, since 720/1280 is exactly 0.5625.
        List<Camera.Size> supportedPreviewSizes = camera.getSupportedVideoSizes();

        float ratio = 0.5625f; //16:9
        if (ratioMode == 0 || ratioMode == 1) {
            ratio = 0.75f;
        }

        for (Camera.Size s : supportedPreviewSizes) {
            if (s.height == 720) {
                if (s.height * 1.0f / s.width == ratio) {
                    targetHeight = s.height;
                    targetWidth = s.width;
                    break;
                }
            }
        }
        if (targetHeight == 0) {
            for (Camera.Size s : supportedPreviewSizes) {
                if (s.height == 720) {
                    targetHeight = s.height;
                    targetWidth = s.width;
                    break;
                }
            }
        }
        if (targetHeight == 0) {
            // Last resort: the first listed size, whatever its height.
            targetHeight = supportedPreviewSizes.get(0).height;
            targetWidth = supportedPreviewSizes.get(0).width;
        }
    }

    public void pauseRenderer() {
        renderer.pause();
    }

    public void resumeRenderer() {
        renderer.resume();
    }

    public void startPreview() {
        camera.startPreview();
    }

    public int getCameraId() {
        return cameraId;
    }

    private void openCamera(int cameraId) {
        // Releasing first lets this reopen the same camera or switch to the other one.
        camera.release();
        camera.openCamera(cameraId);
        renderer.setCameraId(cameraId);

        Point previewPoint = camera.getPreviewPoint();

        // If the open failed, the previous dimensions are kept.
        if (previewPoint != null) {
            previewWidth = previewPoint.x;
            previewHeight = previewPoint.y;
            Log.e("zzz1233", previewWidth + "---" + previewHeight);
        }

        SurfaceTexture st = renderer.getSurfaceTexture();

        // The frame listener makes each camera frame request a render, which RENDERMODE_WHEN_DIRTY
        // needs in order to redraw; before the renderer has a SurfaceTexture, none is attached.
        if (st != null) {
            st.setOnFrameAvailableListener(this);
            camera.setPreviewTexture(st);
        }

        camera.startPreview();
    }

    public void switchCamera() {
        // Any id other than the back camera switches to the back camera.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        renderer.onCameraSwitched();
        openCamera(cameraId);
    }

    public void setPreviewRatio(int ratioMode) {
        selectPreviewSize(ratioMode);
        // Height over width, e.g. 720/1280 = 0.5625; the renderer also receives the height first.
        WatermarkStyle.aspectRatio = targetHeight * 1.0f / targetWidth;
        DensityUtil.init(getContext());
        renderer.setVideoSize(targetHeight, targetWidth);
    }

    public void closeCamera() {
        if (camera != null) camera.release();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (AppFlags.previewReady) {
            renderer.onDrawFrame(gl);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopening happens only after a preview was ready; before that, onSurfaceCreated makes
        // the first open.
        if (AppFlags.previewReady) {
            openCamera(cameraId);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        renderer.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        renderer.onSurfaceCreated(gl, config);

        // The view's context must be an Activity here. Without permission the camera is not
        // opened, and nothing is drawn until refreshPreview runs again.
        if (CameraPermission.hasPermission((Activity)context)) {
            refreshPreview();
        }else{
            CameraPermission.requestPermission((Activity)context);
        }


    }

    public void releaseRendererAsync() {
        // queueEvent runs the event on the GL thread, after any work already queued there.
        queueEvent(new ReleaseRendererEvent(this));
    }

    public void releaseCameraAsync() {
        queueEvent(new ReleaseCameraEvent(this));
    }

    public void setRecordingAsync(boolean isRecording) {
        queueEvent(new SetRecordingEvent(this, isRecording));
    }

    public void setOnFilterChangeListener(FilterCallbacks.FilterChangeListener onFilterChangeListener) {
        renderer.setOnFilterChangeListener(onFilterChangeListener);
    }

    public void setFlashMode(int flashMode) {
        camera.setFlashMode(flashMode);
    }

    public void focusAt(Point point, Camera.AutoFocusCallback callback) {
        camera.setFocusArea(point, callback);
    }

    public void setPausedAsync(boolean paused) {
        queueEvent(new SetBeautyEvent(this, paused));
    }

    public void takePicture(boolean playSound, Camera.PictureCallback callback) {
        camera.takePicture(playSound, callback);
    }

    /**
     * Both are handed to setAspectRatio, which reads only the ratio mode. Clearing the flag forces
     * refreshPreview to reopen the camera with the new ratio.
     */
    public void onSizeChanged(int ratioMode, int captureMode) {
        camera.setAspectRatio(ratioMode, captureMode);
        AppFlags.previewReady = false;
        refreshPreview();
        // Reads the preview point directly, so a camera must have opened successfully at least
        // once.
        WatermarkStyle.previewWidth = camera.getPreviewPoint().x;
        WatermarkStyle.previewHeight = camera.getPreviewPoint().y;
    }

    public void setSavePath(String savePath) {
        renderer.setSavePath(savePath);
    }

    public void startRecording() {
        renderer.startRecording();
    }

    public void stopRecording() {
        renderer.stopRecording();
    }

    // queued: true goes through the GL thread like setPausedAsync, false takes effect at once.
    public void pauseRecording(boolean queued) {
        if (queued) setPausedAsync(true); else renderer.setPaused(true);
    }

    public void resumeRecording(boolean queued) {
        // queued sends a SetRecordingEvent with true through the GL thread; otherwise the
        // renderer's paused state is cleared at once.
        if (queued) setRecordingAsync(true); else renderer.setPaused(false);
    }
}
