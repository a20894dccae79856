/*
 * One row of the location list. It holds either geocoded address parts or a free-text label, plus
 * a selected flag. Items built from an Address have no label, so LocationAdapter falls back to
 * getDisplayText for them. Items built with the no-argument constructor get a label and keep null
 * address parts.
 */
package com.wf.watermark.beauty.camera.business.location.model;

import android.text.TextUtils;

public class LocationItem {

    private String countryName;
    private String locality;
    private String thoroughfare;
    private String featureName;

    private String label;
    private boolean selected = false;

    public LocationItem() {
    }

    public LocationItem(String countryName, String locality, String thoroughfare, String featureName) {
        this.countryName = countryName;
        this.locality = locality;
        this.thoroughfare = thoroughfare;
        this.featureName = featureName;
    }

    public void setLabel(String labelText) {
        this.label = labelText;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isSelected() {
        return this.selected;
    }

    // Street (or feature name) · locality · country, skipping empty parts after the first
    public String getDisplayText() {
        StringBuilder builder = new StringBuilder();
        // Example: no thoroughfare, feature "12", locality "Town" and no country give "12 · Town";
        // an empty first part with locality "Town" gives " · Town", and all parts empty give "".
        if(TextUtils.isEmpty(this.thoroughfare)) {
            builder.append(this.featureName == null ? "" : this.featureName);
        } else {
            builder.append(this.thoroughfare);
        }

        if (!TextUtils.isEmpty(this.locality)) {
            builder.append(" · " + this.locality);
        }

        if(!TextUtils.isEmpty(this.countryName)) {
            builder.append(" · " + this.countryName);
        }

        return builder.toString();
    }
}
