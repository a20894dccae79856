package com.wf.watermark.beauty.camera.business.camera.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wf.watermark.beauty.camera.business.video.ScreenMetrics;
import com.wf.watermark.beauty.camera.config.DateFormatSettings;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

import java.io.FileOutputStream;

import lib.common.base.util.PreferenceUtils;

/**
 * Turns a camera JPEG upright, mirrors a front-camera shot when "mirror_mode" is on, draws the
 * watermark, saves it under photo/ and reports the path on the UI thread. Runs off the UI thread.
 */
public class WatermarkTask implements Runnable {

    public interface OnSaveListener {
        void onSaved(String savePath);
    }

    private final Context context;
    private final byte[] jpeg;
    private final int cameraId;
    // Device quarter turns at the moment of the shot
    private final int quarterTurns = WatermarkStyle.quarterTurns;
    private final OnSaveListener listener;

    public WatermarkTask(Context context, byte[] jpeg, int cameraId, OnSaveListener listener) {
        this.context = context.getApplicationContext();
        this.jpeg = jpeg;
        this.cameraId = cameraId;
        this.listener = listener;
    }

    @Override
    public void run() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation(info.orientation, front, quarterTurns));
        if (mirrors(front, PreferenceUtils.getBoolean(context, "mirror_mode", false))) {
            matrix.postScale(-1, 1);
        }
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        Bitmap photo = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();
        drawWatermark(canvas);

        String path = ScreenMetrics.createOutputPath("photo/", System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, jpegQuality(PreferenceUtils.getInt(context, "image_quality", 1)), out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            photo.recycle();
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSaved(path));
    }

    /**
     * Draws the picture (imageBitmap at imageWidth x imageHeight, its opacity already applied) at
     * position imagePosition, and the time, location and custom text lines at position fontPosition.
     */
    public static void drawWatermark(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int margin = width / 30;
        Bitmap picture = WatermarkStyle.imageBitmap;
        if (picture != null && WatermarkStyle.imageWidth > 0 && WatermarkStyle.imageHeight > 0) {
            float left = left(WatermarkStyle.imagePosition, WatermarkStyle.imageWidth, width, margin);
            float top = top(WatermarkStyle.imagePosition, WatermarkStyle.imageHeight, height, margin);
            canvas.drawBitmap(picture, null, new RectF(left, top, left + WatermarkStyle.imageWidth,
                    top + WatermarkStyle.imageHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(WatermarkStyle.typeface);
        paint.setTextSize(WatermarkStyle.fontSize);
        paint.setColor(WatermarkStyle.textColor);
        String[] lines = {DateFormatSettings.refreshTime(), WatermarkStyle.location, WatermarkStyle.customText};
        int count = 0;
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                lines[count++] = line;
            }
        }
        float lineHeight = paint.getFontSpacing();
        float top = top(WatermarkStyle.fontPosition, count * lineHeight, height, margin);
        for (int i = 0; i < count; i++) {
            canvas.drawText(lines[i], left(WatermarkStyle.fontPosition, paint.measureText(lines[i]), width, margin),
                    top + (i + 1) * lineHeight - paint.descent(), paint);
        }
    }

    // Left edge of a box of the given width at position 0..5 (top left, middle, right, then bottom)
    public static float left(int position, float size, int width, int margin) {
        switch (position % 3) {
            case 0:
                return margin;
            case 1:
                return (width - size) / 2;
            default:
                return width - margin - size;
        }
    }

    // Top edge of a box of the given height at position 0..5
    public static float top(int position, float size, int height, int margin) {
        return position < 3 ? margin : height - margin - size;
    }

    // "image_quality" 0 (low), 1 (standard), 2 (high) as JPEG quality
    public static int jpegQuality(int imageQuality) {
        switch (imageQuality) {
            case 0:
                return 60;
            case 2:
                return 100;
            default:
                return 80;
        }
    }

    // Only a front-camera shot is mirrored, and only with "mirror_mode" on
    public static boolean mirrors(boolean frontCamera, boolean mirrorMode) {
        return frontCamera && mirrorMode;
    }

    /**
     * Clockwise degrees that turn the sensor image upright. quarterTurns is
     * WatermarkStyle.quarterTurns: 0 upright, 3 device turned 90, 2 turned 180, 1 turned 270.
     */
    public static int rotation(int cameraOrientation, boolean frontCamera, int quarterTurns) {
        int deviceDegrees = (4 - quarterTurns) % 4 * 90;
        if (frontCamera) {
            return (cameraOrientation - deviceDegrees + 360) % 360;
        }
        return (cameraOrientation + deviceDegrees) % 360;
    }
}
