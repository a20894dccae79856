/*
 * Exercises GalleryActivity and the GalleryManager singleton against real files under
 * StorageHelper's base dir: two photos and one recording with a registered frame and duration.
 * setUp resets the manager and empties FileProvider's static cache, so each test starts fresh.
 * open() reloads the manager, builds the activity and waits for the load. Loading and deletion
 * finish off the main thread and deliver on it, so waitFor alternates real sleeps with main-looper
 * time. Helpers tap grid cells and buttons, read the title and confirm deletions through the
 * latest AlertDialog.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.business.video.StorageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The gallery lists, previews, plays, selects, deletes and shares photos and recordings. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Created files, newest first, which is the order the gallery is expected to list them.
     */
    private final List<File> files = new ArrayList<>();
    private GalleryActivity activity;

    @Before
    public void setUp() throws Exception {
        GalleryManager.resetInstance();
        // FileProvider caches path strategies in a private static map keyed by authority. Clearing
        // it makes each test's application build them again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private void addThree() throws Exception {
        // A fixed millisecond value that rises by 1000 per file. The files are named and dated
        // t+1000, t+2000 and t+3000, so the last one created is the newest.
        long t = 1_600_000_000_000L;
        for (String dir : new String[]{"photo", "record", "photo"}) {
            // Photos get ".jpg" in the photo folder and the recording gets ".mp4" in the record
            // folder.
            File f = new File(StorageHelper.getBaseDir() + dir, (t += 1000) + (dir.equals("record") ? ".mp4" : ".jpg"));
            f.getParentFile().mkdirs();
            assertTrue(f.createNewFile() && f.setLastModified(t));
            if (dir.equals("record")) {
                ShadowMediaMetadataRetriever.addFrame(f.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
                // A duration of 65000 ms is 1 minute 5 seconds, which the grid shows as 01:05.
                ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
            }
            // Inserting at index 0 reverses creation order, so files holds photo, recording,
            // photo, newest first.
            files.add(0, f);
        }
    }

    private void open() throws Exception {
        // The reload is requested before the activity is built, and waitFor then gives the load
        // about 3 s.
        GalleryManager.getInstance().reload();
        activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        waitFor(() -> GalleryManager.getInstance().isLoaded());
    }

    private void waitFor(BooleanSupplier done) throws Exception {
        // Up to 30 rounds of about 100 ms, then it returns without failing, so callers assert the
        // state themselves. waitFor(() -> true) simply runs one 100 ms step.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
        }
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.gallery_recyclerview);
    }

    private void tap(int position) {
        // Lets pending layout run so a view holder exists for the position before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        grid().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String title() {
        return activity.titleView.getText().toString();
    }

    private List<MediaItem> items() {
        return GalleryManager.getInstance().getItems();
    }

    private void confirmDelete() throws Exception {
        click(R.id.gallery_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The size is read right after the positive click, and the wait ends once the list drops
        // below it.
        int before = items().size();
        waitFor(() -> items().size() < before);
    }

    @Test
    public void opensNewestFirstInFourColumnGridOrEmpty() throws Exception {
        // An activity opened before any load has a non-clickable select button, and with no files
        // the empty view shows and select stays disabled.
        GalleryActivity early = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertFalse(early.findViewById(R.id.gallery_select).isClickable());
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gallery_no_ll).getVisibility());
        assertFalse(activity.findViewById(R.id.gallery_select).isClickable());

        GalleryManager.resetInstance();
        addThree();
        open();
        assertEquals(3, items().size());
        assertEquals(activity.getString(R.string.gallery_title), title());
        for (int i = 0; i < 3; i++) {
            assertEquals(files.get(i).getPath(), items().get(i).getPath());
        }
        // The grid uses four columns and lays out all three cells.
        assertEquals(4, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        assertEquals(3, grid().getChildCount());
        // Position 1 is the recording, so its duration cell shows 01:05.
        TextView duration = grid().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gallery_item_duration);
        assertEquals("01:05", duration.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_no_ll).getVisibility());
        assertTrue(activity.findViewById(R.id.gallery_select).isClickable());
        // The comparator, built here with null, returns 0 for an item compared with itself.
        assertEquals(0, new ModifiedTimeComparator(null).compare(items().get(0), items().get(0)));

        // A reload leaves the shared list to the main thread until its result is delivered there.
        shadowOf(Looper.getMainLooper()).idle();
        GalleryManager.getInstance().reload();
        // Polls every 50 ms, up to 50 times, until the background load posts to the main looper.
        // Only then is the list checked as empty, and idling delivers the three items.
        for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        assertTrue(items().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, items().size());
    }

    @Test
    public void tapPreviewsSwipesPlaysRecordingAndBackLeaves() throws Exception {
        addThree();
        open();
        // Outside select mode, a tap opens the pager at that item, titled position/total.
        tap(1);
        ViewPager pager = activity.findViewById(R.id.gallery_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals("2/3", title());
        pager.setCurrentItem(2);
        assertEquals("3/3", title());
        // Jumps back to the recording without animation. Of the pager's three pages, only the
        // recording's page may show the play control.
        pager.setCurrentItem(1, false);
        waitFor(() -> pager.getChildCount() == 3);
        View play = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.pager_adapter_start);
            if (start.getVisibility() == View.VISIBLE) {
                assertNull(play);
                play = start;
            }
        }
        // Play must send ACTION_VIEW with a content URI under the app's FileProvider authority,
        // whose path ends in the recording's file name.
        play.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.free.supermark", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith(files.get(1).getName()));

        // Back closes the preview and leaves the activity running.
        click(R.id.title_back_re);
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(activity.getString(R.string.gallery_title), title());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void selectCountsAllTogglesAndBackClears() throws Exception {
        addThree();
        open();
        TextView select = activity.findViewById(R.id.gallery_select);
        // In select mode the title is the count, a space, then this string resource.
        String selected = " " + activity.getString(R.string.gallery_select_conetent);
        select.performClick();
        // Each tap toggles selection: tapping 0 and 2 gives a count of 2, and tapping 2 again
        // gives 1.
        tap(0);
        tap(2);
        assertEquals("2" + selected, title());
        tap(2);
        assertEquals("1" + selected, title());
        ViewGroup cell = (ViewGroup) grid().findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, cell.findViewById(R.id.gallery_item_select).getVisibility());

        // Clicking select again while in select mode selects all three and relabels the button to
        // cancel. A tap still deselects one item, and select-all restores 3.
        select.performClick();
        waitFor(() -> title().startsWith("3"));
        assertEquals("3" + selected, title());
        assertEquals(activity.getString(R.string.gallery_cancel), select.getText().toString());
        assertEquals(3, GalleryManager.getInstance().getSelectedItems().size());
        tap(1);
        assertEquals("2" + selected, title());
        select.performClick();
        waitFor(() -> title().startsWith("3"));
        assertEquals("3" + selected, title());

        // Back in select mode clears the selection and restores the plain title without finishing
        // the activity.
        click(R.id.title_back_re);
        waitFor(() -> GalleryManager.getInstance().getSelectedItems().isEmpty());
        assertEquals(0, GalleryManager.getInstance().getSelectedItems().size());
        assertEquals(0, GalleryManager.getInstance().getSelectedCount());
        assertEquals(activity.getString(R.string.gallery_title), title());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesSelectedThenPreviewedToEmpty() throws Exception {
        addThree();
        open();
        click(R.id.gallery_select);
        tap(0);
        tap(1);
        click(R.id.gallery_delete);
        // The negative button must keep all three items and their files.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals(3, items().size());
        assertTrue(files.get(0).exists());

        // Confirming deletes files 0 and 1 from disk and from the list. Select mode stays on with
        // a count of 0.
        confirmDelete();
        assertFalse(files.get(0).exists());
        assertFalse(files.get(1).exists());
        assertEquals(1, items().size());
        assertEquals(0, GalleryManager.getInstance().getSelectedCount());
        assertEquals("0 " + activity.getString(R.string.gallery_select_conetent), title());

        // After leaving select mode, tapping the last item previews it. Deleting from the preview
        // empties the gallery, hides the pager and disables select.
        click(R.id.title_back_re);
        waitFor(() -> true);
        tap(0);
        confirmDelete();
        assertFalse(files.get(2).exists());
        assertTrue(items().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gallery_no_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_viewpager).getVisibility());
        assertFalse(activity.findViewById(R.id.gallery_select).isClickable());
    }

    @Test
    public void singleDeleteLowersCountOnlyForSelectedItem() throws Exception {
        addThree();
        open();
        GalleryManager manager = GalleryManager.getInstance();
        // Selection flags and selectedCount are set directly, bypassing the UI.
        items().get(0).setSelected(true);
        items().get(2).setSelected(true);
        manager.selectedCount = 2;
        // deleteItems(true, position) removes one item. Deleting unselected position 1 keeps the
        // count at 2. Deleting selected position 0 then lowers it to 1, leaving only the file at
        // files index 2.
        manager.deleteItems(true, 1);
        waitFor(() -> items().size() == 2);
        assertEquals(2, manager.getSelectedCount());
        manager.deleteItems(true, 0);
        waitFor(() -> items().size() == 1);
        assertEquals(1, manager.getSelectedCount());
        assertEquals(files.get(2).getPath(), items().get(0).getPath());
    }

    @Test
    public void shareSendsPreviewedOrFirstSelectedToChooser() throws Exception {
        addThree();
        open();
        // When previewing item 1, share sends that file.
        tap(1);
        click(R.id.gallery_share);
        assertTrue(sharedPath().endsWith(files.get(1).getName()));

        click(R.id.title_back_re);
        click(R.id.gallery_select);
        click(R.id.gallery_share);
        // In select mode with nothing selected, share starts no activity. After tapping 2 and then
        // 0, the shared file is item 0, the earliest in list order, not the first one tapped.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(2);
        tap(0);
        click(R.id.gallery_share);
        assertTrue(sharedPath().endsWith(files.get(0).getName()));
    }

    private String sharedPath() {
        // Unwraps the chooser: its EXTRA_INTENT must be an ACTION_SEND carrying a FileProvider
        // content URI in EXTRA_STREAM. The URI path is returned for the file-name check.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        assertEquals("com.free.supermark", uri.getAuthority());
        return uri.getPath();
    }
}
