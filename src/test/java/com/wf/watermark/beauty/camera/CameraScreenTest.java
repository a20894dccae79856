/*
 * Robolectric tests drive MainActivity over the TestCamera shadow and check the saved watermarked
 * photo, the self-timer, flash, ratio and camera switch, tap-to-focus, the panel stack, and
 * WatermarkTask's static rules. open() resets the static state shared by MainActivity, AppFlags,
 * WatermarkStyle and GalleryManager, grants permissions, builds the activity and calls the surface
 * callback by hand. shoot() and saved() poll while the capture completes later on the main looper.
 * camera() reaches the platform Camera through two reflected fields.
 */
package com.wf.watermark.beauty.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.camera.watermark.WatermarkTask;
import com.wf.watermark.beauty.camera.business.gallery.GalleryManager;
import com.wf.watermark.beauty.camera.business.video.ScreenMetrics;
import com.wf.watermark.beauty.camera.business.video.StorageHelper;
import com.wf.watermark.beauty.camera.config.AppFlags;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import lib.common.base.util.PreferenceUtils;

/** The camera screen takes a watermarked photo and its controls work. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreenTest {
    MainActivity a;

    @Before
    public void open() {
        TestCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.PERMS);
        // These statics keep their values from earlier tests, so they are reset before the
        // activity is built and reads them.
        MainActivity.captureMode = 0;
        MainActivity.ratioMode = 0;
        AppFlags.previewReady = false;
        WatermarkStyle.reset();
        WatermarkStyle.quarterTurns = 0;
        WatermarkStyle.customText = null;
        WatermarkStyle.imageWidth = 0;
        GalleryManager.resetInstance();
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist when the tests begin.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The surface callback is called directly with null arguments so the view carries on as if
        // its surface had been created.
        a.cameraView.onSurfaceCreated(null, null);
    }

    String shoot() throws Exception {
        // Cleared first so that saved() waits for this shot's path and does not return the path of
        // an earlier shot.
        a.capturedPath = null;
        a.shutterButton.performClick();
        return saved();
    }

    String saved() throws Exception {
        // Polls up to 30 times, 150 ms apart (about 4.5 s in all). The sleep lets background work
        // run, and idling the main looper delivers what it posted. The loop stops as soon as
        // capturedPath is set.
        for (int i = 0; i < 30 && a.capturedPath == null; i++) {
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(a.capturedPath);
        return a.capturedPath;
    }

    Camera camera() {
        // cameraView keeps an object in its camera field, and that object keeps the platform
        // Camera in its own camera field.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(a.cameraView, "camera"), "camera");
    }

    static boolean shows(ImageView view, int res) {
        // Compares the resource id Robolectric recorded when the drawable was created, so it only
        // works for drawables loaded from resources.
        return shadowOf(view.getDrawable()).getCreatedFromResId() == res;
    }

    static boolean near(int c, int r, int g, int b) {
        // The sum of the channel differences must be under 60, which allows for JPEG artefacts:
        // (240,10,5) against red (255,0,0) gives 15+10+5 = 30 and passes.
        return Math.abs(Color.red(c) - r) + Math.abs(Color.green(c) - g) + Math.abs(Color.blue(c) - b) < 60;
    }

    @Test
    public void shutterSavesUprightWatermarkedPhotoAndAlbumShowsIt() throws Exception {
        // Image position 0 puts the red mark in the top-left corner, so pixel (46,46) lies inside
        // the 60x60 mark. Text position 5 puts the blue text at bottom right, which the loop below
        // scans.
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        WatermarkStyle.imageBitmap = red;
        WatermarkStyle.imageWidth = WatermarkStyle.imageHeight = 60;
        WatermarkStyle.imagePosition = 0;
        WatermarkStyle.customText = "MARK";
        WatermarkStyle.textColor = Color.BLUE;
        WatermarkStyle.fontPosition = 5;
        // Quality level 2 maps to JPEG quality 100 (see jpegQuality below), so this file should be
        // larger than the second shot at the end.
        PreferenceUtils.putInt(a, "image_quality", 2);
        String path = shoot();
        assertTrue(path.startsWith(StorageHelper.getBaseDir() + "photo/"));
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The photo must be 480 wide and 640 tall, portrait. Points away from both marks must stay
        // near grey.
        assertEquals(480, photo.getWidth());
        assertEquals(640, photo.getHeight());
        assertTrue(near(photo.getPixel(46, 46), 255, 0, 0));
        assertTrue(near(photo.getPixel(240, 320), 0x88, 0x88, 0x88));
        assertTrue(near(photo.getPixel(46, 600), 0x88, 0x88, 0x88));
        int blue = 0;
        // Counts the pixels in the bottom-right band where blue is more than 40 above red. More
        // than 20 such pixels show that the text was drawn in its colour.
        for (int x = 240; x < 470; x++) {
            for (int y = 560; y < 630; y++) {
                blue += Color.blue(photo.getPixel(x, y)) - Color.red(photo.getPixel(x, y)) > 40 ? 1 : 0;
            }
        }
        assertTrue(blue > 20);
        // The album cover should become a thumbnail whose width comes from the screen width. The
        // loop waits up to 30 rounds for a bitmap of that width.
        int thumb = (int) (AppFlags.getScreenWidth(a) / 12.857f);
        Drawable cover = null;
        for (int i = 0; i < 30 && !(cover instanceof BitmapDrawable
                && ((BitmapDrawable) cover).getBitmap().getWidth() == thumb); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            cover = a.albumButton.getDrawable();
        }
        assertEquals(thumb, ((BitmapDrawable) cover).getBitmap().getWidth());
        // Quality 0 maps to JPEG quality 60, so the same scene must give a smaller file than the
        // first shot.
        PreferenceUtils.putInt(a, "image_quality", 0);
        assertTrue(new File(shoot()).length() < new File(path).length());
    }

    @Test
    public void selfTimerCyclesAndShootsWhenCountdownEnds() throws Exception {
        // Four clicks step the timer through 3, 6 and 9 seconds and then back to no delay, each
        // with its own icon, ending at delaySeconds 0.
        int[] icons = {R.drawable.icon_delay_3, R.drawable.icon_delay_6, R.drawable.icon_delay_9, R.drawable.icon_delay};
        ImageView delay = a.findViewById(R.id.camera_delay);
        for (int icon : icons) {
            delay.performClick();
            assertTrue(shows(delay, icon));
        }
        assertEquals(0, a.delaySeconds);
        // One more click selects 3 seconds again for the countdown check.
        delay.performClick();
        a.shutterButton.performClick();
        assertFalse(a.shutterButton.isEnabled());
        for (String left : new String[]{"3", "2", "1"}) {
            assertEquals(left, a.delayNumText.getText().toString());
            assertNull(a.capturedPath);
            // Each second of looper time lowers the shown count by one. No photo exists until the
            // count runs out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Once the third second has passed, the label is empty, the shutter is enabled again and
        // the photo is saved.
        assertEquals("", a.delayNumText.getText().toString());
        assertTrue(a.shutterButton.isEnabled());
        assertTrue(saved().startsWith(StorageHelper.getBaseDir() + "photo/"));
    }

    @Test
    public void flashRatioAndSwitchReachTheCamera() {
        Camera.Parameters p = camera().getParameters();
        // The shadow camera must list the flash modes before the clicks can select them; each
        // click moves on to torch, then auto, then off.
        shadowOf(p).setSupportedFlashModes("off", "torch", "auto");
        camera().setParameters(p);
        ImageView flash = a.findViewById(R.id.camera_flash);
        String[] modes = {"torch", "auto", "off"};
        int[] icons = {R.drawable.icon_flash_on, R.drawable.icon_flash_auto, R.drawable.icon_flash};
        for (int i = 0; i < 3; i++) {
            flash.performClick();
            assertEquals(modes[i], camera().getParameters().getFlashMode());
            assertTrue(shows(flash, icons[i]));
        }
        View preview = a.findViewById(R.id.cameraPreview_afl);
        Camera before = camera();
        // Ratio clicks go from mode 0 to 2 and back to 0. With a preview 900 px wide, mode 2
        // measures 900×16/9 = 1600 px tall and mode 0 measures 900×4/3 = 1200 px.
        for (int mode : new int[]{2, 0}) {
            a.findViewById(R.id.camera_rate).performClick();
            assertEquals(mode, MainActivity.ratioMode);
            preview.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            assertEquals(mode == 2 ? 1600 : 1200, preview.getMeasuredHeight());
            // A ratio change must reopen the camera, so the Camera object must differ from the
            // previous one.
            assertTrue(camera() != before);
            before = camera();
        }
        // The toggle switches between camera ids 0 and 1, and the shadow records the id opened
        // last.
        a.toggleButton.performClick();
        assertEquals(1, a.cameraView.getCameraId());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        a.toggleButton.performClick();
        assertEquals(0, a.cameraView.getCameraId());
    }

    @Test
    public void tapFocusesAndShowsResultExceptOnFrontCamera() {
        long t = SystemClock.uptimeMillis();
        // One ACTION_UP at screen point (100,200) is reused for each tap.
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0);
        float w = ScreenMetrics.width;
        float h = ScreenMetrics.height;
        for (boolean success : new boolean[]{true, false}) {
            assertTrue(a.onTouch(a.cameraView, up));
            assertEquals(View.VISIBLE, a.focusView.getVisibility());
            assertTrue(shows(a.focusView, R.drawable.focus_focusing));
            Rect area = camera().getParameters().getFocusAreas().get(0).rect;
            // The touch is turned a quarter and scaled into the camera's -1000..1000 focus space:
            // area x = y/h×2000−1000, and area y = (w−x)/w×2000−1000. On a 480×800 screen that
            // gives 200/800×2000−1000 = −500 and 380/480×2000−1000 ≈ 583, within ±2.
            assertEquals(200f * w / h / w * 2000 - 1000, area.centerX(), 2);
            // The test then fires the autofocus callback with success or failure and expects the
            // matching icon.
            assertEquals((w - 100f) * h / w / h * 2000 - 1000, area.centerY(), 2);
            ((TestCamera) shadowOf(camera())).invokeAutoFocusCallback(success, camera());
            assertTrue(shows(a.focusView, success ? R.drawable.focus_success : R.drawable.focus_fail));
        }
        a.toggleButton.performClick();
        // After switching to camera id 1, the touch is no longer consumed.
        assertFalse(a.onTouch(a.cameraView, up));
    }

    @Test
    public void bottomButtonsOpenPanelsAndBackPopsOne() {
        View options = a.findViewById(R.id.camera_option_ll);
        View titleBar = a.findViewById(R.id.camera_top_title_fl);
        // Each bottom button adds one panel on top of bottomFrame, so the child count grows from
        // this base.
        int base = a.bottomFrame.getChildCount();
        int[] buttons = {R.id.camera_bottom_mark, R.id.camera_bottom_palette, R.id.camera_bottom_picture};
        String[] titles = {"Timestamp", "Decorate", "Picture"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(titles[i], a.titleText.getText().toString());
            assertEquals(base + i + 1, a.bottomFrame.getChildCount());
        }
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals(View.GONE, options.getVisibility());
        View back = a.findViewById(R.id.camera_top_back);
        // Two back presses remove the two newest panels. The third returns to the base count,
        // hides the title bar and shows the options row again.
        back.performClick();
        back.performClick();
        assertEquals(base + 1, a.bottomFrame.getChildCount());
        back.performClick();
        assertEquals(base, a.bottomFrame.getChildCount());
        assertEquals(View.GONE, titleBar.getVisibility());
        assertEquals(View.VISIBLE, options.getVisibility());
        View toggle = a.findViewById(R.id.camera_option_btn);
        // The option button shows and hides the options row in turn.
        toggle.performClick();
        assertEquals(View.GONE, options.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
    }

    @Test
    public void onlyFrontShotIsMirroredWithMirrorMode() throws Exception {
        // A 640x480 frame, black in its top half and white in the bottom half.
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        Canvas top = new Canvas(shot);
        top.clipRect(0, 0, 640, 240);
        top.drawColor(Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Each case is {first int passed to WatermarkTask, mirror_mode, expected red at
        // (100,320)}. Only the first case, 1 with mirror on, expects black (0) there. The other
        // two expect white, so mirroring changes which half that point shows.
        int[][] cases = {{1, 0, 0}, {1, 1, 255}, {0, 1, 255}};
        for (int[] c : cases) {
            PreferenceUtils.putBoolean(a, "mirror_mode", c[1] == 1);
            String[] saved = new String[1];
            // run() executes on the test thread. Idling the main looper then lets the path
            // callback, if posted, fill saved[0].
            new WatermarkTask(a, out.toByteArray(), c[0], path -> saved[0] = path).run();
            shadowOf(Looper.getMainLooper()).idle();
            byte[] jpeg = Files.readAllBytes(new File(saved[0]).toPath());
            Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            assertEquals(c[2], Color.red(photo.getPixel(100, 320)), 30);
        }
    }

    @Test
    public void photoRulesPositionsQualityMirrorRotation() {
        // For a mark 100 wide on a 1000-wide photo with margin 10, the left edges are 10,
        // (1000−100)/2 = 450 and 1000−100−10 = 890. Positions 0–2 use top 10 and positions 3–5 use
        // 800−50−10 = 740.
        float[] lefts = {10, 450, 890, 10, 450, 890};
        for (int p = 0; p < 6; p++) {
            assertEquals(lefts[p], WatermarkTask.left(p, 100, 1000, 10), 0);
            assertEquals(p < 3 ? 10 : 740, WatermarkTask.top(p, 50, 800, 10), 0);
        }
        assertEquals(60, WatermarkTask.jpegQuality(0));
        assertEquals(80, WatermarkTask.jpegQuality(1));
        assertEquals(100, WatermarkTask.jpegQuality(2));
        // Mirroring needs both flags to be true.
        assertTrue(WatermarkTask.mirrors(true, true));
        assertFalse(WatermarkTask.mirrors(false, true));
        assertFalse(WatermarkTask.mirrors(true, false));
        // With sensor angle 90 and false, a third argument of 3 adds 90 and 1 takes 90 away. With
        // 270 and true they turn the other way: 3 gives 180, and 1 gives 360, which wraps to 0.
        assertEquals(90, WatermarkTask.rotation(90, false, 0));
        assertEquals(180, WatermarkTask.rotation(90, false, 3));
        assertEquals(0, WatermarkTask.rotation(90, false, 1));
        assertEquals(270, WatermarkTask.rotation(270, true, 0));
        assertEquals(180, WatermarkTask.rotation(270, true, 3));
        assertEquals(0, WatermarkTask.rotation(270, true, 1));
    }
}
