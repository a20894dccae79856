/*
 * Robolectric tests open MainActivity's timestamp, decorate and picture panels and check that
 * choices in their sub-panels reach the static WatermarkStyle and DateFormatSettings fields and
 * the drawn watermark. open() resets those statics before building the activity, because they keep
 * values across tests. Each opened sub-panel is pushed onto bottomFrame, and top() fetches the
 * newest one. mask() turns every run of digits into # so that formatted dates can be compared even
 * if the clock moves between two calls.
 */
package com.wf.watermark.beauty.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.camera.watermark.WatermarkTask;
import com.wf.watermark.beauty.camera.config.DateFormatSettings;
import com.wf.watermark.beauty.camera.config.FontList;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;
import com.wf.watermark.beauty.camera.view.ColorBoxView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The timestamp, text, decorate and picture panels as MainActivity opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
    MainActivity a;

    @Before
    public void open() {
        WatermarkStyle.reset();
        WatermarkStyle.customText = null;
        WatermarkStyle.imageWidth = 0;
        // A test changes the selected pattern, so it is set back to a full date-and-time pattern
        // here.
        DateFormatSettings.selectedFormat = "yyyy.MM.dd HH:mm:ss";
        TestCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.PERMS);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.cameraView.onSurfaceCreated(null, null);
    }

    <T extends View> T top() {
        // The cast is unchecked: the caller names the view type and gets a ClassCastException only
        // where the value is used.
        return (T) a.bottomFrame.getChildAt(a.bottomFrame.getChildCount() - 1);
    }

    static String mask(Object s) {
        // For example, "12:05:09" becomes "#:#:#".
        return s.toString().replaceAll("\\d+", "#");
    }

    int color(TextView v) {
        return v.getCurrentTextColor();
    }

    @Test
    public void timeFontListStoresPatternAndWatermarkUsesIt() {
        a.findViewById(R.id.camera_bottom_mark).performClick();
        TextView time = a.panelView.findViewById(R.id.font_time);
        time.performClick();
        ListView list = top().findViewById(R.id.font_list);
        // The sub-panel's private pattern list is read by reflection, and it must match the
        // adapter's row count.
        List<String> formats = ReflectionHelpers.getField(top(), "formats");
        assertEquals(formats.size(), list.getAdapter().getCount());
        for (int i = 0; i < formats.size(); i++) {
            String f = formats.get(i);
            // Each row shows its pattern formatted for the current time, and "None" is shown
            // unchanged.
            assertEquals(f, mask(f.equals("None") ? "None" : DateFormatSettings.formatDate(f)), mask(list.getAdapter().getItem(i)));
        }
        int day = formats.indexOf("yyyy-MM-dd");
        list.performItemClick(null, day, day);
        assertEquals("yyyy-MM-dd", DateFormatSettings.selectedFormat);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), time.getText().toString());
        TextView row = list.getAdapter().getView(day, null, list).findViewById(R.id.font_text);
        // The chosen row is drawn in main_color.
        assertEquals(a.getResources().getColor(R.color.main_color), color(row));
        Bitmap b = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888);
        // Drawing the watermark copies the time label's text into WatermarkStyle.timeText and
        // leaves visible pixels.
        WatermarkTask.drawWatermark(new Canvas(b));
        assertEquals(time.getText().toString(), WatermarkStyle.timeText);
        assertTrue(inked(b));
        // Row 0 is "None". After the bitmap is cleared, drawing must leave it fully transparent.
        list.performItemClick(null, 0, 0);
        assertEquals("None", time.getText().toString());
        b.eraseColor(0);
        WatermarkTask.drawWatermark(new Canvas(b));
        assertFalse(inked(b));
    }

    static boolean inked(Bitmap b) {
        // A pixel value of 0 is transparent black, so any other value means something was drawn.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int p : px) {
            if (p != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void typedTextIsStoredAndShownOnReopen() {
        a.findViewById(R.id.camera_bottom_mark).performClick();
        // The text typed in the edit field is saved by its watcher, and the field shows it again
        // when the sub-panel is opened a second time.
        a.panelView.findViewById(R.id.font_text).performClick();
        ((EditText) top().findViewById(R.id.custom_font_edit)).setText("Holiday 2024");
        assertEquals("Holiday 2024", WatermarkStyle.customText);
        a.findViewById(R.id.camera_top_back).performClick();
        a.panelView.findViewById(R.id.font_text).performClick();
        assertEquals("Holiday 2024", ((EditText) top().findViewById(R.id.custom_font_edit)).getText().toString());
    }

    @Test
    public void decorateFontSizeColourAndPosition() {
        a.findViewById(R.id.camera_bottom_palette).performClick();
        View panel = a.panelView;
        TextView style = panel.findViewById(R.id.font_style);
        style.performClick();
        ListView fonts = top().findViewById(R.id.font_list);
        // The font list has one row per FontList entry, and choosing row 4 copies that entry's
        // name and typeface into the style and onto the label.
        assertEquals(FontList.items.size(), fonts.getAdapter().getCount());
        fonts.performItemClick(null, 4, 4);
        assertEquals(FontList.items.get(4).name, WatermarkStyle.fontName);
        assertSame(FontList.items.get(4).typeface, WatermarkStyle.typeface);
        assertEquals(FontList.items.get(4).name, style.getText().toString());
        assertSame(WatermarkStyle.typeface, style.getTypeface());
        int main = a.getResources().getColor(R.color.main_color);
        // Only the chosen row uses main_color, and row 0 does not.
        assertEquals(main, color(fonts.getAdapter().getView(4, null, fonts).findViewById(R.id.font_text)));
        assertNotEquals(main, color(fonts.getAdapter().getView(0, null, fonts).findViewById(R.id.font_text)));

        panel.findViewById(R.id.font_color).performClick();
        // Idling the looper lets the RecyclerView lay out its children so that getChildAt returns
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = top().findViewById(R.id.color_recyclerview);
        assertEquals(18, grid.getAdapter().getItemCount());
        grid.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#B760E6"), WatermarkStyle.textColor);
        ColorBoxView box = panel.findViewById(R.id.font_color);
        // The colour box's fill paint, read by reflection, must take the chosen colour.
        assertEquals(WatermarkStyle.textColor, ((Paint) ReflectionHelpers.getField(box, "fillPaint")).getColor());
        // A separate ColorBoxView must paint its centre in the colour it was given.
        ColorBoxView made = new ColorBoxView(a);
        made.setColor(Color.RED);
        made.layout(0, 0, 40, 40);
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        made.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(20, 20));
        for (int i = 0; i < 6; i++) {
            View swatch = ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            // Only the chosen swatch, index 5, has its ring flag set.
            assertEquals(i == 5, ReflectionHelpers.getField(swatch, "showRing"));
        }

        panel.findViewById(R.id.font_position).performClick();
        // Choosing bottom right here sets text position 5, sets image position 2 and updates the
        // label.
        top().findViewById(R.id.pos_rb).performClick();
        assertEquals(5, WatermarkStyle.fontPosition);
        assertEquals(2, WatermarkStyle.imagePosition);
        assertEquals("Bottom Right", ((TextView) panel.findViewById(R.id.font_position_text)).getText().toString());
        ImageView rb = top().findViewById(R.id.pos_rb);
        ImageView lt = top().findViewById(R.id.pos_lt);
        assertEquals(R.drawable.btn_rb_chose, shadowOf(rb.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.btn_lt_normal, shadowOf(lt.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pictureIsAddedResizedFadedPlacedAndRemoved() throws Exception {
        a.findViewById(R.id.camera_bottom_picture).performClick();
        a.markAddButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.jpg");
        Bitmap logo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            logo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // -1 is Activity.RESULT_OK, and the returned data is a file Uri for the logo.
        shadowOf(a).receiveResult(pick.intent, -1, new Intent().setData(Uri.fromFile(file)));
        Bitmap mark = WatermarkStyle.imageBitmap;
        assertEquals(400, mark.getWidth());
        assertEquals(300, mark.getHeight());
        assertTrue(a.hasMarkImage);
        assertSame(mark, ((BitmapDrawable) a.markThumbView.getDrawable()).getBitmap());
        assertEquals(R.drawable.icon_delete, shadowOf(a.markAddButton.getDrawable()).getCreatedFromResId());
        // The stored bitmap keeps its full 400x300 size. The drawn size starts at width 50, and
        // the height is scaled to match: 50×300/400 = 37.5, truncated to 37.
        assertEquals(50, WatermarkStyle.imageWidth);
        assertEquals(37, WatermarkStyle.imageHeight);

        ((SeekBar) a.panelView.findViewById(R.id.mark_image_size)).setProgress(70);
        // Progress 70 gives width 80. The height is 80×300/400 = 60.
        assertEquals(80, WatermarkStyle.imageWidth);
        assertEquals(60, WatermarkStyle.imageHeight);
        ((SeekBar) a.panelView.findViewById(R.id.mark_image_alpha)).setProgress(155);
        // Alpha progress 155 gives opacity 255−155 = 100. The bitmap is faded in place to alpha
        // 100 and stays 400 wide.
        assertEquals(100, WatermarkStyle.opacity);
        assertEquals(400, WatermarkStyle.imageBitmap.getWidth());
        assertEquals(100, Color.alpha(WatermarkStyle.imageBitmap.getPixel(200, 150)));

        a.panelView.findViewById(R.id.mark_image_position).performClick();
        top().findViewById(R.id.pos_lb).performClick();
        // The bottom-left button sets image position 3.
        assertEquals(3, WatermarkStyle.imagePosition);
        assertEquals("Bottom Left", ((TextView) a.panelView.findViewById(R.id.image_position_text)).getText().toString());

        // When an image is already set, the same button removes it and starts no picker.
        a.markAddButton.performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertFalse(a.hasMarkImage);
        assertNull(WatermarkStyle.imageBitmap);
        assertNull(a.markThumbView.getDrawable());
        assertEquals(R.drawable.icon_add, shadowOf(a.markAddButton.getDrawable()).getCreatedFromResId());

        // The picker's Downloads section hands back a document id that is looked up as a download.
        a.markAddButton.performClick();
        pick = shadowOf(a).getNextStartedActivityForResult();
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        // Registering a documents provider for this authority lets the returned document Uri be
        // recognised as coming from downloads.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList("_data"));
        row.setResults(new Object[][]{{file.getPath()}});
        // A cursor with a _data column that points to the logo file is served for download 7, the
        // document id that is returned below.
        shadowOf(a.getContentResolver()).setCursor(Uri.parse("content://downloads/public_downloads/7"), row);
        shadowOf(a).receiveResult(pick.intent, -1, new Intent().setData(DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "7")));
        assertTrue(a.hasMarkImage);
        assertEquals(400, WatermarkStyle.imageBitmap.getWidth());
    }

    @Test
    public void sizeAndAlphaBarsMapToStyleWithoutPicture() {
        a.findViewById(R.id.camera_bottom_palette).performClick();
        TextView label = a.panelView.findViewById(R.id.font_size);
        label.performClick();
        SeekBar size = top().findViewById(R.id.font_seekBar);
        // The size bar runs from 0 to 90, and the ends map to font sizes 10 and 100.
        assertEquals(90, size.getMax());
        assertEquals(4, size.getProgress());
        size.setProgress(0);
        assertEquals(10f, WatermarkStyle.fontSize, 0);
        size.setProgress(90);
        assertEquals(100f, WatermarkStyle.fontSize, 0);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        // The label changes only when tracking stops, not on every progress change.
        assertEquals("100", label.getText().toString());

        a.findViewById(R.id.camera_bottom_picture).performClick();
        SeekBar alpha = a.panelView.findViewById(R.id.mark_image_alpha);
        SeekBar picture = a.panelView.findViewById(R.id.mark_image_size);
        // The alpha bar is reversed: progress 0 gives opacity 255, and progress 255 gives opacity
        // 0.
        assertEquals(0, alpha.getProgress());
        alpha.setProgress(255);
        assertEquals(0, WatermarkStyle.opacity);
        alpha.setProgress(0);
        assertEquals(255, WatermarkStyle.opacity);
        assertEquals(90, picture.getMax());
        picture.setProgress(0);
        assertEquals(10, WatermarkStyle.imageWidth);
        picture.setProgress(90);
        assertEquals(100, WatermarkStyle.imageWidth);
        // Moving the picture bars without a picture changes the style numbers but creates no
        // bitmap.
        assertNull(WatermarkStyle.imageBitmap);
    }

    @Test
    public void dateFormatPatternKinds() {
        Date now = new Date();
        // "None" gives an empty string whatever its letter case.
        assertEquals("", DateFormatSettings.formatDate("None"));
        assertEquals("", DateFormatSettings.formatDate("none"));
        // "systema;date;time" uses DateFormat's date-time instance with those style numbers.
        // "systemd;style" uses the date instance. "systemt;style;pattern" joins a date-instance
        // date and a SimpleDateFormat pattern with a space. Any other string is a SimpleDateFormat
        // pattern.
        assertEquals(mask(DateFormat.getDateTimeInstance(2, 3).format(now)), mask(DateFormatSettings.formatDate("systema;2;3")));
        assertEquals(mask(DateFormat.getDateInstance(0).format(now)), mask(DateFormatSettings.formatDate("systemd;0")));
        assertEquals(mask(DateFormat.getDateInstance(3).format(now) + " " + new SimpleDateFormat("HH:mm").format(now)),
                mask(DateFormatSettings.formatDate("systemt;3;HH:mm")));
        assertEquals(new SimpleDateFormat("yyyy").format(now), DateFormatSettings.formatDate("yyyy"));
        DateFormatSettings.selectedFormat = "None";
        // refreshTime both returns the formatted selected pattern and stores it in
        // WatermarkStyle.timeText.
        assertEquals("", DateFormatSettings.refreshTime());
        assertEquals("", WatermarkStyle.timeText);
    }
}
