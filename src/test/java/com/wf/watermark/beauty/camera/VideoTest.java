/*
 * Opens MainActivity with the TestCamera shadow and all permissions granted, then switches to
 * video mode. The tests drive recording through the shutter, pause and tab views, checking
 * activity fields and the renderer's private recording and savePath fields read by reflection.
 * Recording work runs off the main thread, so waitFor mixes real sleeps with advancing the paused
 * main looper. The statics captureMode, ratioMode and AppFlags.previewReady are reset first
 * because they outlive each activity. The After method shuts down the activity's executor so its
 * tasks end before the next test.
 */
package com.wf.watermark.beauty.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.video.CameraGlRenderer;
import com.wf.watermark.beauty.camera.business.video.StorageHelper;
import com.wf.watermark.beauty.camera.config.AppFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** Video mode records, pauses, resumes and stops through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestCamera.class)
public class VideoTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Read by reflection from the camera view, since the tests need its private recording state
     * and save path.
     */
    private CameraGlRenderer renderer;

    @Before
    public void openVideoMode() {
        TestCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.PERMS);
        // These statics persist across tests in the same JVM. Resetting them starts each test in
        // capture mode 0 and ratio 0.
        MainActivity.captureMode = 0;
        MainActivity.ratioMode = 0;
        AppFlags.previewReady = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Robolectric creates no GL surface, so the surface callback is invoked by hand with null
        // arguments before the renderer field is read.
        activity.cameraView.onSurfaceCreated(null, null);
        renderer = ReflectionHelpers.getField(activity.cameraView, "renderer");
        // Every test starts in video mode, reached by clicking the video tab.
        activity.videoTab.performClick();
    }

    @After
    public void stopThreads() throws Exception {
        // isRecording is cleared before the executor is shut down. awaitTermination then waits at
        // most 5 seconds, and its result is not checked.
        activity.isRecording = false;
        activity.executor.shutdown();
        activity.executor.awaitTermination(5, TimeUnit.SECONDS);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 60 rounds of a 100 ms real sleep plus 100 ms of looper time, so about 6 s of wall
        // time before the final assertion fails. The sleep serves background threads, and the idle
        // delivers their posts to the main thread.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private String clock() {
        return activity.videoTimeText.getText().toString();
    }

    private String startRecording() throws InterruptedException {
        // The shutter is clicked only once the activity reports it ready. The returned path is the
        // renderer's savePath, read once its recording flag turns true.
        waitFor(() -> activity.shutterReady);
        activity.shutterButton.performClick();
        waitFor(() -> ReflectionHelpers.<Boolean>getField(renderer, "recording"));
        return ReflectionHelpers.getField(renderer, "savePath");
    }

    /**
     * Compares drawables by the resource id Robolectric records they were created from.
     */
    private int resId(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shutterRecordsWithClockKeepsTwoSecondsDropsShorter() throws Exception {
        String path = startRecording();
        // The path must be the base dir plus "record/", then digits and ".mp4". Pattern.quote
        // keeps any regex characters in the base dir literal.
        assertTrue(path, path.matches(Pattern.quote(StorageHelper.getBaseDir() + "record/") + "\\d+\\.mp4"));
        // The test creates the file itself and registers a 32x18 frame for it, so the album
        // thumbnail loaded later decodes to a 32-wide bitmap.
        assertTrue(new File(path).createNewFile());
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        assertEquals(View.INVISIBLE, activity.cameraTab.getVisibility());
        waitFor(() -> clock().equals("00:01"));
        // Waits until the clock shows 00:02 and at least 2000 ms are counted, so the stop below
        // counts as a recording long enough to keep.
        waitFor(() -> clock().equals("00:02") && activity.recordedMillis >= 2000);
        activity.shutterButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast is the success tip with the save path appended directly.
        assertEquals(activity.getString(R.string.save_success_tip) + path, ShadowToast.getTextOfLatestToast());
        assertEquals("00:00", clock());
        assertEquals(R.drawable.video_start, resId(activity.shutterButton));
        assertEquals(View.VISIBLE, activity.cameraTab.getVisibility());
        assertTrue(new File(path).exists());
        waitFor(() -> activity.albumButton.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.albumButton.getDrawable()).getBitmap().getWidth() == 32);

        // A second recording, stopped as soon as the shutter is ready, is under two seconds. It
        // must be deleted, with the main_video_tip toast and the shutter and pause icons reset.
        String shortPath = startRecording();
        assertTrue(new File(shortPath).createNewFile());
        waitFor(() -> activity.shutterReady);
        activity.shutterButton.performClick();
        waitFor(() -> activity.getString(R.string.main_video_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(shortPath).exists());
        assertEquals(R.drawable.video_start, resId(activity.shutterButton));
        assertEquals(R.drawable.video_pause, resId(activity.pauseButton));
        assertNotEquals(R.drawable.video_pause, resId(activity.albumButton));
    }

    @Test
    public void pauseButtonPausesAndResumesRecordingAndClock() throws Exception {
        activity.pauseButton.performClick();
        // Before any recording starts, the pause button must leave both the renderer and the
        // activity unpaused.
        assertFalse(renderer.isPaused() || activity.isPaused);
        startRecording();
        waitFor(() -> clock().equals("00:01"));
        activity.pauseButton.performClick();
        assertTrue(renderer.isPaused());
        assertEquals(R.mipmap.icon_begin, resId(activity.pauseButton));
        // The 1.2 s sleep lets an in-flight clock tick land before the clock and recordNanos are
        // sampled. Both are then checked 1.5 s later to show neither advanced while paused.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        String held = clock();
        long nanos = renderer.recordNanos();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(held, clock());
        assertEquals(nanos, renderer.recordNanos());
        activity.pauseButton.performClick();
        assertFalse(renderer.isPaused());
        assertEquals(R.drawable.video_pause, resId(activity.pauseButton));
        // After resuming, the clock must move past the held value and the renderer's recorded
        // nanoseconds must grow.
        waitFor(() -> !clock().equals(held));
        assertTrue(renderer.recordNanos() > nanos);
    }

    @Test
    public void clockCarriesSecondsIntoMinutes() {
        // updateTimer is private, so it is called by reflection; each call adds one second to the
        // returned text. From a reset, 599 calls give 599 s, shown as 09:59, and the 600th call
        // carries into 10:00.
        activity.resetTimer();
        String shown = "";
        for (int i = 0; i < 599; i++) {
            shown = ReflectionHelpers.callInstanceMethod(activity, "updateTimer");
        }
        assertEquals("09:59", shown);
        assertEquals("10:00", ReflectionHelpers.callInstanceMethod(activity, "updateTimer"));
    }

    @Test
    public void leavingPausesAndComingBackResumesOnlyWhatLeavingPaused() throws Exception {
        startRecording();
        // Leaving the activity pauses a running recording and returning resumes it. When the user
        // paused first, the leave-and-return round trip must leave it paused.
        controller.pause();
        waitFor(renderer::isPaused);
        assertTrue(activity.isPaused);
        controller.resume();
        waitFor(() -> !renderer.isPaused());
        assertFalse(activity.isPaused);
        activity.pauseButton.performClick();
        controller.pause();
        controller.resume();
        // A fixed 500 ms sleep and an idle stand in for waitFor here, because the state being
        // checked must not change.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(renderer.isPaused());
        assertTrue(activity.isPaused);
    }

    @Test
    public void switchButtonTakesPhotoInVideoModeCameraTabReturnsToPhotoMode() throws Exception {
        int id = activity.cameraView.getCameraId();
        // In video mode the toggle button takes a photo instead of switching cameras. capturedPath
        // lands under the base dir's photo folder, holds TestCamera's JPEG, and the camera id is
        // unchanged.
        activity.toggleButton.performClick();
        waitFor(() -> activity.capturedPath != null);
        assertTrue(activity.capturedPath.startsWith(StorageHelper.getBaseDir() + "photo/"));
        assertTrue(new File(activity.capturedPath).length() > 0);
        assertEquals(id, activity.cameraView.getCameraId());
        // Back in photo mode the album button shows, the pause button and timer are gone, and the
        // same toggle now changes the camera id.
        activity.cameraTab.performClick();
        assertEquals(0, MainActivity.captureMode);
        assertEquals(View.VISIBLE, activity.albumButton.getVisibility());
        assertEquals(View.GONE, activity.pauseButton.getVisibility());
        assertEquals(View.GONE, activity.videoTimeLayout.getVisibility());
        activity.toggleButton.performClick();
        assertNotEquals(id, activity.cameraView.getCameraId());
    }
}
