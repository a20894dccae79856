/*
 * Lists location choices for the watermark and stores the one picked. The list is a single mutable
 * list owned here and shared by reference with LocationAdapter, so each rebuild clears and refills
 * that same list and then notifies the adapter. Entries come from three places: a fixed default
 * first row, the addresses LocationHelper has resolved (pushed later through onLocationsChanged
 * while this screen is its callback), and free text returned from CreatLocationActivity through
 * onActivityResult. Picking a row saves it to preferences and to WatermarkStyle, then closes the
 * screen with result code 2.
 */
package com.wf.watermark.beauty.camera.business.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.supermark.R;
import com.wf.watermark.beauty.camera.PermissionActivity;
import com.wf.watermark.beauty.camera.business.location.adapter.LocationAdapter;
import com.wf.watermark.beauty.camera.business.location.model.LocationItem;
import com.wf.watermark.beauty.camera.business.location.helper.LocationHelper;
import com.wf.watermark.beauty.camera.style.settings.WatermarkStyle;

import lib.common.base.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends PermissionActivity implements View.OnClickListener, LocationHelper.LocationCallback, LocationAdapter.SelectListener {

    /**
     * Index 0 is the default row after every build and rebuild, which onLocationSelected relies
     * on.
     */
    private List<LocationItem> locations;

    /**
     * Kept so the saved choice can be compared with the default label during setup.
     */
    private String defaultText;
    private LocationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setupViews();
    }

    private void setupViews() {
        this.locations = new ArrayList<>();
        LocationItem defaultItem = new LocationItem();
        defaultText = getResources().getString(R.string.creat_location_default);
        defaultItem.setSelected(true);
        defaultItem.setLabel(defaultText);
        this.locations.add(defaultItem);
        // Copies whatever the helper already holds, which is an empty list if no address has been
        // resolved yet.
        this.locations.addAll(LocationHelper.getInstance().getLocations());

        // Re-add the previously chosen location unless it is the default or already listed
        String previousLocationText = PreferenceUtils.getString(this, "select_location");
        // Example: a saved "Park" that is not the default text and not among the helper's display
        // texts is appended as a further row marked selected.
        if (!TextUtils.isEmpty(previousLocationText) && !TextUtils.equals(defaultText, previousLocationText) && !LocationHelper.getInstance().containsLocation(previousLocationText)) {
            LocationItem previousLocation = new LocationItem();
            previousLocation.setSelected(true);
            previousLocation.setLabel(previousLocationText);
            this.locations.add(previousLocation);
        }
        // The helper keeps a single callback, so this replaces any earlier registration.
        LocationHelper.getInstance().setCallback(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.location_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        findView(R.id.location_bottom_re).setOnClickListener(this);
        findView(R.id.toolbar_back).setOnClickListener(this);
        ((TextView) findView(R.id.toolbar_title)).setText(getResources().getString(R.string.location_title));
        adapter = new LocationAdapter(this, this.locations, this);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper outlives this screen, so it keeps no callback to it.
        LocationHelper.getInstance().removeCallback(this);
    }

    @Override
    public void onLocationsChanged(List<LocationItem> list) {
        // Clearing in place, rather than assigning a new list, keeps the adapter pointing at the
        // same data.
        this.locations.clear();
        LocationItem defaultItem = new LocationItem();
        defaultItem.setSelected(true);
        defaultItem.setLabel(getResources().getString(R.string.creat_location_default));
        this.locations.add(defaultItem);
        this.locations.addAll(list);

        String previousLocationText = PreferenceUtils.getString(this, "select_location");
        // Here the saved text is appended whenever it is non-empty, without the default and
        // duplicate checks that setupViews applies.
        if (!TextUtils.isEmpty(previousLocationText)) {
            LocationItem previousLocation = new LocationItem();
            previousLocation.setSelected(true);
            previousLocation.setLabel(previousLocationText);
            this.locations.add(previousLocation);
        }
        // A poller fix arrives on a worker thread
        runOnUiThread(adapter::notifyDataSetChanged);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 4 is sent by CreatLocationActivity with the new location text
        if (resultCode == 4) {
            String createdLocationText = intent.getStringExtra("creat_location");
            LocationItem item = new LocationItem();
            item.setSelected(true);
            item.setLabel(createdLocationText);
            this.locations.add(item);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLocationSelected(int position, String text) {
        // The default entry clears the location; MainActivity reads it on result code 2.
        String location = position == 0 ? null : text;
        PreferenceUtils.putString(this, "select_location", location);
        WatermarkStyle.location = location;
        // No data intent is attached; the caller reads the choice from the stored values.
        setResult(2);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_bottom_re:
                Intent intent = new Intent(this, CreatLocationActivity.class);
                // Request code 3; onActivityResult looks only at the result code.
                startActivityForResult(intent, 3);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
