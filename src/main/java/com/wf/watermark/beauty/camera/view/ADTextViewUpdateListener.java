/*
 * Copies each animated value into slideOffset and invalidates, so the next onDraw paints the shine
 * band at its new position.
 */
package com.wf.watermark.beauty.camera.view;

import android.animation.ValueAnimator;

class ADTextViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ADTextView textView;

    ADTextViewUpdateListener(ADTextView view) {
        this.textView = view;
    }

    // 1. 动画更新回调
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 2. 把动画值赋给父 View.slideOffset
        textView.slideOffset = (Float) animation.getAnimatedValue();
        // 3. 触发重绘
        textView.invalidate();
    }
}
