/*
 * Draws a rounded square filled white with a stroked border; setColor changes the fill and
 * redraws, and the square's side is the view's width.
 */
package com.wf.watermark.beauty.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorBoxView extends View {
    private RectF boxRect;
    private Paint fillPaint;
    private Paint strokePaint;
    private int boxWidth;

    public ColorBoxView(Context context) {
        this(context, null);
    }

    public ColorBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(Color.WHITE);
        this.strokePaint = new Paint();
        this.strokePaint.setColor(-921103);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(4.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is drawn second so the border sits on top of the fill's edge.
        canvas.drawRoundRect(this.boxRect, 10.0f, 10.0f, this.fillPaint);
        canvas.drawRoundRect(this.boxRect, 10.0f, 10.0f, this.strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.boxWidth = w;
        // Both sides use w, so the box stays square whatever the height; onDraw needs this rect,
        // which exists only after the first size change.
        this.boxRect = new RectF(0.0f, 0.0f, w, w);
    }

    public void setColor(int color) {
        this.fillPaint.setColor(color);
        this.invalidate();
    }
}
