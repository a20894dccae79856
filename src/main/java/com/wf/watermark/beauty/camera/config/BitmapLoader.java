/*
 * Bitmap helpers for watermarking. One gives a cheap reduced-size decode of an image file. The
 * other builds a transparent ARGB bitmap the size of WatermarkStyle.imageBitmap and draws the logo
 * at its top-left corner with WatermarkStyle.opacity.
 */
package com.wf.watermark.beauty.camera.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

public class BitmapLoader {
    public static Bitmap decodeSampledBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int shortSide = Math.min(options.outHeight, options.outWidth);
        // For a short side of 1080, 1080 / 200.0 = 5.4 truncates to 5. A short side of 350 gives
        // 1. A short side of 200 or less, including 0 when the file can't be read, keeps 4.
        int inSampleSize = 4;
        if (shortSide > 200) {
            inSampleSize = (int) (shortSide / 200.0f);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // RGB_565 takes two bytes per pixel instead of four and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Mutable so callers can draw into the returned bitmap.
        options.inMutable = true;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap captureWatermark() {
        // The output matches the picture's size, so imageBitmap must be set.
        int width = WatermarkStyle.imageBitmap.getWidth();
        int height = WatermarkStyle.imageBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        if (WatermarkStyle.logoBitmap != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            // Opacity is applied as the paint alpha, from 0 (transparent) to 255 (opaque).
            paint.setAlpha(WatermarkStyle.opacity);
            canvas.drawBitmap(WatermarkStyle.logoBitmap, 0.0f, 0.0f, paint);
        }
        canvas.save();
        canvas.restore();
        return bitmap;
    }
}
