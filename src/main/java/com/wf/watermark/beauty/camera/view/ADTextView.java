/*
 * Draws a tilted white shine band that sweeps repeatedly across the text. onSizeChanged records
 * the size, builds the band's gradient and starts the loop. Each pass is a fresh ValueAnimator:
 * its update listener writes slideOffset and invalidates, and its end listener calls runShineLoop
 * for the next pass. onDraw places the band at slideOffset, and detaching stops the loop until the
 * view is attached again.
 */
package com.wf.watermark.beauty.camera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wf.watermark.beauty.camera.business.video.utils.DensityUtil;

public class ADTextView extends TextView {
    private Paint shinePaint;
    private int shineWidth;
    private int viewWidth;
    private int viewHeight;
    float slideOffset;
    private ValueAnimator shineAnimator;

    public ADTextView(Context context) {
        super(context);
        initPaint();
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shinePaint.setColor(Color.WHITE);
        shinePaint.setStyle(Paint.Style.FILL);
        // SRC_ATOP keeps the destination's alpha, so the band only tints pixels already drawn by
        // super.onDraw and leaves transparent areas empty.
        shinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        shineWidth = DensityUtil.dpToPx(getContext(), 16.0f);
    }

    // Sweeps the highlight across the view after a delay; restarts itself when it ends
    final void runShineLoop() {
        // Starts two band widths left of the view so each pass begins off-screen; if the 16 dp
        // band is 32 px on a 300 px view, slideOffset runs from -64 to 600.
        shineAnimator = ValueAnimator.ofFloat(-shineWidth * 2, viewWidth * 2);
        shineAnimator.addUpdateListener(new ADTextViewUpdateListener(this));
        shineAnimator.setStartDelay(2200L);
        shineAnimator.setDuration(1200L);
        shineAnimator.start();
        shineAnimator.addListener(new ADTextViewRestartListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Translate comes before rotate, so the band tilts about its own left edge at slideOffset
        // and keeps the same slant while it slides.
        canvas.translate(slideOffset, 0);
        canvas.rotate(45);
        canvas.drawRect(0, -viewHeight * 2, shineWidth, viewHeight * 2, shinePaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        int edgeColor = 0x0DFFFFFF;
        int centerColor = Color.WHITE;
        // The gradient runs across the band's width in paint coordinates, from the edge colour to
        // white and back, so the band has soft sides; CLAMP holds the edge colour outside
        // 0..shineWidth.
        LinearGradient shader = new LinearGradient(0, 0, shineWidth, 0, new int[]{edgeColor, centerColor, edgeColor}, null, Shader.TileMode.CLAMP);
        this.shinePaint.setShader(shader);
        // Matches the animator's start value, so the band stays off-screen until the first pass
        // begins.
        this.slideOffset = -shineWidth * 2;
        // A size change replaces the running loop with a new one.
        stopShineLoop();
        runShineLoop();
    }

    // Ends the loop for good: the restart listener is removed first, since cancel also ends it
    private void stopShineLoop() {
        if (shineAnimator != null) {
            shineAnimator.removeAllListeners();
            shineAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a loop that detaching stopped; the first loop waits for onSizeChanged
        if (shineAnimator != null && !shineAnimator.isStarted()) {
            runShineLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShineLoop();
        super.onDetachedFromWindow();
    }
}
