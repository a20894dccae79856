/*
 * Comparator that ranks camera sizes by height alone, ignoring width.
 */
package com.wf.watermark.beauty.camera.business.video;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders sizes by height, smallest first.
 */
class SizeHeightComparator implements Comparator<Camera.Size> {

        final CameraController controller;

        SizeHeightComparator(CameraController cameraController) {
            controller = cameraController;
        }

        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            // Equal heights compare as 0, so the stable Collections.sort keeps same-height sizes
            // in their listed order.
            if (size1.height == size2.height) return 0;
            return size1.height > size2.height ? 1 : -1;
        }

}
