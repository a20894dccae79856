package com.wf.watermark.beauty.camera.business.video;

public interface CameraInterface {
    // Size wishes for the next openCamera; aspectRatio is width/height.
    class Params {
        public int minHeight;
        public int preferredHeight;
        public float aspectRatio;
    }
}
