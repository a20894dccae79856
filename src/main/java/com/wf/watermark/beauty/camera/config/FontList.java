/*
 * Static font catalog built once, when the class initializes. It holds nine FontItem entries, each
 * pairing a display name with a built-in Typeface or a styled variant from Typeface.create. add
 * fills a new FontItem and appends it, so the list order is the order of the calls.
 */
package com.wf.watermark.beauty.camera.config;

import android.graphics.Typeface;

import com.wf.watermark.beauty.camera.widget.panel.FontItem;

import java.util.ArrayList;
import java.util.List;

public class FontList {
    /**
     * Shared mutable list of the fonts the system has; any code may add to it, with no
     * synchronization.
     */
    public static List<FontItem> items;

    static {
        // The list must exist before the first add call runs.
        items = new ArrayList<FontItem>();
        add("Default", Typeface.DEFAULT);
        add("Default Bold", Typeface.DEFAULT_BOLD);
        add("Sans Serif", Typeface.SANS_SERIF);
        add("Sans Serif Italic", Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
        add("Serif", Typeface.SERIF);
        add("Serif Bold", Typeface.create(Typeface.SERIF, Typeface.BOLD));
        add("Serif Italic", Typeface.create(Typeface.SERIF, Typeface.ITALIC));
        add("Monospace", Typeface.MONOSPACE);
        add("Monospace Bold", Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
    }

    private static void add(String name, Typeface typeface) {
        FontItem item = new FontItem();
        item.name = name;
        item.typeface = typeface;
        items.add(item);
    }
}
