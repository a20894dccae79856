/*
 * Robolectric tests cover the settings screen and what it opens: its switches, the image quality
 * popup, a feedback form that posts to a local StubServer, the share sheet, the rating dialog, the
 * about screen and the exit screen. open stores a fresh SettingActivity in the settings field,
 * which next, popup and rate then read, so open must run before them. Background network work is
 * awaited with waitFor, which advances real time and main looper time together. runningAnimators
 * checks that closed dialogs and destroyed views leave no animator registered.
 */
package com.wf.watermark.beauty.camera.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.free.supermark.R;
import com.free.supermark.stub.StubServer;
import com.sun.net.httpserver.HttpServer;
import com.wf.watermark.beauty.camera.activity.ExitActivity;
import com.wf.watermark.beauty.camera.business.camera.watermark.WatermarkTask;
import com.wf.watermark.beauty.camera.business.share.FaceBookActivity;
import com.wf.watermark.beauty.camera.view.ADTextView;

import lib.common.base.util.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Settings, feedback, share, rating, about and exit screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The settings screen built last; next, popup and rate all act on it.
     */
    private SettingActivity settings;

    @Before
    public void setUp() {
        // Frame callbacks are held back so animators are not stepped on their own between test
        // steps; runningAnimators then sees any that were never ended or cancelled.
        ShadowChoreographer.setPaused(true);
    }

    private SettingActivity open() {
        return settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Takes the activity the settings screen started last, asserts its class, then builds and
     * resumes that class with the same intent so its extras carry over.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Animators still called each frame; a dismissed or detached view should leave none. */
    private static long runningAnimators() {
        // Reads the handler's private callback list by reflection. It can hold other frame
        // callbacks too, so only Animator instances are counted.
        List<?> callbacks = ReflectionHelpers.getField(AnimationHandler.getInstance(), "mAnimationCallbacks");
        return callbacks.stream().filter(callback -> callback instanceof Animator).count();
    }

    /**
     * Runs at most 50 rounds, each a 100 ms real sleep plus 100 ms of main looper time, about 5 s
     * in all. It returns quietly on timeout, so callers assert the condition again afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * ShadowToast keeps the latest text until reset, so an old toast can still be returned if no
     * new one was shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void switchesKeepStateAndCameraReadsThem() {
        open();
        SwitchCompat mirror = settings.findViewById(R.id.setting_mode_switch);
        SwitchCompat sound = settings.findViewById(R.id.setting_sound_switch);
        // Defaults on a fresh install: mirror off, shutter sound on.
        assertFalse(mirror.isChecked());
        assertTrue(sound.isChecked());
        mirror.performClick();
        sound.performClick();
        // A second screen reads the state back, so the clicks must have been saved to preferences,
        // not only to the switch views.
        open();
        assertTrue(((SwitchCompat) settings.findViewById(R.id.setting_mode_switch)).isChecked());
        assertFalse(((SwitchCompat) settings.findViewById(R.id.setting_sound_switch)).isChecked());
        // With mirror_mode stored as true, the camera-side check returns true for a first argument
        // of true.
        assertTrue(WatermarkTask.mirrors(true, PreferenceUtils.getBoolean(settings, "mirror_mode", false)));
        assertFalse(PreferenceUtils.getBoolean(settings, "shutter_sound", true));
    }

    @Test
    public void qualityPopupMarksSavedAndSavesChoice() {
        open();
        TextView label = settings.findViewById(R.id.setting_quality_state);
        // The stored value is zero-based and read with a default of 1, so a fresh install shows
        // the second label; choosing the third option stores 2.
        assertEquals(settings.getString(R.string.setting_quiality_state2), label.getText().toString());
        View content = popup().getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.image_quality_pop_check2).getVisibility());
        assertTrue(content.findViewById(R.id.image_quality_pop_check1).getVisibility() != View.VISIBLE);
        content.findViewById(R.id.image_quality_pop_state3_ll).performClick();
        assertEquals(2, PreferenceUtils.getInt(settings, "image_quality", 1));
        assertEquals(settings.getString(R.string.setting_quiality_state3), label.getText().toString());

        PopupWindow again = popup();
        assertEquals(View.VISIBLE, again.getContentView().findViewById(R.id.image_quality_pop_check3).getVisibility());
        // This row closes the popup without touching the saved choice or the label.
        again.getContentView().findViewById(R.id.image_quality_pop_re).performClick();
        assertFalse(again.isShowing());
        assertEquals(2, PreferenceUtils.getInt(settings, "image_quality", 1));
        assertEquals(settings.getString(R.string.setting_quiality_state3), label.getText().toString());
    }

    /**
     * Clicks the quality row and returns the latest popup recorded by the shadow application,
     * asserting it is showing.
     */
    private PopupWindow popup() {
        settings.findViewById(R.id.setting_quality_ll).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void feedbackValidatesSendsToServerAndReportsFailure() throws Exception {
        // Port 0 takes a free port; the system property then points the app's server address at
        // this local server.
        HttpServer server = StubServer.start(0);
        System.setProperty("supermark.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // A fixed ANDROID_ID lets the test check the uid field of the posted JSON.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        try {
            open().findViewById(R.id.setting_feedback).performClick();
            FeedbackActivity feedback = next(FeedbackActivity.class);
            View submit = feedback.findViewById(R.id.submit);
            // Submitting with no content toasts feedback_content; with content but no contact it
            // toasts feedback_contact.
            submit.performClick();
            assertEquals(feedback.getString(R.string.feedback_content), toast());
            // Characters given as a surrogate pair are filtered from both inputs, so both stay
            // empty.
            feedback.contentInput.append("\uD83D\uDE00");
            feedback.contactInput.append("\uD83D\uDE00");
            assertEquals("", feedback.contentInput.getText().toString() + feedback.contactInput.getText());
            feedback.contentInput.setText("Sharper photos please");
            submit.performClick();
            assertEquals(feedback.getString(R.string.feedback_contact), toast());
            feedback.contactInput.setText("me@example.com");
            submit.performClick();
            // The post runs off the main thread, so the test polls until the screen finishes.
            waitFor(feedback::isFinishing);
            assertTrue(feedback.isFinishing());
            assertEquals(feedback.getString(R.string.feedback_succ), toast());
            List<String> sent = opinions();
            assertEquals(1, sent.size());
            // Each stored line is "METHOD uri body"; the JSON body starts at the first '{'.
            JSONObject json = new JSONObject(sent.get(0).substring(sent.get(0).indexOf('{')));
            assertEquals("Sharper photos please", json.getString("content"));
            assertEquals("me@example.com", json.getString("contact"));
            assertEquals("com.free.supermark", json.getString("packageName"));
            assertEquals("a1b2c3", json.getString("uid"));

            ShadowToast.reset();
            // Submitting again on the finishing screen still toasts success but sends no second
            // post; the count stays 1.
            submit.performClick();
            assertEquals(feedback.getString(R.string.feedback_succ), toast());
            assertEquals(1, opinions().size());

            // Once the server stops, a new form's submission fails: it toasts feedback_fail and
            // the screen stays open.
            server.stop(0);
            FeedbackActivity failing = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            failing.contentInput.setText("Another idea");
            failing.contactInput.setText("me@example.com");
            failing.findViewById(R.id.submit).performClick();
            waitFor(() -> feedback.getString(R.string.feedback_fail).equals(toast()));
            assertEquals(feedback.getString(R.string.feedback_fail), toast());
            assertFalse(failing.isFinishing());
        } finally {
            server.stop(0);
            // Cleared so later tests fall back to the app's own server address.
            System.clearProperty("supermark.server");
        }
    }

    private static List<String> opinions() {
        // Keeps only feedback posts, matched on the method and path prefix of each stored line.
        return StubServer.stored().stream().filter(s -> s.startsWith("POST /rest/app/saveAppOpinion"))
                .collect(Collectors.toList());
    }

    @Test
    public void shareSheetOpensFacebookWhichFailsOrCancels() {
        open().findViewById(R.id.setting_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Cancel closes the sheet and starts no activity.
        sheet.findViewById(R.id.share_cancel).performClick();
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.setting_share).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // The Facebook button closes the sheet and starts FaceBookActivity. The share ends in an
        // error here, so that screen finishes at once and toasts share_fail.
        sheet.findViewById(R.id.share_fb).performClick();
        assertFalse(sheet.isShowing());
        FaceBookActivity facebook = next(FaceBookActivity.class);
        assertTrue(facebook.isFinishing());
        assertEquals(facebook.getString(R.string.share_fail), toast());
    }

    @Test
    public void rateStarsThankOrOpenStoreAndCloseButtonCloses() throws Exception {
        open();
        // Four stars show the thanks toast; the dialog closes after a delay and no store page
        // opens.
        Dialog stars = rate(R.id.star_star4);
        assertEquals(settings.getString(R.string.star_success), toast());
        waitFor(() -> !stars.isShowing());
        assertFalse(stars.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Five stars open this package's store details page with ACTION_VIEW, then the dialog
        // closes after a delay.
        Dialog five = rate(R.id.star_star5);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.free.supermark", store.getDataString());
        waitFor(() -> !five.isShowing());
        assertFalse(five.isShowing());

        // The close button dismisses at once. After all three dialogs, no animator may still be
        // registered.
        assertFalse(rate(R.id.star_close).isShowing());
        assertEquals(0, runningAnimators());
    }

    /**
     * Opens the rating dialog from the settings screen, asserts it is showing and clicks the given
     * button in it.
     */
    private Dialog rate(int button) {
        settings.findViewById(R.id.setting_rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void aboutShowsNameAndVersionAndExitBackCloses() {
        open().findViewById(R.id.setting_about).performClick();
        AboutActivity about = next(AboutActivity.class);
        assertEquals("Super Mark", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        // The controller is kept so the exit screen can be destroyed at the end, which is what
        // should stop the shine loop.
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class).setup();
        ExitActivity exit = controller.get();
        // Advances the main looper 100 ms so work posted with a delay during setup runs before the
        // toolbar is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(exit.getString(R.string.title_exit), ((TextView) exit.findViewById(R.id.toolbar_title)).getText().toString());
        exit.findViewById(R.id.toolbar_back).performClick();
        assertTrue(exit.isFinishing());
        // The shine loop is replaced on a resize and stopped when its screen goes.
        ADTextView shine = new ADTextView(exit);
        ((ViewGroup) exit.findViewById(R.id.ad_exit2).getParent()).addView(shine);
        // Laying out at 300 then 200 px wide changes the size once, so the first loop is replaced;
        // after destroy, none may remain.
        shine.layout(0, 0, 300, 48);
        shine.layout(0, 0, 200, 48);
        controller.destroy();
        assertEquals(0, runningAnimators());
    }
}
