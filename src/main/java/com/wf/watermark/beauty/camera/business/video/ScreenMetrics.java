package com.wf.watermark.beauty.camera.business.video;

import java.io.File;

/**
 * Screen size in pixels, set by DensityUtil.init, and the paths of new recordings.
 */
public class ScreenMetrics {
    public static int width = 0;
    public static int height = 0;

    // dir is relative to StorageHelper's folder and ends with a separator, e.g. "record/".
    public static String createOutputPath(String dir, String name) {
        File folder = new File(StorageHelper.getBaseDir() + dir);
        folder.mkdirs();
        return new File(folder, name).getPath();
    }
}
