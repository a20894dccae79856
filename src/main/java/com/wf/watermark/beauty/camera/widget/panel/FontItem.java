/*
 * Pairs a font's display name with the Typeface it renders in.
 */
package com.wf.watermark.beauty.camera.widget.panel;

import android.graphics.Typeface;

// Font list entry
public class FontItem {
    public String name;
    public Typeface typeface;
}
