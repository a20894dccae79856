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

    public static int quarterTurns = 0;
    public static int paddingTop = 0;

    public static int gravity = 0;

    public static String location = null;

    public static String text = null;
    public static String fontName = "Default";
    public static Typeface typeface = null;

    public static float fontSize = 0;
    public static int textColor = -13716737;
    public static int fontPosition = 0;
    public static int textStyle = 0;

    public static String customText = null;
    public static Bitmap logoBitmap = null;

    public static float rotation = 0.0f;

    public static int imageWidth = 0;
    public static int imageHeight = 0;
    public static int opacity = 255;
    public static int imagePosition = 2;

    public static Bitmap imageBitmap = null;

    // Text of the time line, written by DateFormatSettings.refreshTime.
    public static String timeText = null;

    public static int previewWidth = 0;
    public static int previewHeight = 0;
    public static float aspectRatio = 0;

    /**
     * Clears the location, font, colour, positions, picture and opacity only; turn, padding,
     * gravity, rotation, picture size, textStyle, custom text and logo keep their current values.
     */
    public static void reset() {
        location = null;
        text = null;
        fontName = null;
        typeface = null;
        fontSize = 0;
        textColor = Color.WHITE;
        fontPosition = 0;
        imagePosition = 2;
        imageBitmap = null;
        opacity = 255;
    }
}
