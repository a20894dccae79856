/*
 * Runs once after the dialog's layout. It removes itself, then sets the outer image's top margin
 * from the title's measured height minus a share of the screen width. Removal comes first because
 * setting layout params starts another layout pass.
 */
package com.wf.watermark.beauty.camera.view;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.wf.watermark.beauty.camera.config.AppFlags;

class StarDialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StarDialog dialog;

    StarDialogLayoutListener(StarDialog d) {
        dialog = d;
    }

    // 1. 全局布局完成回调
    @Override
    public void onGlobalLayout() {
        // 2. 移除监听器
        dialog.titleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // 3. 计算新的 topMargin
        int h = dialog.titleLayout.getHeight();
        // Example: a 400 px tall title on a 1080 px wide screen gives 400 - 281 = 119; a title
        // shorter than the subtracted part gives a negative margin.
        int margin = h - (int) (AppFlags.getScreenWidth(dialog.context) / 3.83f);

        // 4. 更新外层图标的边距
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) dialog.outImage.getLayoutParams();
        // The cast above requires outImage's parent to be a FrameLayout.
        p.topMargin = margin;
        dialog.outImage.setLayoutParams(p);
    }
}
