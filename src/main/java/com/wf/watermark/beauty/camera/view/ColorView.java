/*
 * Draws a fixed-size colour swatch: a filled circle with an optional selection ring around it.
 * Every size comes from the screen width in the constructor, and onMeasure reports that fixed
 * size. Nothing is drawn until setColor supplies the colour and ring state.
 */
package com.wf.watermark.beauty.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.config.AppFlags;

public class ColorView extends View {
    private boolean showRing;
    private int width;
    private int height;
    private int circleSize;
    private int circleHeight;
    private Paint selectedPaint;
    private Paint fillPaint;
    private Paint borderPaint;
    private int strokeWidth;
    private RectF outerRect;
    private RectF innerRect;
    private boolean drawEnabled;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.drawEnabled = false;
        int screenWidth = AppFlags.getScreenWidth(this.getContext());
        // For a 1080 px wide screen this gives width and height 138, circleSize 120 and
        // strokeWidth 2.
        this.width = (int) (screenWidth / 7.826F);
        this.height = this.width;
        this.circleSize = (int) (screenWidth / 9.0F);
        this.circleHeight = this.circleSize;
        this.strokeWidth = (int) (screenWidth / 540.0F);
        this.selectedPaint = new Paint();
        this.selectedPaint.setAntiAlias(true);
        this.selectedPaint.setDither(true);
        this.selectedPaint.setStrokeWidth(this.strokeWidth);
        this.selectedPaint.setStyle(Paint.Style.STROKE);
        this.selectedPaint.setColor(getResources().getColor(R.color.image_quality_select));
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setDither(true);
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStrokeWidth(this.strokeWidth);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(Color.parseColor("#DDDDDD"));
        // Offset by half a stroke so the ring's stroke stays inside the view; with the numbers
        // above, integer division gives 1 and the rect runs from 1,1 to 139,139.
        this.outerRect = new RectF(this.strokeWidth / 2, this.strokeWidth / 2, this.width + this.strokeWidth / 2, this.height + this.strokeWidth / 2);
        // Centres the circle in the measured box: (138 + 2 - 120) / 2 = 10, giving 10,10 to
        // 130,130, whose centre of 70 matches the ring's.
        int dv = (int) ((this.width + this.strokeWidth - this.circleSize) / 2.0F);
        this.innerRect = new RectF(dv, dv, this.circleSize + dv, this.circleHeight + dv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
         super.onDraw(canvas);
        // drawEnabled stays false until the first setColor call, so a freshly inflated swatch
        // draws nothing of its own.
        if(this.drawEnabled) {
            if(this.showRing) {
                canvas.drawArc(this.outerRect, 0.0F, 360.0F, true, this.selectedPaint);
            }

            canvas.drawArc(this.innerRect, 0.0F, 360.0F, true, this.fillPaint);
            // A pure white fill gets a grey outline so it stays visible on a light
            // background.
            if(this.fillPaint.getColor() == Color.WHITE) {
                canvas.drawArc(this.innerRect, 0.0F, 360.0F, true, this.borderPaint);
            }

        }
    }

    /**
     * Sets the fill colour and whether the selection ring shows, and turns drawing on.
     */
    public void setColor(int color, boolean selected) {
        this.fillPaint.setColor(color);
        this.showRing = selected;
        this.drawEnabled = true;
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         // Reports the fixed size plus one stroke width on each axis, whatever the measure specs
         // ask; that is 140 by 140 with the numbers above.
         this.setMeasuredDimension(this.width + this.strokeWidth, this.height + this.strokeWidth);
    }

}
