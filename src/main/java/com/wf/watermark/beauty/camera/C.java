package com.wf.watermark.beauty.camera;

import com.free.supermark.R;

// FocusImageView's image attributes: index 0 fail, 1 focusing, 2 success.
public final class C {
    public static final int[] FocusImageView = R.styleable.FocusImageView;
}
