package com.wf.watermark.beauty.camera.business.video.filter;

public class FilterCallbacks {
    // The renderer draws no filter, so a listener is never called.
    public interface FilterChangeListener {
    }
}
