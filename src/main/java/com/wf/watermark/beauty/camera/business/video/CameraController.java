/*
 * Drives the legacy android.hardware.Camera for the video screen. openCamera opens a camera,
 * chooses preview, picture and video sizes for the aspect ratio held in params, sets focus and
 * JPEG quality, applies them in one setParameters call, and records preview and picture sizes with
 * width and height swapped. Preview, flash, focus-area and capture methods then act on that open
 * camera, so openCamera must succeed first, and release ends the cycle. Focus starts with
 * AutoFocusResultCallback and continues through restartAutoFocus and FocusRetryCallback, which
 * share autoFocusSet.
 */
package com.wf.watermark.beauty.camera.business.video;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraController implements CameraInterface {
    private Camera camera;

    private Camera.Size previewSize;
    /**
     * Preview size as (height, width): a 960x720 preview gives (720, 960), which CameraView reads
     * as portrait width and height.
     */
    private Point previewPoint;
    private Camera.Size pictureSize;
    private Point pictureDisplayPoint;
    private Camera.Size videoSize;

    /**
     * Set once a focus mode has taken effect on the open camera; continuous-picture mode is then
     * skipped until the next open.
     */
    boolean autoFocusSet = false;

    private Comparator<Camera.Size> sizeComparator = new SizeHeightComparator(this);

    /**
     * setAspectRatio changes only the ratio here; minHeight stays at 720, and new values take
     * effect on the next openCamera.
     */
    private CameraInterface.Params params = new CameraInterface.Params();

    public CameraController() {
        // Default aspect ratio is 4:3
        params.minHeight = params.preferredHeight = 720;
        params.aspectRatio = 4.0f / 3.0f;
    }

    /**
     * Requires an open camera. Puts the camera back into auto focus mode and starts another pass
     * whose result goes to FocusRetryCallback.
     */
    final void restartAutoFocus() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        Camera.AutoFocusCallback callback = new FocusRetryCallback(this);
        camera.autoFocus(callback);
    }

    public Point getPreviewPoint() {
        return previewPoint;
    }


    public List<Camera.Size> getSupportedVideoSizes() {
        // Requires an open camera; Android returns null here when the camera has no separate video
        // output.
        return camera.getParameters().getSupportedVideoSizes();
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
            CameraController2.getInstance().onPreviewStarted();
        }
    }

    // Smallest size at least minHeight tall that matches the aspect ratio, else a size by ratio
    private Camera.Size chooseSize(List<Camera.Size> sizes, float aspectRatio, int minHeight) {
        // Sorts the caller's list in place, smallest height first, so the first match is the
        // smallest. Example with ratio 4/3 and minHeight 720: from 640x480, 1280x720, 960x720,
        // 1440x1080 it skips 640x480 for height and 1280x720 for ratio, returning 960x720.
        Collections.sort(sizes, sizeComparator);
        int index = 0;
        for (Camera.Size size : sizes) {
            if (size.height >= minHeight && isRatioMatch(size, aspectRatio)) {
                break;
            }
            index++;
        }
        if (index == sizes.size()) {
            return findSizeByRatio(sizes, aspectRatio);
        } else {
            return sizes.get(index);
        }
    }

    public void openCamera(int cameraId) {
        try {
            // Exceptions from opening or configuring are printed by the outer catch and not
            // rethrown.
            camera = Camera.open(cameraId);
            // A newly opened camera has no focus mode set yet.
            autoFocusSet = false;
            if (camera != null) {
                Camera.Parameters cameraParameters = camera.getParameters();

                previewSize = chooseSize(cameraParameters.getSupportedPreviewSizes(),
                        params.aspectRatio, params.minHeight);
                pictureSize = chooseSizeWithMinHeight(cameraParameters.getSupportedPictureSizes(),
                        params.aspectRatio, params.minHeight);
                // Video sizes skip the minimum-height test and are matched by ratio only.
                videoSize = findSizeByRatio(cameraParameters.getSupportedVideoSizes(), params.aspectRatio);
                cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
                // Set pictureSize
                cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
                cameraParameters.setJpegQuality(100);
                cameraParameters.setJpegThumbnailQuality(100);
                // FOCUS_MODE_AUTO is only staged here; it reaches the camera with the
                // setParameters call below unless continuous-picture replaces it.
                if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    try {
                        // Starts a focus pass; AutoFocusResultCallback sets autoFocusSet only if
                        // the pass succeeds, and a RuntimeException from this call is printed
                        // without stopping the setup.
                        camera.autoFocus(new AutoFocusResultCallback(this));
                    } catch (RuntimeException re) {
                        re.printStackTrace();
                    }
                }
                // autoFocusSet is cleared on each open, so a reopened or switched camera gets
                // continuous-picture mode too.
                if (!autoFocusSet) {
                    // When continuous-picture is listed it replaces the staged auto mode, and any
                    // running focus pass is cancelled.
                    for (String mode : cameraParameters.getSupportedFocusModes()) {
                        if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            autoFocusSet = true;
                            camera.cancelAutoFocus();
                            break;
                        }
                    }
                }
                cameraParameters.set("cam_mode", 1);
                cameraParameters.set("cam-mode", 1);
                // Applies sizes, quality and focus mode together; if this throws, the outer catch
                // skips the two points below, leaving their earlier values.
                camera.setParameters(cameraParameters);
                pictureDisplayPoint = new Point(cameraParameters.getPictureSize().height, cameraParameters.getPictureSize().width);
                previewPoint = new Point(previewSize.height,previewSize.width);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 turns the flash off, 1 sets torch and 2 sets auto; any other value selects an empty
     * mode name. Nothing is applied when there is no camera, no flash support, or the chosen mode
     * is not in the supported list.
     */
    public void setFlashMode(int mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if(params==null){
            return;
        }

        List<String> FlashModes = params.getSupportedFlashModes();
        if (FlashModes == null) {
            return;
        }

        String flashMode = params.getFlashMode();

        switch (mode) {
            case 0:
                flashMode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            case 1:
                flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                break;
            case 2:
                flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            default:
                flashMode = "";
                break;
        }

        if (FlashModes.contains(flashMode)) {
            params.setFlashMode(flashMode);
        } else {
            return;
        }

        camera.setParameters(params);
    }

    public void setPreviewTexture(SurfaceTexture st) {

        if (camera != null) {
            try {
                Log.e("hero", "----setPreviewTexture");
                camera.setPreviewTexture(st);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Stops preview before releasing and nulls the field so later calls see no camera; false is
     * returned on every path.
     */
    public boolean release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        return false;
    }


    /**
     * Requires an open camera. The caller's Point is rewritten in place to camera coordinates.
     */
    public void setFocusArea(Point point, Camera.AutoFocusCallback callback) {
        Camera.Parameters mParameters = camera.getParameters();

        // Map screen coordinates to the camera's -1000..1000 area space
        point.x = (int) ((((float) point.x) / ScreenMetrics.width) * 2000 - 1000);
        point.y = (int) ((((float) point.y) / ScreenMetrics.height) * 2000 - 1000);

        boolean hasSupportFocus = mParameters.getMaxNumFocusAreas() > 0;
        boolean hasSupportMetering = mParameters.getMaxNumMeteringAreas() > 0;

        List<Camera.Area> p_lFocusArea = new ArrayList<Camera.Area>();
        List<Camera.Area> p_lMeteringArea = new ArrayList<Camera.Area>();
        // The area is a 600-wide square around the point. Example: a tap at the screen center maps
        // to (0, 0) and gives (-300, -300, 300, 300); a tap on the left edge maps to x = -1000, so
        // left clamps to -1000 and right is -700.
        int left = point.x - 300;
        int top = point.y - 300;
        int right = point.x + 300;
        int bottom = point.y + 300;
        // Clamping keeps each edge inside the -1000..1000 range, so near a screen edge the square
        // shrinks instead of shifting.
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;
        p_lFocusArea.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
        p_lMeteringArea.add(new Camera.Area(new Rect(left, top, right, bottom), 100));

        if (hasSupportFocus) {
            mParameters.setFocusAreas(p_lFocusArea);
        }

        if (hasSupportMetering) {
            mParameters.setMeteringAreas(p_lMeteringArea);
        }
        // If setParameters throws, autoFocus is not started and callback is not invoked by this
        // call.
        try {
            camera.setParameters(mParameters);
            camera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Smallest size at least minHeight tall that matches the aspect ratio, else a size by ratio
    private Camera.Size chooseSizeWithMinHeight(List<Camera.Size> sizes, float aspectRatio, int minHeight) {
        // Same selection as chooseSize, used for picture sizes; it also sorts the list in place.
        Collections.sort(sizes, sizeComparator);
        int index = 0;
        for (Camera.Size size : sizes) {
            if (size.height >= minHeight && isRatioMatch(size, aspectRatio)) {
                break;
            }
            index++;
        }
        if (index == sizes.size()) {
            return findSizeByRatio(sizes, aspectRatio);
        } else {
            return sizes.get(index);
        }
    }

    /**
     * Whether the size's width/height ratio is within 0.03 of aspectRatio.
     */
    private static boolean isRatioMatch(Camera.Size size, float aspectRatio) {
        // Example: 1280x720 gives about 1.778 against 16/9, a match; 1920x1088 gives about 1.765,
        // still within 0.03.
        return Math.abs(1.0f * size.width / size.height - aspectRatio) <= 0.03;
    }


    /**
     * Returns the first size with exactly the given aspect ratio, else the first 4:3 size, else null.
     */
    private Camera.Size findSizeByRatio(List<Camera.Size> sizes, float aspectRatio) {
        Camera.Size size = null;
        for (Camera.Size s : sizes) {
            // Exact float comparison: 1440x1080 equals 4/3 here, but a near ratio such as
            // 1920x1088 against 16/9 does not.
            if ((1.0f * s.width / s.height - aspectRatio) == 0) {
                size = s;
                break;
            }
        }
        // Falls back to the first 4:3 size, so a caller asking for 16:9 may get 4:3; with neither
        // ratio listed the result is null.
        if (size == null) {
            for (Camera.Size s : sizes) {
                if ((1.0f * s.width / s.height - (4.0f / 3.0f)) == 0) {
                    size = s;
                    break;
                }
            }
        }
        return size;
    }

    public void takePicture(boolean playSound, Camera.PictureCallback callback) {
        // playSound only decides whether a shutter callback is passed; ShutterListener itself does
        // nothing when called.
        ShutterListener shutterListener = null;
        if (playSound) {
            shutterListener = new ShutterListener(this);
        }

        // Requires an open camera; any exception, a missing camera included, is printed and
        // callback is not called.
        try {
            if (shutterListener != null) {
                camera.takePicture(shutterListener, null, callback);
            } else {
                camera.takePicture(null, null, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any other ratioMode keeps the current ratio, captureMode is not read, and the new ratio is
     * used only by the next openCamera.
     */
    public void setAspectRatio(int ratioMode, int captureMode) {
        switch (ratioMode) {
            case 0:
                params.aspectRatio = 4.0f / 3.0f;
                break;
            case 1:
                params.aspectRatio = 1;
                break;
            case 2:
                params.aspectRatio = 16.0f / 9.0f;
                break;

        }
    }
}
