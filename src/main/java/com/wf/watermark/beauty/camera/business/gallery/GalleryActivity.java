/*
 * Gallery screen with three modes driven by two flags: a plain grid, the grid in select mode (held
 * by the adapter) and a full-screen preview (inPreview plus the current position). Clicks and the
 * back key move between modes, and each change ends in updateState, which swaps the back icon,
 * title text, select button and bottom bar. The screen registers itself with the GalleryManager
 * singleton and builds both adapters over the manager's shared item list once it is loaded. Reload
 * and delete results come back through the GalleryListener callbacks, which rebuild or refresh
 * both adapters.
 */
package com.wf.watermark.beauty.camera.business.gallery;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.PermissionActivity;
import com.wf.watermark.beauty.camera.config.EventTracker;
import com.wf.watermark.beauty.camera.config.FileUriHelper;
import com.wf.watermark.beauty.camera.view.NewGridManager;
import com.z.ads.sdk.AdsManager;

import lib.common.base.util.PreferenceUtils;

import java.util.List;

public class GalleryActivity extends PermissionActivity implements View.OnClickListener, GalleryManager.GalleryListener, GalleryGridAdapter.GridSelectListener {

  //main
  private TextView selectButton;
  /**
   * Grid of square thumbnails, four per row.
   */
  private RecyclerView recyclerView;
  private LinearLayout noContentLayout;
  private TextView shareButton;
  private TextView deleteButton;
  private LinearLayout bottomLayout;
  private ImageView backButton;
  /**
   * Package-private so PagerPageListener can write the page counter into it.
   */
  TextView titleView;

  /**
   * Stays null while the manager has no items, because setupAdapters returns before creating it;
   * hence the null checks in the back handling.
   */
  private GalleryGridAdapter adapter;

  //preview
  private ViewPager viewPager;
  private PreviewPagerAdapter pagerAdapter;

  /**
   * True while the ViewPager covers the grid. DeleteConfirmListener reads it to choose single-item
   * deletion.
   */
  boolean inPreview = false;
  /**
   * Index of the previewed item, shared with PagerPageListener and DeleteConfirmListener. The
   * title shows it one-based, e.g. position 2 of 10 items reads 3/10.
   */
  int position = 0;


  /**
   * Recomputes the chrome from inPreview and the adapter's select mode. Preview wins over select
   * mode, and a null adapter counts as normal mode.
   */
  private void updateState(){
    if (inPreview) {
      backButton.setImageResource(R.mipmap.arrow);
      selectButton.setVisibility(View.GONE);
      bottomLayout.setVisibility(View.VISIBLE);
      titleView.setText(position + 1 + "/" + GalleryManager.getInstance().getItems().size());
    }else{
      if (adapter != null && adapter.isSelectMode()){
        backButton.setImageResource(R.mipmap.arrow);
        selectButton.setText(getResources().getString(R.string.gallery_all));
        selectButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // The title shows the manager's running selectedCount, e.g. 3 followed by the
        // select-content text.
        titleView.setText(GalleryManager.getInstance().getSelectedCount() + " " + getResources().getString(R.string.gallery_select_conetent));
      }else{
        backButton.setImageResource(R.mipmap.gallery_close);
        selectButton.setText(getResources().getString(R.string.gallery_select));
        selectButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        titleView.setText(getResources().getString(R.string.gallery_title));
      }
    }
  }

  /**
   * In grid mode it does nothing unless at least one item is selected; in preview the current item
   * is the target.
   */
  private void showDeleteDialog(){
    if (!inPreview && GalleryManager.getInstance().getSelectedItems().isEmpty()){
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this, com.facebook.
            R.style.Theme_AppCompat_Light_Dialog_Alert);
    builder.setTitle(getResources().getString(R.string.gallery_delete_dialog_title))
            .setMessage(getResources().getString(R.string.gallery_delete_dialog_content))
            .setPositiveButton(getResources().getText(R.string.gallery_delete_dialog_yes),
                    new DeleteConfirmListener(this))
            .setNegativeButton(getResources().getText(R.string.gallery_delete_dialog_no),
                    new DeleteCancelListener(this));
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
    // The dialog's buttons exist only after show(), so their colours are applied afterwards.
    Button btn1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    btn1.setTextColor(getResources().getColor(R.color.delete_dialog_yes));
    Button btn2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    btn2.setTextColor(getResources().getColor(R.color.delete_dialog_no));
  }

  private void initViews(){
    // Registers this activity as the manager's single listener, replacing any earlier one, so load
    // and delete results reach this screen.
    GalleryManager.getInstance().setListener(this);

    selectButton = (TextView) findViewById(R.id.gallery_select);
    recyclerView = (RecyclerView) findViewById(R.id.gallery_recyclerview);
    // Four columns, matching the adapter's cell width of a quarter of the screen less the gaps.
    recyclerView.setLayoutManager(new NewGridManager(this,4));
    noContentLayout = (LinearLayout) findViewById(R.id.gallery_no_ll);
    shareButton = (TextView) findViewById(R.id.gallery_share);
    deleteButton = (TextView) findViewById(R.id.gallery_delete);
    bottomLayout = (LinearLayout) findViewById(R.id.gallery_bottom);
    backButton = (ImageView)findViewById(R.id.title_back);
    viewPager = (ViewPager)findViewById(R.id.gallery_viewpager);
    titleView = (TextView)findViewById(R.id.title_title);

    findView(R.id.title_back_re).setOnClickListener(this);

    selectButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);

    // If nothing is loaded yet, the adapters stay null until onDataReloaded calls setupAdapters,
    // and the select button stays unclickable until then.
    if (GalleryManager.getInstance().isLoaded()){
      setupAdapters();
    }else{
      selectButton.setClickable(false);
    }

    addPageListener();
    updateState();
  }

  /**
   * Called at start and on every reload. With no items it shows the empty layout and disables the
   * select button without creating adapters. Otherwise it builds fresh grid and pager adapters
   * over the same shared list, so both see later changes to it.
   */
  private void setupAdapters(){
    if (GalleryManager.getInstance().getItems().isEmpty()){
      noContentLayout.setVisibility(View.VISIBLE);
      selectButton.setTextColor(getResources().getColor(R.color.gallery_select_no));
      selectButton.setClickable(false);
      return;
    }

    noContentLayout.setVisibility(View.GONE);
    selectButton.setTextColor(getResources().getColor(R.color.gallery_select_yes));
    selectButton.setClickable(true);
    adapter = new GalleryGridAdapter(this, GalleryManager.getInstance().getItems(), this);
    recyclerView.setAdapter(adapter);

    pagerAdapter = new PreviewPagerAdapter(this, GalleryManager.getInstance().getItems());
    viewPager.setAdapter(pagerAdapter);
  }

  private void addPageListener(){
    // Keeps position and the title counter in step with swipes in the preview.
    viewPager.addOnPageChangeListener(new PagerPageListener(this));
  }

  /**
   * In preview it shares the current item. In grid mode it shares only the first selected item,
   * even when several are selected, and does nothing when none are.
   */
  private void shareCurrent(){
    if (inPreview){
      MediaItem mediaItem = GalleryManager.getInstance().getItems().get(position);
      Intent intent=new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.setType("image/*");
      intent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getFileUri(this,mediaItem.getPath()));
      startActivity(Intent.createChooser(intent, getResources().getString(R.string.gallery_share)));
    }else{
      List<MediaItem> items = GalleryManager.getInstance().getSelectedItems();
      if (items.isEmpty()){
        return;
      }
      MediaItem mediaItem = items.get(0);
      Intent intent=new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.setType("image/*");
      intent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getFileUri(this,mediaItem.getPath()));
      startActivity(Intent.createChooser(intent, getResources().getString(R.string.gallery_share)));
    }
  }

  /**
   * Called from DeleteConfirmListener right after the deletion is started.
   */
  final void showAd(){
    AdsManager.getInstance().showAd(this);
  }

  //view's click listener
  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.gallery_select:
        // The first press enters select mode. Later presses toggle select-all in the background.
        if (!adapter.isSelectMode()){
          adapter.toggleSelectMode();
          EventTracker.logEvent("gallery_select");
          updateState();
        }else{
          // SelectAllTask flips every item, and SelectAllConsumer then updates the title and this
          // button's label.
          GalleryManager.getInstance().toggleSelectAll(adapter, selectButton, titleView);
        }
        break;

      case R.id.gallery_delete:
        EventTracker.logEvent("gallery_delete");
        showDeleteDialog();
        break;

      case R.id.gallery_share:
        EventTracker.logEvent("gallery_share");
        shareCurrent();
        PreferenceUtils.getLong(GalleryActivity.this, "photo_share_time", 0L);
        // Records the moment of this share in preferences under photo_share_time.
        PreferenceUtils.putLong(GalleryActivity.this, "photo_share_time",
                System.currentTimeMillis());
        break;

      case R.id.title_back_re:
        // Back from the preview returns to the grid in whatever mode it was in, and any selection
        // is kept.
        if (inPreview){
          inPreview = false;
          updateState();
          viewPager.setVisibility(View.GONE);
          break;
        }
        // Leaving select mode clears every item's selection in the background; with no mode to
        // leave, the screen closes.
        if (adapter != null && adapter.isSelectMode()){
          adapter.toggleSelectMode();
          updateState();
          GalleryManager.getInstance().clearSelection(adapter);
        }else{
          finish();
        }
        break;

      default:
        break;
  }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery);
    initViews();
  }

  /**
   * The back key mirrors the on-screen back button: it leaves the preview first, then select mode.
   * Only with neither active does it fall through to the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (inPreview){
        inPreview = false;
        updateState();
        viewPager.setVisibility(View.GONE);
        return false;
      }
      if (adapter != null && adapter.isSelectMode()){
        adapter.toggleSelectMode();
        updateState();
        GalleryManager.getInstance().clearSelection(adapter);
        return false;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Grid tap: in select mode toggles the item and the count, otherwise opens the preview there.
   */
  @Override
  public void onItemClick(int position) {
    if (adapter.isSelectMode()) {
      MediaItem item = GalleryManager.getInstance().getItems().get(position);
      item.setSelected(!item.isSelected());
      // Keeps the shared count in step with the flag: +1 on select, -1 on deselect.
      GalleryManager.getInstance().selectedCount += item.isSelected() ? 1 : -1;
      // Deselecting any item clears allSelected, so the next select-all press selects everything
      // rather than clearing; selecting an item leaves the flag as it was.
      GalleryManager.getInstance().allSelected &= item.isSelected();
      adapter.notifyItemChanged(position);
    } else {
      inPreview = true;
      this.position = position;
      // Jumps to the tapped page without animation before the pager is shown.
      viewPager.setCurrentItem(position, false);
      viewPager.setVisibility(View.VISIBLE);
    }
    updateState();
  }

  /**
   * Rebuilds both adapters from the freshly loaded list.
   */
  @Override
  public void onDataReloaded(List<MediaItem> items) {
    setupAdapters();
  }

  /**
   * Called after a deletion with the remaining items. When none remain it shows the empty layout,
   * leaves the preview or flips select mode, and clears the selection state. Otherwise it
   * refreshes the title for the current mode.
   */
  @Override
  public void onSelectionChanged(List<MediaItem> items) {
    if (items.isEmpty()){
      selectButton.setTextColor(getResources().getColor(R.color.gallery_select_no));
      selectButton.setClickable(false);
      noContentLayout.setVisibility(View.VISIBLE);
      if (!inPreview){
        adapter.toggleSelectMode();
      }else{
        // Sets the same chrome as updateState's normal-mode branch, directly.
        inPreview = false;
        viewPager.setVisibility(View.GONE);
        backButton.setImageResource(R.mipmap.gallery_close);
        selectButton.setText(getResources().getString(R.string.gallery_select));
        selectButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
      }
      titleView.setText(getResources().getString(R.string.gallery_title));
      GalleryManager.getInstance().clearSelection(adapter);
    }else {
      if (!inPreview) {
        titleView.setText(GalleryManager.getInstance().getSelectedCount() + " " + getResources().getString(R.string.gallery_select_conetent));
      }else{
        // In preview the counter shows the current position over the reduced count, e.g. 2/4 after
        // one of five items is deleted.
        titleView.setText(position + 1 + "/" + GalleryManager.getInstance().getItems().size());
      }
    }
    // Both adapters read the shared list, so a full refresh picks up the removals. The pager
    // rebuilds every page because getItemPosition returns POSITION_NONE.
    adapter.notifyDataSetChanged();
    pagerAdapter.notifyDataSetChanged();
  }

}
