package com.wf.watermark.beauty.camera.business.video;

import android.os.Environment;

/**
 * The app's folder on external storage; photos and recordings go in its subfolders.
 */
public class StorageHelper {
    public static String getBaseDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/SuperMark/";
    }
}
