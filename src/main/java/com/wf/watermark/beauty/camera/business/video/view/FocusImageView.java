/*
 * Tap-focus indicator positioned inside a parent FrameLayout. showFocus centres the view on a
 * point, shows the focusing image with an animation and schedules a hide after 3.5 seconds.
 * showSucceed or showFailed then swaps in the result image, clears every pending task on the
 * shared Handler (so the 3.5 s hide is cancelled) and schedules their own hide one second later.
 * The three image resource ids come from XML attributes or the setters.
 */
package com.wf.watermark.beauty.camera.business.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.free.supermark.R;

public class FocusImageView extends ImageView {

    private int focusSucceedImg = -1;
    private int focusImg = -1;
    private int focusFailImg = -1;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private Animation focusAnim = AnimationUtils.loadAnimation(getContext(), R.anim.focusview_show);
    /**
     * Created in each constructor on the calling thread's Looper; one Handler holds all pending
     * hide tasks, so a single removeCallbacksAndMessages(null) cancels them together.
     */
    private Handler handler;

    public FocusImageView(Context context) {
        super(context);

        // Hidden until showFocus is called.
        setVisibility(View.GONE);

        handler = new Handler();
    }

    public void showFocus(Point point) {
        // The parent must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        // With a view 60 px tall and a tap at y = 300, topMargin = 300 - 30 = 270, which centres
        // the view on the point; before the first layout getHeight() is 0 and the top-left corner
        // lands on the point instead.
        layoutParams.topMargin = point.y - getHeight() / 2;
        layoutParams.leftMargin = point.x - getWidth() / 2;
        setLayoutParams(layoutParams);
        setVisibility(View.VISIBLE);
        setImageResource(focusImg);
        startAnimation(focusAnim);

        // Fallback hide in case no result arrives; each showFocus call adds another one without
        // removing earlier ones.
        handler.postDelayed(new ShowHideTask(this), 3500L);
    }

    /**
     * Repositions like showFocus but hides the view at once; pending hide tasks are left in place.
     */
    public void hideFocus(Point point) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams.topMargin = point.y - getHeight() / 2;
        layoutParams.leftMargin = point.x - getWidth() / 2;
        setLayoutParams(layoutParams);
        setVisibility(View.GONE);
        startAnimation(focusAnim);
    }

    public void setFocusImg(int focusImg) {
        this.focusImg = focusImg;
    }

    public void setFocusSucceedImg(int focusSucceedImg) {
        this.focusSucceedImg = focusSucceedImg;
    }

    public void showSucceed() {
        setImageResource(focusSucceedImg);
        // Cancels the 3.5 s hide from showFocus, so only the one-second hide below remains.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SucceedHideTask(this), 1000L);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        handler = new Handler();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FocusImageView);

        // -1 remains when an attribute is absent.
        focusImg = array.getResourceId(R.styleable.FocusImageView_focus_focusing, -1);
        focusSucceedImg = array.getResourceId(R.styleable.FocusImageView_focus_success, -1);
        focusFailImg = array.getResourceId(R.styleable.FocusImageView_focus_fail, -1);

        // The TypedArray is released right after the three ids are read and is not used again.
        array.recycle();
    }

    public void showFailed()
    {
        setImageResource(focusFailImg);
        // Same cancel-then-reschedule step as in showSucceed.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new FailHideTask(this), 1000L);
    }
}
