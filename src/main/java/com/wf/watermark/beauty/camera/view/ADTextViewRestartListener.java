/*
 * Calls runShineLoop each time the shine animator ends, which starts the next pass with a new
 * animator.
 */
package com.wf.watermark.beauty.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ADTextViewRestartListener extends AnimatorListenerAdapter {
    final ADTextView textView;

    ADTextViewRestartListener(ADTextView view) {
        this.textView = view;
    }

    // 1. 动画结束回调
    @Override
    public void onAnimationEnd(Animator animation) {
        // 2. 重新启动动画
        textView.runShineLoop();
    }
}
