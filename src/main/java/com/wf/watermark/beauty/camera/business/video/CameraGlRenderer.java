/*
 * Draws each camera frame to the view through an external texture and blends a bitmap of the
 * watermark over it. While recording, it draws the same scene a second time into VideoEncoder's
 * surface. onSurfaceCreated must run first: it makes the camera texture and the SurfaceTexture
 * that getSurfaceTexture hands to the camera. Any thread may start, pause or stop a recording
 * through synchronized methods that share one monitor. The GL thread picks up those flags in
 * onDrawFrame, opens the encoder lazily and wakes stopRecording once the file is closed.
 */
package com.wf.watermark.beauty.camera.business.video;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.wf.watermark.beauty.camera.business.camera.watermark.WatermarkTask;
import com.wf.watermark.beauty.camera.business.video.filter.FilterCallbacks;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLES 2 renderer of CameraView: the camera texture, the watermark over it, and the same frames
 * recorded to the mp4 at savePath. The recording state is plain Java; GL and encoder work runs only
 * on the GL thread, in onSurfaceCreated and onDrawFrame.
 */
public class CameraGlRenderer implements GLSurfaceView.Renderer {

    /**
     * Shared by both programs: a quad corner at clip position -1..1 becomes texture coordinate
     * 0..1, e.g. (-1,-1) to (0,0), before uTexMatrix moves it.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "varying vec2 vTex;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTex = (uTexMatrix * vec4((aPosition.xy + 1.0) * 0.5, 0.0, 1.0)).xy;\n"
            + "}\n";
    /**
     * The camera's SurfaceTexture fills an external OES texture, which needs this extension and
     * samplerExternalOES instead of sampler2D.
     */
    private static final String CAMERA_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTex;\n"
            + "uniform samplerExternalOES uTex;\n"
            + "void main() { gl_FragColor = texture2D(uTex, vTex); }\n";
    private static final String OVERLAY_SHADER = "precision mediump float;\n"
            + "varying vec2 vTex;\n"
            + "uniform sampler2D uTex;\n"
            + "void main() { gl_FragColor = texture2D(uTex, vTex); }\n";
    /**
     * Four corners, two floats each, four bytes a float: 32 bytes. In strip order they make two
     * triangles covering the whole viewport. The put leaves the position at 8, which is why draw
     * rewinds it.
     */
    private static final FloatBuffer QUAD = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder())
            .asFloatBuffer().put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});

    /**
     * Volatile because getSurfaceTexture reads it off the GL thread; it is null until
     * onSurfaceCreated.
     */
    private volatile SurfaceTexture surfaceTexture;
    private int cameraProgram;
    private int overlayProgram;
    private int cameraTexture;
    private int overlayTexture;
    private final float[] textureMatrix = new float[16];
    private final float[] turnMatrix = new float[16];
    private final float[] cameraMatrix = new float[16];
    private final float[] overlayMatrix = new float[16];
    private int viewWidth;
    private int viewHeight;
    private int previewWidth;
    private int previewHeight;
    private int videoWidth;
    private int videoHeight;
    private volatile int cameraId;
    /**
     * Camera whose turn is now in turnMatrix; -1 matches no camera, so the next frame computes it.
     */
    private int turnedCameraId = -1;
    private Bitmap overlay;
    private long overlaySecond;
    /**
     * Set from any thread to make updateOverlay redraw on the next frame, not only when the second
     * changes.
     */
    private volatile boolean overlayDirty = true;

    // Recording state, set from any thread
    private volatile String savePath;
    private volatile boolean recording;
    private volatile boolean paused;
    /**
     * startNanos, pauseNanos and pausedNanos are read and written only under this object's
     * monitor.
     */
    private long startNanos;
    private long pauseNanos;
    private long pausedNanos;
    /**
     * Only the GL thread sets it; finishEncoder clears it under the monitor that stopRecording
     * waits on.
     */
    private volatile VideoEncoder encoder;

    public CameraGlRenderer(Resources resources) {
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        overlayDirty = true;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    // setCameraId, which follows, gives the new camera's turn and mirror.
    public void onCameraSwitched() {
    }

    // pause and resume are called after the watermark or the ratio changed: both redraw the overlay.
    public void pause() {
        overlayDirty = true;
    }

    public void resume() {
        overlayDirty = true;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setOnFilterChangeListener(FilterCallbacks.FilterChangeListener listener) {
        // No filter is drawn, so there is nothing to report.
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public synchronized void startRecording() {
        startNanos = System.nanoTime();
        pausedNanos = 0;
        paused = false;
        recording = true;
    }

    // Waits up to 3 s for the GL thread to close the file, so the caller can report it.
    public synchronized void stopRecording() {
        recording = false;
        if (encoder != null) {
            try {
                // wait releases the monitor, so finishEncoder on the GL thread can enter its
                // synchronized block, clear encoder and notifyAll. If no frame is drawn within 3
                // s, this returns before the file is closed.
                wait(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void setPaused(boolean pause) {
        // A repeated call would move pauseNanos or count the same pause twice, so it is ignored.
        if (pause == paused) {
            return;
        }
        if (pause) {
            pauseNanos = System.nanoTime();
        } else {
            // Example: paused at 5 s and resumed at 8 s adds 3 s, so 10 s after start recordNanos
            // gives 7 s.
            pausedNanos += System.nanoTime() - pauseNanos;
        }
        paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }

    // Recorded time without pauses; the timestamp of frames and sound.
    public synchronized long recordNanos() {
        // While paused the clock stops at pauseNanos: with no earlier pause and a pause at 5 s, it
        // reads 5 s however long the pause lasts.
        return (paused ? pauseNanos : System.nanoTime()) - startNanos - pausedNanos;
    }

    // GL thread: ends a recording and frees the camera texture.
    void release() {
        if (encoder != null) {
            finishEncoder();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[2];
        GLES20.glGenTextures(2, textures, 0);
        cameraTexture = bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        overlayTexture = bindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        // The camera writes into cameraTexture through this SurfaceTexture; onDrawFrame latches
        // each new image.
        surfaceTexture = new SurfaceTexture(cameraTexture);
        cameraProgram = createProgram(CAMERA_SHADER);
        overlayProgram = createProgram(OVERLAY_SHADER);
        // Bitmap rows run top down, GL's t runs bottom up
        Matrix.setIdentityM(overlayMatrix, 0);
        Matrix.translateM(overlayMatrix, 0, 0, 1, 0);
        Matrix.scaleM(overlayMatrix, 0, 1, -1, 1);
        // Makes the first frame after a new surface build turnMatrix again.
        turnedCameraId = -1;
        overlayDirty = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        overlayDirty = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Must run on the thread whose context owns the texture; it swaps in the newest camera
        // image.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(textureMatrix);
        if (turnedCameraId != cameraId) {
            turnCamera(cameraId);
        }
        // The turn is applied to a coordinate first, then the SurfaceTexture's own transform.
        Matrix.multiplyMM(cameraMatrix, 0, textureMatrix, 0, turnMatrix, 0);
        updateOverlay();
        // Set on each frame because recordFrame switches it to the encoder's size.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        drawScene();
        recordFrame();
    }

    // The sensor image is turned by the camera's orientation; the front camera is shown mirrored.
    private void turnCamera(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        Matrix.setIdentityM(turnMatrix, 0);
        // Read from the last call back: a coordinate is shifted so (0.5, 0.5) is the origin,
        // mirrored in x for the front camera, turned by the sensor orientation and shifted back.
        // For example, 90° maps corner (0,0) to (1,0).
        Matrix.translateM(turnMatrix, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(turnMatrix, 0, info.orientation, 0, 0, 1);
        Matrix.scaleM(turnMatrix, 0, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1, 1);
        Matrix.translateM(turnMatrix, 0, -0.5f, -0.5f, 0);
        turnedCameraId = id;
    }

    // The overlay, drawn as on a photo, is redrawn each second for the time and after a change.
    private void updateOverlay() {
        long second = System.currentTimeMillis() / 1000;
        // While nothing changes, the bitmap is drawn and uploaded only when the wall-clock second
        // moves on.
        if (!overlayDirty && second == overlaySecond) {
            return;
        }
        overlayDirty = false;
        overlaySecond = second;
        // The bitmap is reused and remade only when the view size changes.
        if (overlay == null || overlay.getWidth() != viewWidth || overlay.getHeight() != viewHeight) {
            overlay = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        // Cleared first because drawWatermark paints only the watermark and would leave the
        // previous text behind.
        overlay.eraseColor(Color.TRANSPARENT);
        WatermarkTask.drawWatermark(new Canvas(overlay));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, overlay, 0);
    }

    private void drawScene() {
        draw(cameraProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture, cameraMatrix);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Bitmaps are uploaded with premultiplied alpha
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        draw(overlayProgram, GLES20.GL_TEXTURE_2D, overlayTexture, overlayMatrix);
        // Blending is turned off again so the next camera draw replaces the pixels.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    // Starts the encoder on the first frame of a recording, feeds it, and closes it after stop.
    private void recordFrame() {
        // Made here because VideoEncoder shares the current EGL context; a video size of 0 falls
        // back to the preview size.
        if (encoder == null && recording && savePath != null) {
            try {
                encoder = new VideoEncoder(this, savePath,
                        videoWidth > 0 ? videoWidth : previewWidth, videoHeight > 0 ? videoHeight : previewHeight);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the path stops a failing encoder from being retried on every frame.
                savePath = null;
            }
        }
        if (encoder == null) {
            return;
        }
        // Once stopRecording cleared the flag, the next frame closes the file.
        if (!recording) {
            finishEncoder();
        } else if (!paused && encoder.canTakeFrames()) {
            encoder.beginFrame();
            // The scene is drawn again at the encoder's size into its surface; endFrame then makes
            // the view's surface current again.
            GLES20.glViewport(0, 0, encoder.width, encoder.height);
            drawScene();
            encoder.endFrame(recordNanos());
        }
    }

    private void finishEncoder() {
        try {
            // Errors are only logged; the block below runs either way, so a waiting stopRecording
            // is still woken.
            encoder.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (this) {
            encoder = null;
            notifyAll();
        }
    }

    /**
     * External OES textures accept only clamp-to-edge wrapping, so both textures use it.
     */
    private static int bindTexture(int target, int texture) {
        GLES20.glBindTexture(target, texture);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texture;
    }

    private static int createProgram(String fragmentShader) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static void draw(int program, int target, int texture, float[] matrix) {
        GLES20.glUseProgram(program);
        GLES20.glBindTexture(target, texture);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, matrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        // Rewound because glVertexAttribPointer reads from the buffer's current position.
        QUAD.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
