package com.wf.watermark.beauty.camera.style.settings;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Process-wide style state held in static fields, shared by every screen that reads or writes it.
 */
public class WatermarkStyle {

    public static int width = 0;
    public static int height = 0;

    public static int paddingLeft = 0;
    public static int paddingTop = 0;

    public static int gravity = 0;

    public static String imagePath = null;

    public static String text = null;
    public static String fontName = "Default";
    public static Typeface typeface = null;

    public static float shadowRadius = 0;
    public static int textColor = -13716737;
    public static int shadowColor = Color.TRANSPARENT;
    public static int textStyle = 0;

    public static String logoPath = null;
    public static Bitmap logoBitmap = null;

    public static float rotation = 0.0f;

    public static int offsetX = 0;
    public static int offsetY = 0;
    public static int opacity = 255;
    public static int blendMode = 2;

    public static Bitmap backgroundBitmap = null;

    // Text of the time line, written by DateFormatSettings.refreshTime.
    public static String timeText = null;

    public static int previewWidth = 0;
    public static int previewHeight = 0;
    public static float aspectRatio = 0;
    public static int displayHeight = 0;

    /**
     * Clears content, colour and blend settings only; size, padding, gravity, rotation, offsets,
     * textStyle and logo keep their current values.
     */
    public static void reset() {
        imagePath = null;
        text = null;
        fontName = null;
        typeface = null;
        shadowRadius = 0;
        textColor = Color.WHITE;
        shadowColor = Color.TRANSPARENT;
        blendMode = 2;
        backgroundBitmap = null;
        opacity = 255;
    }
}
