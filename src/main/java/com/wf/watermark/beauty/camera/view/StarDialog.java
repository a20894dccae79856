/*
 * Shows a five-star rating dialog as wide as the screen. onCreate binds the views, wires clicks
 * and starts a looping pulse on the fifth star, and a one-shot layout listener moves the outer
 * image once the title's height is known. Tapping a star highlights it and every star before it. A
 * worker thread then waits 300 ms and posts to dismissHandler, which calls dismiss. One to four
 * stars also show a toast, and five opens the rating URL. dismiss stops the pulse and clears
 * dismissHandler, so pending delayed closes send nothing.
 */
package com.wf.watermark.beauty.camera.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.application.MainApplication;

import com.wf.watermark.beauty.camera.config.AppFlags;
import base.common.util.helper.RateUtils;

public class StarDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-visible, like outImage and context, so StarDialogLayoutListener can read it.
     */
    RelativeLayout titleLayout;
    ImageView outImage;
    private TextView goodPhotoText;
    private ImageView closeButton;
    private ImageView firstStar;
    private ImageView secondStar;
    private ImageView thirdStar;
    private ImageView fourthStar;
    private ImageView fifthStar;
    Context context;
    /**
     * Built with the dialog, so its messages run on the looper of the thread that constructs the
     * StarDialog; DismissDelayRunnable reads this field from its own thread.
     */
    Handler dismissHandler = new DismissHandler(this);
    private AnimatorSet scaleAnimatorSet;

    public StarDialog(Context context) {
        super(context, R.style.dialog_screen);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The star pulses forever, so it is stopped with the dialog.
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }
        // Nulled so that a DismissDelayRunnable that has not yet checked the field sends no
        // message after the dialog is gone.
        this.dismissHandler = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.star_close:
            dismiss();
            break;
        case R.id.star_star1:
            // Stars one to four share the same three steps: mark stars 1..n selected, start the
            // 300 ms delayed close, and confirm with a toast.
            this.highlightStars(1);
            this.scheduleDismiss();
            this.showToast();
            break;
        case R.id.star_star2:
            this.highlightStars(2);
            this.scheduleDismiss();
            this.showToast();
            break;
        case R.id.star_star3:
            this.highlightStars(3);
            this.scheduleDismiss();
            this.showToast();
            break;
        case R.id.star_star4:
            this.highlightStars(4);
            this.scheduleDismiss();
            this.showToast();
            break;
        case R.id.star_star5:
            // Five stars opens the rating page instead of showing a toast
            this.highlightStars(5);
            this.scheduleDismiss();
            // The rating page opens at once, while the dialog closes 300 ms later.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = RateUtils.getRateUrl(this.context);
            intent.setData(Uri.parse(url));
            this.context.startActivity(intent);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_star);
        // Widens the window to the full screen width and leaves the height unchanged.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = AppFlags.getScreenWidth(this.context);
        this.getWindow().setAttributes(params);
        // bindViews must run first, because bindListeners uses the view fields it sets.
        this.bindViews();
        this.bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        firstStar.setOnClickListener(this);
        secondStar.setOnClickListener(this);
        thirdStar.setOnClickListener(this);
        fourthStar.setOnClickListener(this);
        fifthStar.setOnClickListener(this);
        ViewTreeObserver vto = this.titleLayout.getViewTreeObserver();
        // The outer image's top margin depends on the title's measured height, which is only known
        // after layout.
        vto.addOnGlobalLayoutListener(new StarDialogLayoutListener(this));
        startStarAnimation();
    }

    private void startStarAnimation() {
        scaleAnimatorSet = new AnimatorSet();
        // The eighteen keyframes are spread evenly over the 2000 ms cycle, about 118 ms apart. The
        // star pulses to 1.5x three times over the first 8 intervals (about 940 ms), then holds at
        // 1.0 for the remaining 9 (about 1060 ms).
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this.fifthStar, "scaleX", 1.0F, 1.5F, 1.0F, 1.0F, 1.5F, 1.0F, 1.0F, 1.5F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this.fifthStar, "scaleY", 1.0F, 1.5F, 1.0F, 1.0F, 1.5F, 1.0F, 1.0F, 1.5F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
        // Repeats forever. The set's setDuration overrides each child's duration.
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimatorSet.setDuration(2000L);
        scaleAnimatorSet.play(scaleXAnim).with(scaleYAnim);
        scaleAnimatorSet.start();
    }

    private void showToast() {
        // The toast uses the application context, so it does not depend on the dialog that is
        // about to close.
        Toast.makeText(MainApplication.getInstance().getApplicationContext(), this.context.getResources().getString(R.string.star_success), Toast.LENGTH_SHORT).show();
    }

    private void highlightStars(int index) {
        // Selects stars 1 through index, and any other index changes nothing; no path resets stars
        // already selected.
        switch (index) {
        case 1:
            this.firstStar.setImageResource(R.mipmap.star_small_select);
            break;
        case 2:
            this.firstStar.setImageResource(R.mipmap.star_small_select);
            this.secondStar.setImageResource(R.mipmap.star_small_select);
            break;
        case 3:
            this.firstStar.setImageResource(R.mipmap.star_small_select);
            this.secondStar.setImageResource(R.mipmap.star_small_select);
            this.thirdStar.setImageResource(R.mipmap.star_small_select);
            break;
        case 4:
            this.firstStar.setImageResource(R.mipmap.star_small_select);
            this.secondStar.setImageResource(R.mipmap.star_small_select);
            this.thirdStar.setImageResource(R.mipmap.star_small_select);
            this.fourthStar.setImageResource(R.mipmap.star_small_select);
            break;
        case 5:
            this.firstStar.setImageResource(R.mipmap.star_small_select);
            this.secondStar.setImageResource(R.mipmap.star_small_select);
            this.thirdStar.setImageResource(R.mipmap.star_small_select);
            this.fourthStar.setImageResource(R.mipmap.star_small_select);
            this.fifthStar.setImageResource(R.mipmap.star_small_select);
        }
    }

    private void scheduleDismiss() {
        // Each tap starts a new thread, so repeated taps queue several delayed closes; only those
        // that check the handler before dismiss clears it post a message.
        Thread thread = new Thread(new DismissDelayRunnable(this));
        thread.start();
    }

    private void bindViews() {
        this.outImage = (ImageView) findViewById(R.id.star_out_img);
        this.titleLayout = (RelativeLayout) findViewById(R.id.star_title_re);
        this.closeButton = (ImageView) findViewById(R.id.star_close);
        this.goodPhotoText = (TextView) findViewById(R.id.star_good_photo);
        this.firstStar = (ImageView) findViewById(R.id.star_star1);
        this.secondStar = (ImageView) findViewById(R.id.star_star2);
        this.thirdStar = (ImageView) findViewById(R.id.star_star3);
        this.fourthStar = (ImageView) findViewById(R.id.star_star4);
        this.fifthStar = (ImageView) findViewById(R.id.star_star5);
    }

    public void hideGoodPhotoText() {
        // goodPhotoText is bound in onCreate, so call this only after the dialog has been shown.
        goodPhotoText.setVisibility(View.GONE);
    }
}
