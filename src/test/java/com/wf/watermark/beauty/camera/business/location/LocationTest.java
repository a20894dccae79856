/*
 * Robolectric tests walk from the main camera screen into the location list, the create-location
 * form and back. They check which rows the list shows and what a choice writes to preferences and
 * to WatermarkStyle.location. setUp clears the LocationHelper singleton and the static style
 * field, grants permissions and makes the shadowed Geocoder answer every lookup with one address,
 * so any fix resolves to MAIN_ST. openMain and openList reach the started LocationActivity intent,
 * which tests reuse to build the list and to feed results back with receiveResult.
 */
package com.wf.watermark.beauty.camera.business.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.MainActivity;
import com.wf.watermark.beauty.camera.TestCamera;
import com.wf.watermark.beauty.camera.business.location.helper.LocationHelper;
import com.wf.watermark.beauty.camera.business.location.model.LocationItem;
import com.wf.watermark.beauty.camera.business.video.CameraView;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

import lib.common.base.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Pick, create and show the watermark's location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestCamera.class)
public class LocationTest {
    /**
     * Display text expected for the address built in setUp: street, city and country joined by " ·
     * "; the feature name "12" does not appear, as displayTextRules also asserts.
     */
    static final String MAIN_ST = "Main St · Springfield · US";
    Application app = RuntimeEnvironment.getApplication();
    /**
     * One network fix, given coordinates in setUp; tests either simulate it as a live update or
     * set it as the last known location.
     */
    Location fix = new Location(LocationManager.NETWORK_PROVIDER);

    @Before
    public void setUp() {
        // Nulling the singleton makes the getInstance call below create a new helper, so the
        // geocoder shadowed here belongs to this test and not to one left over from an earlier
        // test.
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
        // The field is static and outlives each test; chosenEntryIsStoredAndShownDefaultClearsIt
        // asserts its value, so it must start null.
        WatermarkStyle.location = null;
        TestCamera.install();
        // Storage, camera, both location permissions and audio are granted up front, so the
        // screens run as if the user had accepted every request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        Address address = new Address(Locale.US);
        address.setFeatureName("12");
        address.setThoroughfare("Main St");
        address.setLocality("Springfield");
        address.setCountryName("US");
        // Whatever coordinates are asked for, the helper's geocoder returns only this address,
        // which is why every geocoded row reads MAIN_ST.
        shadowOf((Geocoder) ReflectionHelpers.getField(LocationHelper.getInstance(), "geocoder")).setFromLocation(Arrays.asList(address));
        fix.setLatitude(39.8);
        fix.setLongitude(-89.6);
        fix.setTime(System.currentTimeMillis());
    }

    /**
     * Builds and resumes MainActivity and calls the camera view's onSurfaceCreated by hand with
     * nulls, since no real surface is created here. It then clicks the bottom watermark button,
     * which openList needs before the location row can be clicked.
     */
    MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CameraView) ReflectionHelpers.getField(main, "cameraView")).onSurfaceCreated(null, null);
        main.findViewById(R.id.camera_bottom_mark).performClick();
        return main;
    }

    /**
     * The started intent is returned so the caller builds LocationActivity with it and can later
     * pass it to receiveResult as the request.
     */
    Intent openList(MainActivity main) {
        main.findViewById(R.id.font_gps).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Idles the main looper first so adapter updates and layout have run. Only attached child
     * views are read, so rows laid out off screen would not be listed.
     */
    static List<String> rows(Activity list) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView view = list.findViewById(R.id.location_recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(((TextView) view.getChildAt(i).findViewById(R.id.item_location_text)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listShowsDefaultThenGeocodedFixThenSaved() {
        // A saved entry under select_location shows after the default row even before any fix
        // arrives.
        PreferenceUtils.putString(app, "select_location", "Home");
        Intent intent = openList(openMain());
        LocationActivity list = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("No location", "Home"), rows(list));
        // A live fix adds its geocoded row between the default row and the saved entry: ["No
        // location", MAIN_ST, "Home"].
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        assertEquals(Arrays.asList("No location", MAIN_ST, "Home"), rows(list));
    }

    @Test
    public void createdTextJoinsListTrimmed() {
        LocationActivity list = Robolectric.buildActivity(LocationActivity.class).setup().get();
        list.findViewById(R.id.location_bottom_re).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        CreatLocationActivity form = Robolectric.buildActivity(CreatLocationActivity.class, intent).setup().get();
        TextView done = form.findViewById(R.id.creat_location_done);
        EditText input = form.findViewById(R.id.creat_location_content);
        // The done button is unclickable while the input is empty and becomes clickable once it
        // holds any text, spaces included; clearing it disables it again.
        assertFalse(done.isClickable());
        input.setText("  Central Park ");
        assertTrue(done.isClickable());
        input.setText("");
        assertFalse(done.isClickable());
        input.setText("  Central Park ");
        done.performClick();
        assertTrue(form.isFinishing());
        // Submitting finishes the form with result code 4, which the list expects when the result
        // is forwarded.
        assertEquals(4, shadowOf(form).getResultCode());
        // The list adds the returned text trimmed: "  Central Park " becomes the row "Central
        // Park".
        shadowOf(list).receiveResult(intent, 4, shadowOf(form).getResultIntent());
        assertEquals(Arrays.asList("No location", "Central Park"), rows(list));
        list.findViewById(R.id.location_bottom_re).performClick();
        intent = shadowOf(list).getNextStartedActivity();
        form = Robolectric.buildActivity(CreatLocationActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.creat_location_content)).setText("   ");
        form.findViewById(R.id.creat_location_done).performClick();
        shadowOf(list).receiveResult(intent, 4, shadowOf(form).getResultIntent());
        assertEquals(Arrays.asList("No location", "Central Park", ""), rows(list));
    }

    @Test
    public void chosenEntryIsStoredAndShownDefaultClearsIt() {
        // With a last known fix already present, the list shows the geocoded row at once, without
        // simulateLocation.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        MainActivity main = openMain();
        TextView row = main.findViewById(R.id.font_gps);
        Intent intent = openList(main);
        LocationActivity list = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("No location", MAIN_ST), rows(list));
        ((RecyclerView) list.findViewById(R.id.location_recyclerview)).getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        assertEquals(2, shadowOf(list).getResultCode());
        assertEquals(MAIN_ST, PreferenceUtils.getString(app, "select_location"));
        assertEquals(MAIN_ST, WatermarkStyle.location);
        // The main screen's location row shows the new text only after the result reaches it.
        shadowOf(main).receiveResult(intent, 2, null);
        assertEquals(MAIN_ST, row.getText().toString());

        list = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        // MAIN_ST is both geocoded and saved, yet it shows once, so the list holds two rows, not
        // three.
        assertEquals(Arrays.asList("No location", MAIN_ST), rows(list));
        ((RecyclerView) list.findViewById(R.id.location_recyclerview)).getChildAt(0).performClick();
        assertEquals("", PreferenceUtils.getString(app, "select_location"));
        assertNull(WatermarkStyle.location);
        shadowOf(main).receiveResult(intent, 2, null);
        assertEquals("No location", row.getText().toString());
    }

    @Test
    public void displayTextRules() {
        // Arguments are passed in the order country, city, street, feature; the street, city and
        // country that are present make up the text.
        assertEquals(MAIN_ST, new LocationItem("US", "Springfield", "Main St", "12").getDisplayText());
        // With no street, the feature name takes its place; the empty city is skipped, giving
        // "City Hall · US".
        assertEquals("City Hall · US", new LocationItem("US", "", null, "City Hall").getDisplayText());
        // With only a street given, the text is the street alone; the feature "12" is not used
        // when a street exists.
        assertEquals("Main St", new LocationItem(null, null, "Main St", "12").getDisplayText());
    }
}
