package com.wf.watermark.beauty.camera.config;

import com.wf.watermark.beauty.camera.widget.panel.FontItem;

import java.util.ArrayList;
import java.util.List;

public class FontList {
    /**
     * Shared mutable list that starts empty; any code may add to it, with no synchronization.
     */
    public static List<FontItem> items;

    static {
        items = new ArrayList<FontItem>();
    }
}
