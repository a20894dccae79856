/*
 * A GridLayoutManager that adds nothing; both constructors pass their arguments straight to the
 * matching superclass constructors.
 */
package com.wf.watermark.beauty.camera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NewGridManager extends GridLayoutManager {
    public NewGridManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NewGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }


}
