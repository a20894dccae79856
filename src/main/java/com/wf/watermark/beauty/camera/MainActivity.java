/*
 * Main camera screen: it binds the views, sends clicks from the option bar and the bottom panels
 * to one switch, and keeps watermark choices in static WatermarkStyle fields that outlive the
 * activity. Each panel is inflated on top of the base child of bottomFrame, and the title-bar back
 * button removes them one at a time. onPause and onResume pause and restart a running recording
 * through isPaused and resumePending, and they disable and enable the orientation listener.
 * RecordTimeTask loops while isRecording, advances an mm:ss counter once a second through
 * updateTimer and posts the text to handler. Touches on the back camera are mapped into rotated
 * focus coordinates.
 */
package com.wf.watermark.beauty.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.camera.AspectFrameLayout;
import com.wf.watermark.beauty.camera.business.camera.CameraPermission;
import com.wf.watermark.beauty.camera.business.gallery.GalleryManager;
import com.wf.watermark.beauty.camera.business.gallery.MediaItem;
import com.wf.watermark.beauty.camera.business.location.helper.LocationHelper;
import com.wf.watermark.beauty.camera.business.setting.SettingActivity;
import com.wf.watermark.beauty.camera.business.video.CameraController2;
import com.wf.watermark.beauty.camera.business.video.CameraView;
import com.wf.watermark.beauty.camera.business.video.ScreenMetrics;
import com.wf.watermark.beauty.camera.business.video.view.FocusImageView;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;
import com.wf.watermark.beauty.camera.config.AppFlags;
import com.wf.watermark.beauty.camera.config.BitmapLoader;
import com.wf.watermark.beauty.camera.config.DateFormatSettings;
import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.config.FileUriHelper;
import com.wf.watermark.beauty.camera.view.ColorBoxView;
import com.z.ads.sdk.AdsManager;
import com.z.ads.sdk.init.AdsSdkManager;

import com.wf.watermark.beauty.camera.business.video.utils.DensityUtil;
import lib.common.base.util.PreferenceUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Serves as its own click and touch listener, and receives camera callbacks (onRequestFocus) and
 * gallery callbacks (onDataReloaded, onSelectionChanged).
 */
public class MainActivity extends PermissionActivity implements View.OnClickListener, View.OnTouchListener,
        CameraController2.CameraListener, GalleryManager.GalleryListener {

    /**
     * Static, so the chosen ratio survives a new instance of this activity. Only the result-9 path
     * resets captureMode.
     */
    public static int ratioMode = 0;
    /**
     * Passed with ratioMode to cameraView.onSizeChanged each time applyPreviewRatio actually
     * changes the preview layout.
     */
    public static int captureMode = 0;
    private ImageView flashButton;
    private ImageView delayButton;
    private ImageView rateButton;
    TextView titleText;
    private ImageView optionToggle;
    private FrameLayout topFrame;
    private FrameLayout titleBarLayout;
    ImageButton shutterButton;
    CameraView cameraView;
    private LinearLayout optionLayout;
    LinearLayout bottomOptionLayout;
    FocusImageView focusView;
    private AspectFrameLayout previewLayout;
    TextView cameraTab;
    TextView videoTab;
    FrameLayout bottomFrame;
    ImageView toggleButton;
    ImageView albumButton;
    ImageView pauseButton;
    private CameraController2 cameraController;
    TextView videoTimeText;
    TextView delayNumText;
    FrameLayout videoTimeLayout;
    View blackView;
    Context context;
    private TextView gpsText;
    String capturedPath;
    View panelView;
    ImageView markAddButton;
    ImageView markThumbView;
    /**
     * Set true once an image has been picked (request 2); the Picture panel reads it to show the
     * thumbnail and the delete icon again.
     */
    boolean hasMarkImage = false;

    /**
     * Cycles 0, 1, 2, matching the icon_flash, icon_flash_on and icon_flash_auto images; each
     * click advances it and passes it to cameraView.setFlashMode.
     */
    private int flashMode;
    /**
     * Volatile because RecordTimeTask reads these flags on another thread while UI callbacks write
     * them.
     */
    volatile boolean isPaused = false;
    volatile boolean isRecording = false;
    long tickMillis = 50;
    long recordedMillis = 0;
    /**
     * True only when onPause, not the user, paused the recording, so onResume restarts just that
     * case.
     */
    volatile boolean resumePending = false;
    ExecutorService executor;
    /**
     * Receives RecordTimeTask messages with what 0 and the formatted time string as obj.
     */
    Handler handler = new CountdownHandler(this);
    int delaySeconds;
    Runnable timerRunnable = new VideoRecordTask(this);
    private long startTime;
    /**
     * ShutterResetTask sets this back to true one second after it starts.
     */
    boolean shutterReady = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 is the image picker; the decoded bitmap serves as both imageBitmap and
        // logoBitmap.
        if (requestCode == 2 && data != null) {
            Uri uri = data.getData();
            Log.e("zzz1222", uri.getPath());

            WatermarkStyle.imageBitmap = BitmapLoader.decodeSampledBitmap(FileUriHelper.getPathFromIntent(context, data));
            WatermarkStyle.logoBitmap = WatermarkStyle.imageBitmap;

            Log.e("zzz123图片大小", "size: " + WatermarkStyle.imageBitmap.getByteCount() / 1024 + "KB");
            markThumbView.setImageBitmap(WatermarkStyle.imageBitmap);


            // An unset width of 0 defaults to 50dp; the height keeps the bitmap's aspect ratio,
            // e.g. a 400x200 bitmap at width 150 gives 200*150/400 = 75. Multiplying before
            // dividing keeps integer division from truncating early.
            if (WatermarkStyle.imageWidth == 0) {
                WatermarkStyle.imageWidth = DensityUtil.dpToPx(context, 50);
            }
            WatermarkStyle.imageHeight = WatermarkStyle.imageBitmap.getHeight() * WatermarkStyle.imageWidth / WatermarkStyle.imageBitmap.getWidth();
            markAddButton.setImageResource(R.drawable.icon_delete);
            hasMarkImage = true;

            cameraView.resumeRenderer();
        } else if (resultCode == 2) {
            if (TextUtils.isEmpty(WatermarkStyle.location)) {
                gpsText.setText(getResources().getString(R.string.main_gps));
            } else {
                gpsText.setText(WatermarkStyle.location);
            }
            cameraView.pauseRenderer();
        }

        // Checked on its own, after the branches above: result 9 for request 9 clears all
        // watermark settings and closes the screen.
        if (requestCode == 9 && resultCode == 9) {
            captureMode = 0;
            WatermarkStyle.reset();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While recording, back only clears isRecording, which also ends the RecordTimeTask loop.
        if (isRecording) {
            isRecording = false;
        } else {
            super.onBackPressed();
        }
    }

    int countdownLeft;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each panel click inflates a new view, stacks it on bottomFrame and stores it in
            // panelView; camera_top_back pops the top one.
            case R.id.camera_bottom_mark: {
                EventTracker.logEvent("timestamp_click");
                hideOptions();
                titleBarLayout.setVisibility(View.VISIBLE);
                titleText.setText("Timestamp");
                panelView = LayoutInflater.from(context).inflate(R.layout.layout_camera_time, null);
                bottomFrame.addView(panelView);
                TextView timeView = (TextView) panelView.findViewById(R.id.font_time);
                // An empty timeText shows "None"; otherwise the label shows the current time as
                // formatted by DateFormatSettings.refreshTime.
                if (TextUtils.isEmpty(WatermarkStyle.timeText)) {
                    timeView.setText("None");
                } else {
                    timeView.setText(DateFormatSettings.refreshTime());
                }
                timeView.setOnClickListener(new TimeFontClickListener(this, timeView));
                // gpsText is assigned only here, so the result-2 branch of onActivityResult relies
                // on this panel having been opened.
                gpsText = (TextView) panelView.findViewById(R.id.font_gps);
                if (!TextUtils.isEmpty(WatermarkStyle.location)) {
                    gpsText.setText(WatermarkStyle.location);
                }
                gpsText.setOnClickListener(new LocationClickListener(this));
                ((TextView) panelView.findViewById(R.id.font_text)).setOnClickListener(new TextClickListener(this));
                break;
            }
            case R.id.camera_bottom_palette: {
                EventTracker.logEvent("decorate_click");
                hideOptions();
                titleBarLayout.setVisibility(View.VISIBLE);
                titleText.setText("Decorate");
                panelView = LayoutInflater.from(context).inflate(R.layout.layout_camera_palette, null);
                bottomFrame.addView(panelView);
                TextView styleView = (TextView) panelView.findViewById(R.id.font_style);
                String fontName = WatermarkStyle.fontName;
                // Font name and typeface are applied only when set; otherwise the layout's
                // defaults stay.
                if (fontName != null) {
                    styleView.setText(fontName);
                }
                Typeface typeface = WatermarkStyle.typeface;
                if (typeface != null) {
                    styleView.setTypeface(typeface);
                }
                styleView.setOnClickListener(new FontStyleClickListener(this, styleView));
                TextView sizeView = (TextView) panelView.findViewById(R.id.font_size);
                // The size label shows fontSize truncated to an int. bindViews sets it to 14dp
                // in pixels.
                sizeView.setText("" + (int) WatermarkStyle.fontSize);
                sizeView.setOnClickListener(new FontSizeClickListener(this, sizeView));
                ColorBoxView colorView = (ColorBoxView) panelView.findViewById(R.id.font_color);
                colorView.setColor(WatermarkStyle.textColor);
                colorView.setOnClickListener(new FontColorClickListener(this, colorView));
                TextView positionView = (TextView) panelView.findViewById(R.id.font_position_text);
                setPositionLabel(WatermarkStyle.fontPosition, positionView);
                ((FrameLayout) panelView.findViewById(R.id.font_position))
                        .setOnClickListener(new PositionClickListener(this, positionView));
                break;
            }
            case R.id.camera_bottom_picture: {
                EventTracker.logEvent("picture_click");
                hideOptions();
                titleBarLayout.setVisibility(View.VISIBLE);
                titleText.setText("Picture");
                panelView = LayoutInflater.from(context).inflate(R.layout.layout_camera_image, null);
                bottomFrame.addView(panelView);
                // The thumbnail and add button are rebound on each open; the request-2 branch of
                // onActivityResult writes to the latest pair.
                markThumbView = (ImageView) panelView.findViewById(R.id.mark_image_thum);
                markAddButton = (ImageView) panelView.findViewById(R.id.mark_image_add);
                if (hasMarkImage) {
                    Bitmap markBitmap = WatermarkStyle.imageBitmap;
                    if (markBitmap != null) {
                        markThumbView.setImageBitmap(markBitmap);
                        markAddButton.setImageResource(R.drawable.icon_delete);
                    }
                }
                markAddButton.setOnClickListener(new PictureAddClickListener(this));
                TextView positionView = (TextView) panelView.findViewById(R.id.image_position_text);
                setPositionLabel(WatermarkStyle.imagePosition, positionView);
                ((FrameLayout) panelView.findViewById(R.id.mark_image_position))
                        .setOnClickListener(new BottomPositionClickListener(this, positionView));
                SeekBar alphaBar = (SeekBar) panelView.findViewById(R.id.mark_image_alpha);
                // The bar is inverted: full opacity 255 shows progress 0, and opacity 0 shows 255.
                alphaBar.setProgress(255 - WatermarkStyle.opacity);
                alphaBar.setOnSeekBarChangeListener(new PictureAlphaSeekListener(this));
                SeekBar sizeBar = (SeekBar) panelView.findViewById(R.id.mark_image_size);
                // The bar's range is maxSize - minSize; at density 2 that is 200 - 20 = 180. An
                // unset width starts at maxSize/2 (100), and a set width is used as progress
                // without subtracting minSize.
                int minSize = DensityUtil.dpToPx(context, 10.0F);
                int maxSize = DensityUtil.dpToPx(context, 100.0F);
                sizeBar.setMax(maxSize - minSize);
                int imageSize = WatermarkStyle.imageWidth;
                if (imageSize == 0) {
                    sizeBar.setProgress(maxSize / 2);
                } else {
                    sizeBar.setProgress(imageSize);
                }
                sizeBar.setOnSeekBarChangeListener(new PictureSizeSeekListener(this, minSize));
                break;
            }
            case R.id.camera_delay: {
                // cycles the self-timer through 0, 3, 6 and 9 seconds
                switch (delaySeconds) {
                    case 0:
                        delayButton.setImageResource(R.drawable.icon_delay_3);
                        delaySeconds = 3;
                        break;
                    case 3:
                        delayButton.setImageResource(R.drawable.icon_delay_6);
                        delaySeconds = 6;
                        break;
                    case 6:
                        delayButton.setImageResource(R.drawable.icon_delay_9);
                        delaySeconds = 9;
                        break;
                    case 9:
                        delayButton.setImageResource(R.drawable.icon_delay);
                        delaySeconds = 0;
                        break;
                    default:
                        break;
                }
                break;
            }
            case R.id.camera_flash: {
                switch (flashMode) {
                    case 0:
                        flashButton.setImageResource(R.drawable.icon_flash_on);
                        flashMode = 1;
                        break;
                    case 1:
                        flashButton.setImageResource(R.drawable.icon_flash_auto);
                        flashMode = 2;
                        break;
                    case 2:
                        flashButton.setImageResource(R.drawable.icon_flash);
                        flashMode = 0;
                        break;
                    default:
                        break;
                }
                cameraView.setFlashMode(flashMode);
                break;
            }
            case R.id.camera_more:
                EventTracker.logEvent("setting_click");
                startActivity(new Intent(context, SettingActivity.class));
                break;
            // The toggle's rotation doubles as the state: 0 means expanded and 90 means collapsed.
            // hideOptions and showOptions read it back.
            case R.id.camera_option_btn:
                if (optionLayout.getVisibility() == View.VISIBLE) {
                    optionLayout.setVisibility(View.GONE);
                    optionToggle.setRotation(90.0F);
                    break;
                }
                optionLayout.setVisibility(View.VISIBLE);
                optionToggle.setRotation(0.0F);
                break;
            // Toggles between modes 0 and 2 only; any other mode keeps its value and is simply
            // applied again.
            case R.id.camera_rate: {
                if (ratioMode == 0) {
                    rateButton.setImageResource(R.drawable.icon_rate_9);
                    ratioMode = 2;
                } else if (ratioMode == 2) {
                    rateButton.setImageResource(R.drawable.icon_rate_3);
                    ratioMode = 0;
                }
                applyPreviewRatio(ratioMode);
                cameraView.resumeRenderer();
                Log.e("zzz1222", "" + cameraView.getHeight());
                break;
            }
            // Expects a panel above the base child. When only the base child is left, the title
            // bar hides and the options return; otherwise the title reverts to "Timestamp".
            case R.id.camera_top_back: {
                int childCount = bottomFrame.getChildCount();
                bottomFrame.removeViewAt(childCount - 1);
                if (bottomFrame.getChildCount() == 1) {
                    titleBarLayout.setVisibility(View.GONE);
                    showOptions();
                    break;
                }
                titleText.setText("Timestamp");
                break;
            }
            default:
                break;
        }
    }

    private OrientationEventListener orientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires it before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        AdsSdkManager.markAppLaunched(this);
        // Order matters: context must be assigned before bindViews, which passes it to
        // DensityUtil.dpToPx.
        executor = Executors.newSingleThreadExecutor();
        cameraController = CameraController2.getInstance();
        cameraController.setListener(this);
        context = this;
        bindViews();
        setTabListeners();
        LocationHelper.getInstance().requestLocation();

        // Start of the interval that reportStartTime sends when back is pressed.
        startTime = System.currentTimeMillis();
        AppFlags.inBackground = false;

        cameraView.onResume();

        AdsManager.getInstance().onActivityCreated(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cameraView.closeCamera();
        // A running recording still finishes; the worker thread then ends.
        executor.shutdown();

        // onResume registers this activity as gallery listener again each time it runs.
        GalleryManager.resetInstance();
    }

    private long stopTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Records the stop time, reports the session length and hands the key to AdsManager;
            // returning false leaves the event unconsumed.
            stopTime = System.currentTimeMillis();
            reportStartTime();
            AdsManager.getInstance().onBackKey(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only a running, unpaused recording is paused, and resumePending marks it as paused by
        // the lifecycle so onResume does not undo a pause the user made.
        if (isRecording && !isPaused) {
            cameraView.setPausedAsync(true);
            isPaused = true;
            resumePending = true;
            pauseButton.setImageResource(R.mipmap.icon_begin);
        }

        // Paired with enable() in onResume, so the sensor listener runs only while the screen is
        // in the foreground.
        orientationListener.disable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the request code, missing camera permission shows a toast, asks again and
        // finishes; otherwise the preview restarts.
        if (!CameraPermission.hasPermission(this)) {
            Toast.makeText(this, "Camera permission is needed to run this application", Toast.LENGTH_LONG).show();
            CameraPermission.requestPermission(this);
            finish();
        } else {
            cameraView.refreshPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        GalleryManager.getInstance().setListener(this);
        // Each resume reloads the gallery; onDataReloaded then draws the cover into albumButton.
        GalleryManager.getInstance().reload();

        if (isRecording && resumePending) {
            cameraView.setRecordingAsync(true);
            resumePending = false;
            isPaused = false;
            pauseButton.setImageResource(R.drawable.video_pause);
        }

        orientationListener.enable();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Front-camera touches return false, so they are not consumed and never focus.
        if (cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return false;
        }

        // The method returns true for every back-camera event, because Android delivers ACTION_UP
        // only to a listener that consumed ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float screenW = ScreenMetrics.width;
            float screenH = ScreenMetrics.height;

            float touchX = event.getRawX();
            float touchY = event.getRawY();

            // Rotates the touch a quarter turn into the preview's axes and rescales it: on
            // 1080x1920, a touch at (270, 480) gives focusX 480*1080/1920 = 270 and focusY
            // (1080-270)*1920/1080 = 1440.
            float focusX = touchY * screenW / screenH;
            float focusY = (screenW - touchX) * screenH / screenW;

            Point focusPoint = new Point((int) focusX, (int) focusY);
            cameraView.focusAt(focusPoint, autoFocusCallback);
            // The focus ring is drawn at the raw screen touch, not at the rotated point.
            focusView.showFocus(new Point((int) touchX, (int) touchY));
        }
        return true;
    }

    /**
     * Timer digits are kept as strings, with int copies that updateTimer rebuilds them from;
     * resetTimer clears both sets.
     */
    private String minutesTens = "0";

    private String minutesOnes = "0";

    private String secondsTens = "0";

    private String secondsOnes = "0";

    int minutesTensCount = 0;
    int minutesOnesCount = 0;
    int secondsTensCount = 0;
    int secondsCount = 0;

    /**
     * Adds one second, carrying into tens of seconds at 10, into minutes at 6 and into tens of
     * minutes at 10: "09:59" gives "10:00". Counters are reread from the strings only on a carry;
     * otherwise they still hold the values written last time. Tens of minutes has no cap, so
     * "99:59" becomes "100:00".
     */
    private String updateTimer() {
        int secs = Integer.parseInt(secondsOnes);

        secs++;

        if (secs == 10) {
            secondsTensCount = Integer.parseInt(secondsTens);
            secondsTensCount++;
            secs = 0;

            if (secondsTensCount == 6) {
                minutesOnesCount = Integer.parseInt(minutesOnes);
                minutesOnesCount++;
                secondsTensCount = 0;

                if (minutesOnesCount == 10) {
                    minutesTensCount = Integer.parseInt(minutesTens);
                    minutesTensCount++;
                    minutesOnesCount = 0;
                }
            }
        }

        minutesTens = minutesTensCount + "";
        minutesOnes = minutesOnesCount + "";
        secondsTens = secondsTensCount + "";
        secondsOnes = secs + "";

        return minutesTens + minutesOnes + ":" + secondsTens + secondsOnes;
    }

    /**
     * Shared by touch focus and by onRequestFocus.
     */
    Camera.AutoFocusCallback autoFocusCallback = new FocusResultCallback(this);

    /**
     * Collapses the option row only if it was expanded, and leaves the toggle's rotation as it is
     * so showOptions can restore the same state.
     */
    private void hideOptions() {
        if (optionToggle.getRotation() == 0) {
            optionLayout.setVisibility(View.GONE);
        }
        optionToggle.setVisibility(View.GONE);
    }

    /**
     * Strings and counters must reset together, since updateTimer rebuilds the strings from the
     * counters.
     */
    final void resetTimer() {
        minutesTens = "0";
        minutesOnes = "0";
        secondsTens = "0";
        secondsOnes = "0";

        minutesTensCount = 0;
        minutesOnesCount = 0;
        secondsTensCount = 0;
        secondsCount = 0;
    }

    private void bindViews() {
        pauseButton = (ImageView) findViewById(R.id.main_video_pause);
        cameraView = (CameraView) findViewById(R.id.camera_view);
        focusView = (FocusImageView) findViewById(R.id.focusImageView);

        // 画面比率
        previewLayout = (AspectFrameLayout) findViewById(R.id.cameraPreview_afl);
        blackView = findViewById(R.id.main_black_view);
        // Runs on each creation, so any font size from a previous instance is replaced by 14dp in
        // pixels.
        WatermarkStyle.fontSize = DensityUtil.dpToPx(context, 14);
        topFrame = findViewById(R.id.camera_top_fl);
        cameraTab = (TextView) findViewById(R.id.main_camera);
        videoTab = (TextView) findViewById(R.id.main_video);
        toggleButton = (ImageView) findViewById(R.id.camera_toggle);
        albumButton = (ImageView) findViewById(R.id.main_album);

        videoTimeText = (TextView) findViewById(R.id.main_video_time);
        delayNumText = (TextView) findViewById(R.id.main_delay_num);
        videoTimeLayout = (FrameLayout) findViewById(R.id.main_video_time_fl);

        bottomFrame = findViewById(R.id.camera_bottom_fl);

        shutterButton = (ImageButton) findViewById(R.id.camera_btn);
        titleBarLayout = (FrameLayout) findViewById(R.id.camera_top_title_fl);
        titleText = (TextView) findViewById(R.id.camera_top_title);
        optionLayout = (LinearLayout) findViewById(R.id.camera_option_ll);
        optionToggle = (ImageView) findViewById(R.id.camera_option_btn);
        bottomOptionLayout = (LinearLayout) findViewById(R.id.main_bottom_option);
        delayButton = (ImageView) findViewById(R.id.camera_delay);
        flashButton = (ImageView) findViewById(R.id.camera_flash);
        rateButton = (ImageView) findViewById(R.id.camera_rate);

        delayButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        findViewById(R.id.camera_bottom_mark).setOnClickListener(this);
        findViewById(R.id.camera_bottom_palette).setOnClickListener(this);
        findViewById(R.id.camera_bottom_picture).setOnClickListener(this);
        findViewById(R.id.camera_top_back).setOnClickListener(this);
        findViewById(R.id.camera_more).setOnClickListener(this);
        findViewById(R.id.camera_option_btn).setOnClickListener(this);
        cameraView.setOnTouchListener(this);

        // The preview starts at 0.75 (3:4), the portrait ratio of mode 0.
        previewLayout.applyRatio(0.75);
        // Must run before onResume, which enables this listener.
        initOrientationListener();

        // When start_num is 2 and show_star is still false, show_star is set to true.
        if (PreferenceUtils.getInt(this, "start_num", 0) == 2 && !PreferenceUtils.getBoolean(this, "show_star", false)) {
            PreferenceUtils.putBoolean(this, "show_star", true);
        }
    }

    private void initOrientationListener() {
        orientationListener = new OrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
    }

    //上报打开应用的时长
    private void reportStartTime() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Milliseconds between onCreate and the back key, sent as a string.
            long time = (stopTime - startTime);
            jsonObject.put("time", time + "");
            EventTracker.logEvent("start_time", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTabListeners() {
        cameraTab.setOnClickListener(new PhotoModeClickListener(this));
        videoTab.setOnClickListener(new VideoModeClickListener(this));
        toggleButton.setOnClickListener(new CameraSwitchClickListener(this));
        albumButton.setOnClickListener(new AlbumClickListener(this));
        pauseButton.setOnClickListener(new RecordPauseClickListener(this));
        shutterButton.setOnClickListener(new ShutterClickListener(this));
    }

    private void showOptions() {
        if (optionToggle.getRotation() == 0) {
            optionLayout.setVisibility(View.VISIBLE);
        }
        optionToggle.setVisibility(View.VISIBLE);
    }

    /**
     * Shrinks the shutter to 80% and scales it back to full size over 200 ms.
     */
    final void animateShutter() {
        ObjectAnimator animX = ObjectAnimator.ofFloat(shutterButton, "scaleX", 0.8f, 1.0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(shutterButton, "scaleY", 0.8f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animY);
        animSet.setDuration(200);
        animSet.start();
    }

    /**
     * Shows the black overlay and then takes the picture; the shutter sound follows the
     * "shutter_sound" preference, which defaults to on.
     */
    public void playShutterEffect() {
        blackView.setVisibility(View.VISIBLE);
        boolean shutterSound = PreferenceUtils.getBoolean(context, "shutter_sound", true);
        cameraView.takePicture(shutterSound, new ActivityHolder(this));
    }

    /**
     * Mode 0 uses 0.75 upright or about 4/3 otherwise; mode 1 uses 1.0 either way; mode 2 uses
     * 0.5625 or about 16/9; other modes fall back to mode 0's values.
     */
    private void applyPreviewRatio(int mode) {
        double ratio = 1.0;
        double altRatio = 1.3333333730697632;
        switch (mode) {
            case 0:
                ratio = 0.75;
                break;

            case 1:
                altRatio = 1.0;
                break;

            case 2:
                ratio = 0.5625;
                altRatio = 1.7777777910232544;
                break;

            default:
                ratio = 0.75;
                break;
        }

        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // ROTATION_0 and ROTATION_270 take the upright ratio, and every other rotation takes
        // altRatio.
        if (display.getRotation() == Surface.ROTATION_0) {
            if (previewLayout.applyRatio(ratio)) {
                // Notifies the camera view only when applyRatio reports a change, and passes the
                // static ratioMode rather than the mode argument.
                cameraView.onSizeChanged(ratioMode, captureMode);
            }
        } else if (display.getRotation() == Surface.ROTATION_270) {
            if (previewLayout.applyRatio(ratio)) {
                cameraView.onSizeChanged(ratioMode, captureMode);
            }
        } else if (previewLayout.applyRatio(altRatio)) {
            cameraView.onSizeChanged(ratioMode, captureMode);
        }
    }

    // focuses on the screen centre; the front camera is skipped
    @Override
    public void onRequestFocus() {
        if (cameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return;
        }
        // Uses plain screen-centre coordinates, with none of the rotation onTouch applies.
        Point centerPoint = new Point(ScreenMetrics.width / 2, ScreenMetrics.height / 2);
        cameraView.focusAt(centerPoint, autoFocusCallback);
    }

    @Override
    public void onDataReloaded(List<MediaItem> mediaList) {
        GalleryManager.getInstance().loadCover(albumButton);
    }

    @Override
    public void onSelectionChanged(List<MediaItem> selectedItems) {
    }

    void showStatus(String message) {
        // Posts the message task to the UI thread, so it can be called from a background thread.
        runOnUiThread(new SaveVideoSuccessTask(this, message));
    }

    /**
     * Blocks its own thread for one second before re-enabling the shutter.
     */
    class ShutterResetTask implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                shutterReady = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Indexes 0 to 5 map to the six label texts; any other value leaves the text unchanged.
     */
    private void setPositionLabel(int position, TextView textView) {
        switch (position) {
            case 0: {
                textView.setText("Top left");
                break;
            }
            case 1: {
                textView.setText("Top middle");
                break;
            }
            case 2: {
                textView.setText("Top right");
                break;
            }
            case 3: {
                textView.setText("Bottom left");
                break;
            }
            case 4: {
                textView.setText("Bottom middle");
                break;
            }
            case 5: {
                textView.setText("Bottom right");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Counts recording time while isRecording holds; ticks happen only while not paused, and any
     * exception ends the loop after printing its stack trace.
     */
    class RecordTimeTask implements Runnable {
        @Override
        public void run() {
            try {
                while (isRecording) {
                    if (!isPaused) {
                        // Sleeping before updateTimer makes the first message, after a reset,
                        // "00:01", one second in.
                        Thread.sleep(1000);

                        String timeText = updateTimer();

                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = timeText;

                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
