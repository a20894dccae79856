/*
 * Converts dp to whole pixels and copies the display's pixel width and height into ScreenMetrics'
 * static fields.
 */
package com.wf.watermark.beauty.camera.business.video.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.wf.watermark.beauty.camera.business.video.ScreenMetrics;

public class DensityUtil {
    // Stores the display size for focus mapping.
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenMetrics.width = metrics.widthPixels;
        ScreenMetrics.height = metrics.heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5, stored as 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
